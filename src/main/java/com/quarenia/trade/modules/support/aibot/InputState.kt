/*
 * Holds the chat input's text field and a pending-request counter as Compose state; trimmedText
 * recomputes only when the text changes.
 */
package com.quarenia.trade.modules.support.aibot

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

@Stable
class InputState {
    private var _pendingRequests by mutableStateOf(0)

    var textFieldValue by mutableStateOf(TextFieldValue(""))
    val trimmedText: String by derivedStateOf {
        textFieldValue.text.trim()
    }

    /**
     * The view model treats any nonzero value as waiting for a bot reply.
     */
    var pendingRequests: Int
        get() = _pendingRequests
        set(value) {
            _pendingRequests = value
        }
}
