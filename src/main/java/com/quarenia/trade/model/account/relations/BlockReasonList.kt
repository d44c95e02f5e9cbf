/*
 * Groups block reason entries into two lists, one read from "user" and one from "merchant".
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class BlockReasonList(

    @SerializedName("user")
    val user: List<BlockReasonItem>,

    @SerializedName("merchant")
    val merchant: List<BlockReasonItem>
)
