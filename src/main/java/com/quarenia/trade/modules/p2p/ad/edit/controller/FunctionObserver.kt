/*
 * Adapts a lambda to a LiveData Observer, with equality and hash taken from the wrapped lambda, so
 * two wrappers of the same lambda count as the same observer.
 */
package com.quarenia.trade.modules.p2p.ad.edit.controller

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Any Observer exposing an equal function delegate counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
