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
