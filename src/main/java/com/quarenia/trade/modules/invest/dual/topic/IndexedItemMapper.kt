/*
 * Turns a list and a transform into an index lookup; an out-of-range index throws.
 */
package com.quarenia.trade.modules.invest.dual.topic

internal class IndexedItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
