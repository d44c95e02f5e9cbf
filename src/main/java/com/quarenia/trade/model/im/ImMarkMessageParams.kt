/*
 * Request body that marks a conversation as read up to a sequence number.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImMarkMessageParams(
  @SerializedName("convo_id")
  val convoId: String,
  @SerializedName("has_read_seq")
  val maxReadSeq: Long
)
