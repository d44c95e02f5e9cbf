package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. A missing readCount counts as zero, and a missing isRead as unread.
 */
data class ImReadStatus(
  @SerializedName("is_read")
  val isRead: Boolean? = null,
  @SerializedName("read_count")
  val readCount: Int? = null,
  @SerializedName("recipient_count")
  val recipientCount: Int? = null
) {
  /** True if the message is marked as read or at least one recipient has read it. */
  fun isReadByAny(): Boolean = isRead == true || (readCount ?: 0) > 0
}
