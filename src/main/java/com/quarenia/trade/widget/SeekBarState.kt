/*
 * Holds seek bar progress and the expanded flag in Compose state, so composables that read them
 * recompose when they change.
 */
package com.quarenia.trade.widget

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class SeekBarState {
    // 进度值
    private val progressState = mutableIntStateOf(0)
    var progress: Int
        get() = progressState.intValue
        set(value) {
            progressState.intValue = value
        }

    /**
     * A plain field, not Compose state, so changing it triggers no recomposition.
     */
    var text: String = ""

    // 是否展开
    private val expandedState = mutableStateOf(false)
    var isExpanded: Boolean
        get() = expandedState.value
        set(value) {
            expandedState.value = value
        }

    companion object
}
