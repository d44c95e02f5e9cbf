/*
 * Adapts a list and a transform into a function from index to the transformed item.
 */
package com.quarenia.trade.widget.dialog

class ListItemMapper(
    private val transform: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
