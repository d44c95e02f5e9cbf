/*
 * A single shared function that ignores its argument and returns null.
 */
package com.quarenia.trade.widget.dialog

object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
