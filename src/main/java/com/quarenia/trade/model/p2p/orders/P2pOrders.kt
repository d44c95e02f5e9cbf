/*
 * Data classes that Gson fills from a JSON response listing P2P trade orders and complaints. Each
 * @SerializedName maps a snake_case JSON key onto a camelCase property, so a renamed property
 * keeps its JSON key only while its annotation stays. Both lists hold the same item type, and each
 * item nests the counterparty's profile and a payment channel from P2pConfig.
 */
package com.quarenia.trade.model.p2p.orders

import com.quarenia.trade.model.p2p.home.P2pConfig
import com.google.gson.annotations.SerializedName

/**
 * The total count is kept as a String, not a number. Either list may be null when its key is
 * missing or null in the response, so callers must handle null separately from an empty list.
 */
data class P2pOrders(
    val total: String,
    val orders: List<P2pOrderItem>?,
    val complaints: List<P2pOrderItem>?,
) {
    /**
     * The fields named after complaints, cancellation and unread state are nullable, since not
     * every order carries them. The JSON key order_type lands in orderMode. status,
     * complaintStatus and unreadMsg are var so they can be changed in place; as data class
     * properties they count in equals and hashCode, so changing one changes equality.
     */
    data class P2pOrderItem(
        @SerializedName("adv_id")
        val advId: String,
        val base: String, // 基准币种
        @SerializedName("base_amount")
        val baseAmount: String,
        @SerializedName("buyer_id")
        val buyerId: String,
        @SerializedName("cancel_reason")
        val cancelReason: String?,
        @SerializedName("cancel_type")
        val cancelType: String?,// 取消订单类型
        @SerializedName("cancel_user_id")
        val cancelUserId: String?,// 取消用户id
        @SerializedName("cert_file_ids")
        val certFileIds: String?,
        @SerializedName("complaint_id")
        val complaintId: String?,
        @SerializedName("complaint_reason")
        val complaintReason: String?,
        @SerializedName("complaint_status")
        var complaintStatus: String?,
        @SerializedName("confirm_timeliness")
        val confirmTimeliness: Long,
        @SerializedName("created_at")
        val createdAt: Long,
        @SerializedName("customer_id")
        val customerId: String,
        @SerializedName("defendant_id")
        val defendantId: String?,// 被告id
        @SerializedName("merchant_fee_amount")
        val merchantFeeAmount: String, // 卖单佣金
        @SerializedName("merchant_fee_rate")
        val merchantFeeRate: String, // 卖单佣金比例
        @SerializedName("merchant_id")
        val merchantId: String,
        @SerializedName("opponent_user_info")
        val opponentUserInfo: OpponentUserInfo,
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("order_type")
        val orderMode: String? = null,
        @SerializedName("payment_timeliness")
        val paymentTimeliness: Long,
        @SerializedName("plaintiff_id")
        val plaintiffId: String?,// 原告id
        val price: String,
        val quote: String, // 定价币种
        @SerializedName("quote_amount")
        val quoteAmount: String,
        @SerializedName("sell_id")
        val sellId: String, // 卖单Id
        @SerializedName("session_id")
        val sessionId: String,
        val side:String, // 订单方向
        var status: String,
        @SerializedName("status_text")
        val statusText: String? = null,
        @SerializedName("unread_complaint")
        val unreadComplaint: Boolean?, // 被申诉条目是否有未读消息
        @SerializedName("unread_msg")
        var unreadMsg: Boolean?,
        @SerializedName("user_pay_channel")
        val userPayChannel: P2pConfig.PayChannelItem,
        @SerializedName("user_pay_channel_id")
        val userPayChannelId: String, // 用户支付方式 ID
    )

    /**
     * Profile of the other party, read from opponent_user_info. Only kycName is declared nullable.
     */
    data class OpponentUserInfo(
        @SerializedName("im_user_id")
        val imUserId: String,
        @SerializedName("kyc_name")
        val kycName: String?,
        val nickname: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("account_name")
        val accountName: String,
        val avatar: String,
    )
}
