/*
 * Decides whether two items count as equal for list diffing.
 */
package com.quarenia.trade.widget.recyclerview.simple

fun interface ItemComparator<D> {
    fun isSame(d1: D, d2: D): Boolean
}
