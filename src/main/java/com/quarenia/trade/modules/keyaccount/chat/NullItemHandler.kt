/*
 * Function object that ignores its argument and always returns null.
 */
package com.quarenia.trade.modules.keyaccount.chat

object NullItemHandler : (Any?) -> Nothing? {
    override fun invoke(
        it: Any?,
    ): Nothing? = null
}
