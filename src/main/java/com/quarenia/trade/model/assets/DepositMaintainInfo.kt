/*
 * Deposit maintenance notice read by Gson; isNotInMaintaining reports no maintenance only when
 * asset, chain and url are all null, ignoring disableAt and reason.
 */
package com.quarenia.trade.model.assets

import com.google.gson.annotations.SerializedName

data class DepositMaintainInfo(
    val asset: String?,
    val chain: String?,
    val url: String?,
    @SerializedName("disable_at")
    val disableAt: Long,
    val reason: String?
) {

    /**
     * 当 asset、chain、url 都为 null 时，代表该币种当前未处于维护状态
     */
    fun isNotInMaintaining(): Boolean = asset == null && chain == null && url == null
}
