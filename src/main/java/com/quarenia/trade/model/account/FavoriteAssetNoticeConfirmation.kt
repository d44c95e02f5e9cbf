/*
 * Carries one mutable Gson-mapped Boolean for the app_favorite_asset_notice JSON key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class FavoriteAssetNoticeConfirmation(
    @SerializedName("app_favorite_asset_notice")
    var favoriteAssetNotice: Boolean
)
