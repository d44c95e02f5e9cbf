/*
 * One-integer body; lacking SerializedName, Gson keys it by the property name vote.
 */
package com.quarenia.trade.model.comment

data class CommentVoteBody(
    val vote: Int
)
