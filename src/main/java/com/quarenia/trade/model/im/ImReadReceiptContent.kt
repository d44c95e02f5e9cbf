/*
 * Read-receipt payload saying which user has read which conversation, and up to which sequence.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImReadReceiptContent(
  @SerializedName("read_user_id")
  val readUserId: String,
  @SerializedName("convo_id")
  val convoId: String,
  @SerializedName("has_read_seq")
  val hasReadSeq: Long
)
