/*
 * Gson fills each field from the JSON key named in its SerializedName, and a missing key leaves
 * the default of zero or an empty string. The companion holds the string values that type and
 * status are matched against.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

class RecentHistoryItem {

    @SerializedName("time")
    var time: Long = 0

    @SerializedName("pay_id")
    var payId: String = ""

    // PAY/RECEIVE
    @SerializedName("type")
    var type: String = ""

    @SerializedName("amount")
    var amount: String = ""

    @SerializedName("asset")
    var asset: String = ""

    @SerializedName("status")
    var status: String = "" // 状态，FINISHED：成功 or PROCESSING：提交 or FAILED：失败

    companion object {
        const val TYPE_SEND = "PAY"
        const val TYPE_RECEIVE = "RECEIVE"

        const val STATUS_PROCESSING = "PROCESSING"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_FAILED = "FAILED"
    }
}
