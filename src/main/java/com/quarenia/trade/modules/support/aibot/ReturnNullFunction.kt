/*
 * Ignores its argument and always returns null.
 */
package com.quarenia.trade.modules.support.aibot

object ReturnNullFunction : Function1<Any?, Void?> {
    override fun invoke(ignored: Any?): Void? = null
}
