/*
 * Describes an offline notice for one asset on a chain and platform, mapped by Gson from
 * snake_case JSON keys: when and how often it shows, its title and text, and where it may jump.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

data class CoinOffline(
    val id: Long,
    val asset: String,
    val chain: String,
    val platform: String,
    @SerializedName("trigger_page")
    val triggerPage: String,
    val frequency: String,
    @SerializedName("filter_type")
    val filterType: String,
    @SerializedName("offline_type")
    val offlineType: String,
    @SerializedName("sort_id")
    val sortId: String,
    val title: String,
    val content: String,
    @SerializedName("jump_id")
    val jumpId: Long,
    @SerializedName("jump_page_enabled")
    val jumpPageEnabled: Boolean,
    @SerializedName("jump_type")
    val jumpType: String? = null,
    val url: String
) {
    companion object {
        const val OFFLINE_TYPE_WITHDRAWAL = "WITHDRAWAL"
        const val OFFLINE_TYPE_DEPOSIT = "DEPOSIT"
        const val OFFLINE_TYPE_OTHER = "OTHER"

        /**
         * Only these two values become a nonzero jump code when a notice is converted to an item:
         * URL gives 2 and NATIVE gives 1.
         */
        const val JUMP_TYPE_URL = "URL"
        const val JUMP_TYPE_NATIVE = "NATIVE"
    }
}
