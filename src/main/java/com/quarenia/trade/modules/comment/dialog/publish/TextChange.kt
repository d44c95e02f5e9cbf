/*
 * Records one text edit: its kind, start position, and the removed and inserted text.
 */
package com.quarenia.trade.modules.comment.dialog.publish

data class TextChange(
    val changeType: ChangeType,
    val position: Int,
    val oldText: String,
    val newText: String
)
