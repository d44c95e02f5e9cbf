/*
 * Models an input field as either active, holding its Compose text and autofocus flag, or
 * inactive.
 */
package com.quarenia.trade.modules.staking

import androidx.compose.ui.text.input.TextFieldValue

sealed interface InputFieldState {
    data class Active(
        val text: TextFieldValue = TextFieldValue(),
        val autoFocus: Boolean = false
    ) : InputFieldState

    data object Inactive : InputFieldState
}
