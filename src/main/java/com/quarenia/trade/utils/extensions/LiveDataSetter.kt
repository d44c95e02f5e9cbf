package com.quarenia.trade.utils.extensions

import com.kunminx.architecture.ui.callback.b

/**
 * Equal values, compared with equals, are not set again, so observers and onChanged run only on a
 * real change.
 */
fun <X> setValueIfChanged(liveData: b<X>, value: X?, onChanged: (() -> Unit)? = null) {
    if (value != liveData.value) {
        liveData.value = value
        onChanged?.invoke()
    }
}
