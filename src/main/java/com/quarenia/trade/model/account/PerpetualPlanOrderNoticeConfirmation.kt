/*
 * Its single mutable flag is read and written under the app_perpetual_stop_order_notice key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualPlanOrderNoticeConfirmation(
    @SerializedName("app_perpetual_stop_order_notice")
    var perpetualStopOrderNotice: Boolean
)
