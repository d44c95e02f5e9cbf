/*
 * Keeps one form state per fragment across configuration changes.
 */
package com.quarenia.trade.modules.comment.dialog.report

import androidx.lifecycle.ViewModel

class ReportViewModel : ViewModel() {
    val state = ReportFormState()
}
