/*
 * Pairs a code with a display name; TYPE_OTHER names the OTHER code.
 */
package com.quarenia.trade.model.comment

// Comment report type
data class CommentReportType(
    val code: String,
    val name: String,
) {
    companion object {
        const val TYPE_OTHER = "OTHER"
    }
}
