package com.quarenia.trade.utils.extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value at once on the main thread and posts it from any other thread, so view models
 * can call these from Rx and coroutine callbacks alike.
 */
fun <T> MutableLiveData<T>.setLiveValue(value: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}

@JvmName("setLiveValueOf")
fun <T> setLiveValue(liveData: MutableLiveData<T>, value: T?) = liveData.setLiveValue(value)

fun <T> MutableLiveData<T>.setLiveDataValue(value: T?) = setLiveValue(value)

@JvmName("setLiveDataValueOf")
fun <T> setLiveDataValue(liveData: MutableLiveData<T>, value: T?) = liveData.setLiveValue(value)

fun <T> MutableLiveData<T>.updateValue(value: T?) = setLiveValue(value)

fun <T> updateLiveData(liveData: MutableLiveData<T>, value: T?) = liveData.setLiveValue(value)

/**
 * Equal values, compared with equals, are not set again, so observers run only on a real change.
 */
fun <T> MutableLiveData<T>.setValueIfChanged(value: T?) {
    if (this.value != value) {
        setLiveValue(value)
    }
}

/** Sets value only when it differs from the current one, and then runs onChanged. */
fun <T> MutableLiveData<T>.setValueIfChanged(value: T?, onChanged: () -> Unit) {
    if (this.value != value) {
        setLiveValue(value)
        onChanged()
    }
}

fun <T> MutableLiveData<T>.setValueSafely(value: T?) = setLiveValue(value)

fun <T> MutableLiveData<T>.assignLiveData(value: T?) = setLiveValue(value)
