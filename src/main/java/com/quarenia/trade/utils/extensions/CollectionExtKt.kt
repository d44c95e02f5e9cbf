/*
 * Appends the given collection only when it is non-null and non-empty.
 */
package com.quarenia.trade.utils.extensions

fun <T> MutableCollection<T>.addAllIfNotEmpty(collection: Collection<T>?) {
    if (collection?.isNotEmpty() == true) {
        addAll(collection)
    }
}
