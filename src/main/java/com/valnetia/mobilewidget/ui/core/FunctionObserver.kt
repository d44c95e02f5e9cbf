/*
 * Adapts a Kotlin lambda to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around one lambda compare as the same observer.
 */
package com.valnetia.mobilewidget.ui.core

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter qualifies, not only FunctionObserver, as
        // long as its delegate equals this one.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
