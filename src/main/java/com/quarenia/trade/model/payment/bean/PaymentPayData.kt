/*
 * Carries one payment record parsed by Gson, covering what was paid, what the receiver got and a
 * remark. SerializedName binds snake_case JSON keys, while time and status use their property
 * names as keys.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

data class PaymentPayData(
    @SerializedName("pay_asset")
    val payAsset: String,
    @SerializedName("pay_amount")
    val payAmount: String,
    @SerializedName("pay_id")
    val payId: String,
    @SerializedName("receive_asset")
    val receiveAsset: String,
    @SerializedName("receive_amount")
    val receiveAmount: String,
    @SerializedName("receiver_name")
    val receiverName: String,
    @SerializedName("receiver_plain_name")
    val receiverPlainName: String,
    @SerializedName("remark")
    val remark: String,
    val time: Long,
    val status: String
)
