/*
 * Maps an index to mapper(items[index]); an out-of-range index throws.
 */
package com.quarenia.trade.modules.keyaccount.chat

class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(
        it: Int,
    ): Any? = mapper(items[it])
}
