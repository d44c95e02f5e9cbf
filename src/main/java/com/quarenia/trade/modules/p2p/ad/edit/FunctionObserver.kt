/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equality and hash come from the wrapped
 * function, so separate wrappers around one function instance compare equal.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that also implements FunctionAdapter can match, not just this class, as long as
     * both delegates are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
