/*
 * Carries one mutable Gson-mapped Boolean for the app_holding_asset_notice JSON key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class HoldAssetNoticeConfirmation(
    @SerializedName("app_holding_asset_notice")
    var holdingAssetNotice: Boolean
)
