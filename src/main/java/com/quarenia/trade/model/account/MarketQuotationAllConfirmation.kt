/*
 * Bundles four read-only Gson-mapped Boolean notice flags into one object.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * The app_favorite_asset_notice and app_holding_asset_notice keys match
 * FavoriteAssetNoticeConfirmation and HoldAssetNoticeConfirmation, so both forms write the same
 * JSON names.
 */
data class MarketQuotationAllConfirmation(
    @SerializedName("app_asset_level_break_notice")
    val assetLevelBreakNotice: Boolean,
    @SerializedName("app_new_asset_rise_notice")
    val newAssetRiseNotice: Boolean,
    @SerializedName("app_favorite_asset_notice")
    val favoriteAssetNotice: Boolean,
    @SerializedName("app_holding_asset_notice")
    val holdingAssetNotice: Boolean
)
