/*
 * Holds the Compose-observable title, message and visibility of a dialog. show writes the text
 * before setting visible to true, so the dialog appears with the new content.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StrategyEditDialogState {

    private var mutableVisible = mutableStateOf(false)

    private val mutableTitle = mutableStateOf("")

    private val mutableMessage = mutableStateOf("")

    fun getTitle(): String {
        return mutableTitle.value
    }

    fun setTitle(title: String) {
        mutableTitle.value = title
    }

    fun getMessage(): String {
        return mutableMessage.value
    }

    fun setMessage(message: String) {
        mutableMessage.value = message
    }

    /**
     * Returns the MutableState itself, so callers hide the dialog by writing false to it, since no
     * hide method exists.
     */
    fun getVisible(): MutableState<Boolean> {
        return mutableVisible
    }

    fun show(title: String, message: String) {
        setTitle(title)
        setMessage(message)
        mutableVisible.value = true
    }
}
