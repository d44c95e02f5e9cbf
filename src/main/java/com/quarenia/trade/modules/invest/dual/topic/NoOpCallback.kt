/*
 * Callback that ignores its argument and always returns null.
 */
package com.quarenia.trade.modules.invest.dual.topic

internal object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
