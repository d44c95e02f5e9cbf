/*
 * Gson body pairing an IM group id with a sequence number.
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

data class KaSetImGroupTopBody(
    @SerializedName("im_group_id") val imGroupId: String,
    @SerializedName("seq") val seq: Long,
)
