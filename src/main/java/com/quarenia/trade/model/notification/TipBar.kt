/*
 * Models a tip bar that Gson fills from snake_case JSON keys: content text, trigger pages, start
 * and end times and a jump target. PerpetualFeeRateBar builds one in code, and the companion lists
 * string values for the page, parameter and jump types.
 */
package com.quarenia.trade.model.notification

import com.google.gson.annotations.SerializedName

open class TipBar(
    val id: Long,
    @SerializedName("trigger_pages")
    val triggerPages: List<TriggerPage>?,
    @SerializedName("started_at")
    val startedAt: Long,
    @SerializedName("ended_at")
    val endedAt: Long,
    @SerializedName("jump_id")
    val jumpId: Long,
    @SerializedName("jump_page_enabled")
    val jumpPageEnabled: Boolean,
    @SerializedName("jump_type")
    val jumpType: String,
    @SerializedName("jump_url")
    val jumpUrl: String,
    val content: String
) {
    /**
     * Only triggerPageParamsChain is mutable and defaults to null, so it can be set after parsing.
     */
    data class TriggerPage(
        @SerializedName("trigger_page")
        val triggerPage: String,
        @SerializedName("trigger_page_params")
        val triggerPageParams: List<String>?,
        @SerializedName("param_type")
        val paramType: String,
        @SerializedName("trigger_page_params_chain")
        var triggerPageParamsChain: String? = null,
    )

    /**
     * Passes zero, null, false or empty for every other base field, so remind becomes content and
     * id, endedAt and jumpId are 0.
     */
    class PerpetualFeeRateBar(
        val remind: String,
        startedAt: Long,
    ) : TipBar(0, null, startedAt, 0, 0, false, "", "", remind)

    companion object {
        const val TRIGGER_PAGE_TRADE_MARKET = "SPOT_MARKET"
        const val TRIGGER_PAGE_PERPETUAL_MARKET = "PERPETUAL_MARKET"
        const val TRIGGER_PAGE_ASSET_DATA = "ASSET_DATA"
        const val TRIGGER_PAGE_ONCHAIN = "ONCHAIN"
        const val TRIGGER_PAGE_ALL = "ALL"
        const val PARAM_TYPE_MARKET = "MARKET"
        const val PARAM_TYPE_ASSET = "ASSET"
        const val JUMP_TYPE_NATIVE = "NATIVE"
        const val JUMP_TYPE_URL = "URL"
    }
}
