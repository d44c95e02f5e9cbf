/*
 * Holds a single target string used as the body for comment translation.
 */
package com.quarenia.trade.model.comment

data class CommentTranslationBody(
    val target: String
)
