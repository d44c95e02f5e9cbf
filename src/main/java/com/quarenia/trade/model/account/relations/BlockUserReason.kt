/*
 * Pairs a block reason with its value; the user-defined text is nullable and may be absent.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class BlockUserReason(

    @SerializedName("reason")
    val reason: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("user_defined")
    val userDefined: String?,
)
