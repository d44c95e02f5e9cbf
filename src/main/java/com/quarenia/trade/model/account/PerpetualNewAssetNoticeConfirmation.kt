/*
 * Read-only flag that shares the app_perpetual_new_asset_notice key with
 * OperationNoticeAllConfirmation.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualNewAssetNoticeConfirmation(
    @SerializedName("app_perpetual_new_asset_notice")
    val perpetualNewAssetNotice: Boolean
)
