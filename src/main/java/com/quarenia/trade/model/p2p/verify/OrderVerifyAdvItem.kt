/*
 * Gson-mapped verification item for an advertisement, giving its merchant, key, type, name,
 * description and status, with optional params and a needScan flag.
 */
package com.quarenia.trade.model.p2p.verify

import com.google.gson.annotations.SerializedName

data class OrderVerifyAdvItem(
    val id: String,
    @SerializedName("merchant_id") val merchantId: String,
    val key: String,
    val type: String,
    val name: String,
    val desc: String,
    val params: VerifyItemParams? = null,
    val status: String,
    @SerializedName("need_scan") val needScan: Boolean? = null
)
