package com.quarenia.trade.widget.recyclerview.simple

/**
 * Supplies DiffPagedAdapter's change payload for an old and new item, or null.
 */
fun interface PayloadProvider<D> {
    fun payloadOf(old: D, new: D): Any?
}
