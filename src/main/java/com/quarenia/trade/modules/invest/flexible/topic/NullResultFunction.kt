/*
 * Ignores its argument and always returns null, whatever value is passed.
 */
package com.quarenia.trade.modules.invest.flexible.topic

private object NullResultFunction : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return null
    }
}
