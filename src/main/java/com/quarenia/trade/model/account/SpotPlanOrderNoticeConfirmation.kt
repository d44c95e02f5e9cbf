/*
 * Carries one Gson-mapped flag for the spot stop-order notice setting.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotPlanOrderNoticeConfirmation(
    @SerializedName("app_spot_stop_order_notice")
    var spotStopOrderNotice: Boolean
)
