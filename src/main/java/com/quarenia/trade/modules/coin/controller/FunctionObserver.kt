package com.quarenia.trade.modules.coin.controller

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer. Through FunctionAdapter, two wrappers of the same lambda compare
 * equal, so removal works with a fresh wrapper.
 */
internal class FunctionObserver<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = callback

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Matches equals so that equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
