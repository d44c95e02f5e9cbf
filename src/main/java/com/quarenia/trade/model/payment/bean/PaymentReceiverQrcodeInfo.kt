/*
 * Describes a receiver by id, name and receive asset, where receive_amount and remark are nullable
 * and default to null when the constructor omits them.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

data class PaymentReceiverQrcodeInfo(
    @SerializedName("receiver_id")
    val receiverId: String,
    @SerializedName("receiver_name")
    val receiverName: String,
    @SerializedName("receive_asset")
    val receiveAsset: String,
    @SerializedName("receive_amount")
    val receiveAmount: String? = null,
    val remark: String? = null,
)
