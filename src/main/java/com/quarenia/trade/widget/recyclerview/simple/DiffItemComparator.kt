/*
 * Decides whether two values are the same item; DiffPagedAdapter uses it for identity.
 */
package com.quarenia.trade.widget.recyclerview.simple

fun interface DiffItemComparator<D> {
    fun isSameItem(old: D, new: D): Boolean
}
