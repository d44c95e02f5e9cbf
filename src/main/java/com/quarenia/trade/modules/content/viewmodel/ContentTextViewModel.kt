/*
 * Holds one observable text value that starts as an empty string; setText replaces it and
 * observers read it through text.
 */
package com.quarenia.trade.modules.content.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ContentTextViewModel : ViewModel() {

    private val mutableText = MutableLiveData("")
    val text: LiveData<String> = mutableText

    fun setText(text: String) {
        mutableText.value = text
    }
}
