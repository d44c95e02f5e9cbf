/*
 * Holds one P2P user's profile and trading stats as parsed by Gson, mapping snake_case JSON keys
 * to camelCase properties through @SerializedName, while nickname, avatar and status rely on the
 * JSON key matching the property name exactly.
 */
package com.quarenia.trade.model.p2p.mine

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively rather than through this constructor's null checks, so a missing
 * key can leave a non-null type such as acceptanceRate null; the var properties can be changed
 * after parsing, which also changes this data class's equals and hashCode results.
 */
data class P2pUserInfo(
    @SerializedName("app_merchant_order_icon")
    val appMerchantOrderIcon: Boolean,
    @SerializedName("acceptance_rate")
    val acceptanceRate: String,
    @SerializedName("avg_payment_time")
    val avgPaymentTime: Long,
    @SerializedName("avg_release_time")
    val avgReleaseTime: Long,
    @SerializedName("completion_rate")
    val completionRate: String,
    @SerializedName("deal_amount")
    val dealAmount: String,
    @SerializedName("deal_count")
    val dealCount: String,
    @SerializedName("im_user_id")
    val imUserId: String,
    @SerializedName("is_merchant")
    val isMerchant: Boolean,
    @SerializedName("kyc_level")
    val kycLevel: String?,
    @SerializedName("kyc_name")
    val kycName: String?,
    @SerializedName("location_code")
    val locationCode: String,
    @SerializedName("location_name")
    val locationName: String,
    @SerializedName("name_word")
    val nameWord: String,
    var nickname: String?,
    @SerializedName("account_name")
    var accountName: String,
    var avatar: String,
    @SerializedName("registration_date")
    val registrationDate: Long,
    @SerializedName("shop_status")
    val shopStatus: String,
    val status: String?,
    @SerializedName("updated_merchant_date")
    val updatedMerchantDate: Long?,
    @SerializedName("p2p_trade_fiat")
    var p2pTradeFiat: String?,
    @SerializedName("p2p_adv_fiat")
    val p2pAdvFiat: String?,
    @SerializedName("t_plus_n_days")
    val tPlusNDays: Int?,
    @SerializedName("require_margin")
    val requireMargin: String?,
    @SerializedName("paid_margin")
    val paidMargin: String?,
    @SerializedName("total_customer_count")
    val totalCustomerCount: Int?,
    @SerializedName("is_active")
    var isActive: Boolean
)
