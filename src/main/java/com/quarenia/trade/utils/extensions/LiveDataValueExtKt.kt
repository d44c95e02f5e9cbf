package com.quarenia.trade.utils.extensions

import androidx.lifecycle.MutableLiveData

/*
 * Setting a LiveData under the names the view models use. assignValue sets only a changed value
 * (setValueIfChanged); updateLiveData always sets, so observers hear every update.
 */

fun <X> MutableLiveData<X>.assignValue(value: X?) = setValueIfChanged(this, value)

@JvmName("updateLiveDataOf")
fun <X> MutableLiveData<X>.updateLiveData(value: X?) {
    this.value = value
}

fun <X> updateLiveData(liveData: MutableLiveData<X>, value: X?) = liveData.updateLiveData(value)
