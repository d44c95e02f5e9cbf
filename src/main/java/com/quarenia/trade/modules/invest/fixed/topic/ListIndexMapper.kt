/*
 * Maps an index to function(list[index]), like IndexedListMapper; out-of-range indexes throw.
 */
package com.quarenia.trade.modules.invest.fixed.topic

internal class ListIndexMapper(
    private val function: Function1<Any?, Any?>,
    private val list: List<Any?>
) : Function1<Int, Any?> {

    override operator fun invoke(p1: Int): Any? {
        return function(list[p1])
    }
}
