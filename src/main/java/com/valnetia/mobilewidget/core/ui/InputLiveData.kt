package com.valnetia.mobilewidget.core.ui

import androidx.lifecycle.MutableLiveData

/**
 * A form field's value, typed, starting at initial; the two-way bound inputs write to it.
 */
class InputLiveData<T>(initial: T) : MutableLiveData<T>(initial) {

    /** The current value; it is set from the start, so this throws only if null was posted. */
    fun requireValue(): T = requireNotNull(value)
}
