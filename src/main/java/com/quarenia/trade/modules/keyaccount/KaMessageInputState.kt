/*
 * Holds a message composer's state: the text field value, a draft string and values derived from
 * them. The derived values recompute only when fieldValue or showPanel changes.
 */
package com.quarenia.trade.modules.keyaccount

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

class KaMessageInputState {

    var fieldValue by mutableStateOf(TextFieldValue(""))
    /**
     * Plain property, not snapshot state, so changing it triggers no recomposition.
     */
    var draftContent: String? = null

    val trimmedText by derivedStateOf { fieldValue.text.trim() }

    // Text longer than 1792 characters counts as long
    val isLongText by derivedStateOf { fieldValue.text.length > 1792 }

    /**
     * Sending is allowed while the panel is shown, even with no text. It checks the untrimmed
     * text, so whitespace-only input also enables sending.
     */
    val canSend by derivedStateOf {
        showPanel || fieldValue.text.isNotEmpty()
    }

    var showPanel by mutableStateOf(false)
    private val pendingText = mutableStateOf("")
}
