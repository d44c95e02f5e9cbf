/*
 * Declares two static, Java-callable methods that take an AutoModelListener and a flag and ignore
 * both, so calling them changes nothing.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

object ExchangeDialogStubs {
    @JvmStatic
    fun applyFirstAction(listener: MarginAutoModelDialogFragment.AutoModelListener, enabled: Boolean) {
        // Intentionally empty.
    }

    @JvmStatic
    fun applySecondAction(listener: MarginAutoModelDialogFragment.AutoModelListener, enabled: Boolean) {
        // Intentionally empty.
    }
}
