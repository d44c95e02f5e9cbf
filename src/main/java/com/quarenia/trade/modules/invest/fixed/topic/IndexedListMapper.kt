/*
 * Turns an index into function(list[index]); an index outside the list throws.
 */
package com.quarenia.trade.modules.invest.fixed.topic

internal class IndexedListMapper(
    private val function: Function1<Any?, Any?>,
    private val list: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(p1: Int): Any? {
        return function.invoke(`list`[p1])
    }
}
