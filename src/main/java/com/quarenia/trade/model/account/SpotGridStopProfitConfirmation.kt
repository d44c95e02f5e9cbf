/*
 * Wraps one mutable Boolean that Gson reads and writes under the key
 * app_spot_grid_take_profit_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotGridStopProfitConfirmation(
    @SerializedName("app_spot_grid_take_profit_notice")
    var spotGridStopProfitNotice: Boolean
)
