/*
 * Wraps one mutable Boolean that Gson maps to app_spot_grid_stop_loss_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotGridStopLossConfirmation(
    @SerializedName("app_spot_grid_stop_loss_notice")
    var spotGridStopLossNotice: Boolean
)
