/*
 * Wraps one read-only Boolean that Gson maps to the JSON key
 * app_spot_margin_prediction_new_asset_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotMarginPredictionNewAssetNoticeConfirmation(
    @SerializedName("app_spot_margin_prediction_new_asset_notice")
    val spotMarginPredictionNewAssetNotice: Boolean,
)
