package com.quarenia.trade.utils.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Equal values, compared with equals, are not set again, so observers and onChanged run only on a
 * real change.
 */
object LiveDataSetter {
    @JvmStatic
    @JvmOverloads
    fun <X> setValueIfChanged(liveData: MutableLiveData<X>, value: X?, onChanged: (() -> Unit)? = null) {
        if (value != liveData.value) {
            liveData.value = value
            onChanged?.invoke()
        }
    }
}

/**
 * The same rule for an UnPeekLiveData (which is no MutableLiveData): set only on a real change.
 */
fun <X> setValueIfChanged(
    liveData: com.kunminx.architecture.ui.callback.UnPeekLiveData<X>,
    value: X?,
    onChanged: (() -> Unit)? = null,
) {
    if (value != liveData.value) {
        liveData.value = value
        onChanged?.invoke()
    }
}
