/*
 * Wraps one count read from the uppercase JSON key UP only.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserVoteCountData(
    @SerializedName("UP")
    val up: Int
)
