/*
 * Binds a fixed index to an Int callback, giving a no-argument action that calls it.
 */
package com.quarenia.trade.widget.dialog

internal class IndexClickAction(
    private val onClick: Function1<Int, Unit>,
    private val index: Int
) : Function0<Unit> {
    fun click() {
        onClick(index)
    }

    override fun invoke() {
        click()
    }
}
