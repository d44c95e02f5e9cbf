/*
 * Models an admin notification read by Gson: its platform, a begin/end time window, the pages that
 * trigger it, and where a tap may jump, plus string constants naming trigger-page and jump-type
 * values.
 */
package com.quarenia.trade.model.notification

import com.google.gson.annotations.SerializedName

data class AdminNotification(
    val id: Long,
    val platform: String,
    @SerializedName("trigger_pages") val triggerPages: List<TriggerPage>?,
    @SerializedName("begin_at") val beginAt: Long,
    @SerializedName("end_at") val endAt: Long,
    @SerializedName("jump_id") val jumpId: Long,
    @SerializedName("jump_page_enabled") val jumpPageEnabled: Boolean,
    @SerializedName("jump_type") val jumpType: String? = null,
    @SerializedName("jump_url") val jumpUrl: String? = null,
    val title: String,
    val content: String,
    val summary: String,
) {
    /**
     * Names one trigger page by string; its parameters may arrive as a list, as a single chain
     * string, or not at all.
     */
    data class TriggerPage(
        @SerializedName("trigger_page") val triggerPage: String,
        @SerializedName("trigger_page_params") val triggerPageParams: List<String>? = null,
        @SerializedName("trigger_page_params_chain") val triggerPageParamsChain: String? = null,
    )

    companion object {
        /**
         * The constant names differ from their values in places, such as TRADE holding SPOT_MARKET
         * and COIN_DETAIL holding ASSET_DATA.
         */
        const val TRIGGER_PAGE_TRADE = "SPOT_MARKET"
        const val TRIGGER_PAGE_PERPETUAL = "PERPETUAL_MARKET"
        const val TRIGGER_PAGE_QUOTES = "QUOTES"
        const val TRIGGER_PAGE_ASSETS = "ACCOUNT_ASSET"
        const val TRIGGER_PAGE_FIAT = "FIAT"
        const val TRIGGER_PAGE_P2P_MERCHANT = "P2P_MERCHANT"
        const val TRIGGER_PAGE_DEMO_TRADING = "DEMO_TRADING"
        const val TRIGGER_PAGE_QUICK_BUY = "QUICK_BUY"
        const val TRIGGER_PAGE_ONCHAIN = "ONCHAIN"
        const val TRIGGER_PAGE_COIN_DETAIL = "ASSET_DATA"

        /**
         * Possible jumpType values; jumpType is nullable, so it may hold neither.
         */
        const val JUMP_TYPE_NATIVE = "NATIVE"
        const val JUMP_TYPE_URL = "URL"
    }
}
