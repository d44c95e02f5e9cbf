/*
 * A single shared function that ignores its argument and returns null.
 */
package com.quarenia.trade.modules.invest.fixed.topic

internal object NullFunction1 : Function1<Any?, Nothing?> {
    override operator fun invoke(p1: Any?) = null
}
