/*
 * Maps a list index to the mapper's result for that item; an out-of-range index throws.
 */
package com.quarenia.trade.modules.invest.flexible.topic

private class IndexedItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = mapper.invoke(items[i])
}
