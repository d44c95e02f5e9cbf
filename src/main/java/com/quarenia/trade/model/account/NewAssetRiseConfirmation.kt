/*
 * Carries one read-only Gson-mapped Boolean for the app_new_asset_rise_notice JSON key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class NewAssetRiseConfirmation(
    @SerializedName("app_new_asset_rise_notice")
    val appNewAssetRiseNotice: Boolean
)
