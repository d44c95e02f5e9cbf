/*
 * Carries a report type string and a reason that may be null.
 */
package com.quarenia.trade.model.comment

data class CommentReportBody(
    val type: String,
    val reason: String?,
)
