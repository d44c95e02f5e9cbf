/*
 * Gson model for one operation content entry: sort order, content type, target audience, platform,
 * jump URL and content.
 */
package com.quarenia.trade.model.p2p.activity

import com.google.gson.annotations.SerializedName

data class P2pOperationItem(
    val id: Int,
    @SerializedName("sort_id")
    val sortId: Int,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("show_types")
    val showType: String,
    val platform: String,
    @SerializedName("jump_url")
    val jumpUrl: String,
    val content: String
) {
    /**
     * showType values for the user and merchant audiences.
     */
    companion object {
        const val SHOW_TYPE_USER = "USER"
        const val SHOW_TYPE_MERCHANT = "MERCHANT"
    }
}
