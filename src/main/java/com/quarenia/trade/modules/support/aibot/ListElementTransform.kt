/*
 * Takes an index, reads the list element at that position and returns the result of transform
 * applied to it.
 */
package com.quarenia.trade.modules.support.aibot

class ListElementTransform(
    private val transform: Function1<Any?, Any?>,
    private val list: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        val element = list[value]
        return transform.invoke(element)
    }
}
