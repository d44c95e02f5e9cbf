/*
 * Holds Compose-observable form state that the screen and the fragment both read and write.
 */
package com.quarenia.trade.modules.comment.dialog.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.comment.CommentReportType

/**
 * State for the report form.
 */
class ReportFormState {
    /**
     * Stays null until the user picks a type.
     */
    var selectedType by mutableStateOf<CommentReportType?>(null)
    val reportTypes = mutableStateListOf<CommentReportType>()
    /**
     * Used only when the selected code is OTHER.
     */
    var reason by mutableStateOf("")
}
