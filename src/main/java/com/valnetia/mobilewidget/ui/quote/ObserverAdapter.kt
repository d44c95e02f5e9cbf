/*
 * Wraps a callback as a lifecycle Observer, passing each changed value to it unchanged.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val callback: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)

    // Adapters wrapping the same callback are equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter<*> && callback == other.callback

    /**
     * Hashes by callback to match equals, so equal adapters share a hash.
     */
    override fun hashCode(): Int = callback.hashCode()
}
