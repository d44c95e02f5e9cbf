/*
 * Wraps one read-only Boolean that Gson maps from the app_asset_level_break_notice key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class AssetLevelBreakConfirmation(
    @SerializedName("app_asset_level_break_notice")
    val appAssetLevelBreakNotice: Boolean
)
