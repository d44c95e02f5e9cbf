package com.quarenia.trade.widget.recyclerview.simple

/**
 * DiffPagedAdapter calls recycle() on holders implementing this when their view is recycled.
 */
interface Recyclable {
    fun recycle()
}
