/*
 * Request body that sets or clears a block; both reason fields default to null, so a caller may
 * pass only isBlock.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class P2pBlockUserBody(
    @SerializedName("is_block")
    val isBlock: Boolean,

    @SerializedName("reason")
    val reason: String? = null,

    @SerializedName("user_defined_reason")
    val userDefinedReason: String? = null
)
