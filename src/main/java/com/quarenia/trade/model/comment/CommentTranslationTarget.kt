/*
 * Wraps the single content string of a comment translation.
 */
package com.quarenia.trade.model.comment

data class CommentTranslationTarget(
    val content: String
)
