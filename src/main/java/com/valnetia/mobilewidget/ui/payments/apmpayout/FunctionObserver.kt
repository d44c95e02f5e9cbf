/*
 * Wraps a one-argument callback as a LiveData Observer whose identity is the callback itself. Two
 * adapters around the same function are equal and share a hash code, so lookups keyed by the
 * observer treat them as one.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val callback: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality needs the other side to be both an Observer and a FunctionAdapter; any
            // other observer is never equal.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int {
        // Hashes the delegate so the hash code agrees with equals.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
       return callback(value)
    }


}
