/*
 * Holds one peer-to-peer trade order as parsed by Gson from JSON, with nested types for the
 * opponent's profile and any complaint filed on the order. Helper members derive UI facts from the
 * raw string fields: which side the order is on, whether the merchant sits on that side, whether a
 * complaint is still open, and which localized text explains a cancellation. Every check reads
 * only the object's own fields, so results depend entirely on what the server sent.
 */
package com.quarenia.trade.model.p2p.order

import android.content.Context
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.play.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the last four constructor fields have defaults. confirmTimeliness and paymentTimeliness are
 * var, so those two time limits can be changed after parsing, while every other field stays fixed.
 */
data class P2pOrderDetail(
    // 广告ID
    @SerializedName("adv_id")
    val advId: String,
    // 基础货币
    val base: String,
    // 商家的交易额(基础货币为单位)
    @SerializedName("base_amount")
    val baseAmount: String,
    // 购买的用户
    @SerializedName("buyer_id")
    val buyerId: String,
    // 取消前状态
    @SerializedName("cancel_pre_status")
    val cancelPreStatus: String,
    // 取消原因
    @SerializedName("cancel_reason")
    val cancelReason: String,
    // 取消类型
    @SerializedName("cancel_type")
    val cancelType: String,
    // 取消操作人
    @SerializedName("cancel_user_id")
    val cancelUserId: String,
    // 凭证ID
    @SerializedName("cert_file_ids")
    val certFileIds: String,
    // 投诉详情
    val complaint: Complaint?,
    // 商家确认到账操作限时
    @SerializedName("confirm_timeliness")
    var confirmTimeliness: Long,
    // 创建时间
    @SerializedName("created_at")
    val createdAt: Long,
    // 订单来源的用户
    @SerializedName("customer_id")
    val customerId: String,
    // 购买商家手续费（基础货币为单位）
    @SerializedName("merchant_fee_amount")
    val merchantFeeAmount: String,
    // 购买商家手续费率
    @SerializedName("merchant_fee_rate")
    val merchantFeeRate: String,
    // 商家的用户
    @SerializedName("merchant_id")
    val merchantId: String,
    // 对方用户信息
    @SerializedName("opponent_user_info")
    val opponentUserInfo: OpponentUserInfo,
    // 订单编号
    @SerializedName("order_id")
    val orderId: String,
    // 用户付款操作限时
    @SerializedName("payment_timeliness")
    var paymentTimeliness: Long,
    // 价格（报价货币为单位）
    val price: String,
    // 报价货币
    val quote: String,
    // (报价货币为单位)
    @SerializedName("quote_amount")
    val quoteAmount: String,
    // 卖出的用户
    @SerializedName("sell_id")
    val sellId: String,
    // 会话ID
    @SerializedName("session_id")
    val sessionId: String,
    // 广告方向
    val side: String,
    // 订单状态
    val status: String,
    @SerializedName("user_pay_channel")
    val userPayChannel: UserPayChannelItem,
    // 用户支付方式 ID
    @SerializedName("user_pay_channel_id")
    val userPayChannelId: String,
    // 订单类型
    @SerializedName("order_type")
    val orderMode: String? = null,
    // 订单状态文案
    @SerializedName("status_text")
    val statusText: String? = null,
    @SerializedName("verify_items")
    val verifyItems: List<OrderVerifySubmission>? = null,
    // the status of verification item review
    @SerializedName("verify_review_status")
    val verifyReviewStatus: String? = null,
) : Serializable {

    // Compares side with a case-sensitive string match, so any side value other than the exact
    // constants makes both isSeller and isBuyer false.
    fun isSeller(): Boolean {
        return side == TYPE_SELL
    }

    fun isBuyer(): Boolean {
        return side == TYPE_BUY
    }

    // Checks whether the merchant is the party on the order's side. For example, side "SELL" with
    // merchantId and sellId both "m1" gives true. Any side other than "SELL", including unknown
    // values, falls through to the buyerId comparison.
    fun isMerchant(): Boolean {
        return if (side == TYPE_SELL) {
            merchantId == sellId
        } else {
            merchantId == buyerId
        }
    }

    // Compares the opponent's userId with the complaint's defendant. With no complaint, the right
    // side is null, so a non-null userId gives false.
    val isAppealPlaintiffId: Boolean
        get() = opponentUserInfo.userId == complaint?.defendantId

    // True only while complaintStatus is exactly "CREATED" or "PENDING". A null complaint falls
    // through the elvis operator to false.
    val isComplaintProcessing: Boolean
        get() = complaint?.let {
            it.complaintStatus == "CREATED" || it.complaintStatus == "PENDING"
        } ?: false

    // Maps cancelType to a string resource. Any unlisted code, including a null cancelType, gives
    // an empty string, so callers get blank text rather than an error.
    fun getCancelTypeString(context: Context): String {
        return when (cancelType) {
            "SYSTEM_CANCEL" -> context.getString(R.string.p2p_order_cancel_info_system_cancel)
            // 付款时间到订单自动取消
            "PAY_TIMEOUT" -> context.getString(R.string.p2p_order_cancel_info_payment_timeout)
            // 确认时间到订单自动取消
            "CONFIRM_TIMEOUT" -> context.getString(R.string.p2p_order_cancel_info_confirm_time_out)
            // 买家取消订单
            "BUYER_CANCEL" -> context.getString(R.string.p2p_order_cancel_info_buyer_cancel)
            //客服 SERVICE 取消订单
            "SERVICE_CANCEL" -> context.getString(R.string.p2p_order_cancel_info_complaint_cancel)
            // 商家取消订单
            "MERCHANT_CREATED_CANCEL" -> context.getString(R.string.p2p_order_cancel_info_merchant_created_cancel)
            // 用户(下单方)取消订单
            "CUSTOMER_CREATED_CANCEL" -> {
                // Customer-created cancels are labelled by both role and side. With side "BUY" and
                // isMerchant true, the seller-cancel text is shown. With side "BUY" and isMerchant
                // false, the buyer-cancel text is shown. With side "SELL", the two labels swap.
                if (isMerchant()) { // 如果当前用户是商家
                    if (side == TYPE_BUY) { // 如果订单的方向是买
                        context.getString(R.string.p2p_order_cancel_info_seller_cancel)
                    } else { // 如果订单的方向是卖
                        context.getString(R.string.p2p_order_cancel_info_buyer_cancel)
                    }
                } else { // 如果当前用户是下单方
                    if (side == TYPE_BUY) { // 如果订单的方向是买
                        context.getString(R.string.p2p_order_cancel_info_buyer_cancel)
                    } else { // 如果订单的方向是卖
                        context.getString(R.string.p2p_order_cancel_info_seller_cancel)
                    }
                }
            }
            else -> ""
        }
    }

    // Describes the other party of the order. kycLevel is the only field here with a default, so
    // it is null when absent from the JSON.
    data class OpponentUserInfo(
        @SerializedName("im_user_id")
        val imUserId: String,
        @SerializedName("kyc_name")
        val kycName: String,
        val nickname: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("name_word")
        val nameWord: String,
        @SerializedName("account_name")
        val accountName: String,
        val avatar: String,
        // the KYC level of user, can be null
        @SerializedName("kyc_level")
        val kycLevel: String? = null,
    ) : Serializable


    // Describes a complaint on the order. isComplaintProcessing reads complaintStatus, and
    // isAppealPlaintiffId reads defendantId.
    data class Complaint(
        val id: String,
        @SerializedName("created_at")
        val createdAt: Long,
        @SerializedName("updated_at")
        val updatedAt: Long,
        @SerializedName("order_id")
        val orderId: String,
        // 投诉方ID
        @SerializedName("plaintiff_id")
        val plaintiffId: String,
        // 被投诉方ID
        @SerializedName("defendant_id")
        val defendantId: String,
        @SerializedName("complaint_reason")
        val complaintReason: String,
        @SerializedName("complaint_status")
        val complaintStatus: String,
        val remark: String
    ) : Serializable

    // These are the only side values the helpers recognize, matched case-sensitively with ==.
    companion object {
        const val TYPE_BUY = "BUY"
        const val TYPE_SELL = "SELL"
    }
}
