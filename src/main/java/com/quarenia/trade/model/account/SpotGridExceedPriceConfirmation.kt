/*
 * Wraps one mutable Boolean that Gson maps to the JSON key app_spot_grid_exceed_price_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotGridExceedPriceConfirmation(
    @SerializedName("app_spot_grid_exceed_price_notice")
    var spotGridExceedPriceNotice: Boolean
)
