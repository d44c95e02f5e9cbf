/*
 * Turns an index into the mapper's result for that list item; indexes outside the list throw.
 */
package com.quarenia.trade.modules.invest.flexible.topic

private class IndexedKeyMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = mapper.invoke(items[i])
}
