/*
 * Gson maps project_full_name and project_code here, while issuer keeps its own name.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainRwa(
    @SerializedName("project_full_name")
    val projectFullName: String,
    @SerializedName("project_code")
    val projectCode: String,
    val issuer: String
)
