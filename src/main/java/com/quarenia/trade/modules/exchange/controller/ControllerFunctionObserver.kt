package com.quarenia.trade.modules.exchange.controller

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to one of a controller's functions, so a controller can
 * observe many LiveData fields with its own handlers.
 */
class ControllerFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
