/*
 * Wraps a single count of new comments.
 */
package com.quarenia.trade.model.comment

data class CommentNewCount(
    val count: Int,
)
