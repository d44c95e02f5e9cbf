/*
 * Holds five notice and activity flags that Gson binds to snake_case JSON keys whose names differ
 * from the property names.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * app_perpetual_new_asset_notice is also the key that PerpetualNewAssetNoticeConfirmation carries
 * on its own.
 */
data class OperationNoticeAllConfirmation(
    @SerializedName("app_spot_margin_prediction_new_asset_notice")
    val spotMarginPredictionNewAssetNotice: Boolean,
    @SerializedName("app_perpetual_new_asset_notice")
    val perpetualNewAssetNotice: Boolean,
    @SerializedName("app_product_new_notice")
    val productNewNotice: Boolean,
    @SerializedName("allows_activity_app")
    val allowsActivityApp: Boolean,
    @SerializedName("app_reward_center_notice")
    val rewardCenterNotice: Boolean
)
