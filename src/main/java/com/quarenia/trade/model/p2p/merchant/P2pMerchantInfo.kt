/*
 * Holds one P2P merchant's profile, trade statistics, shop state and margin state, with Gson's
 * SerializedName mapping snake_case JSON keys onto the Kotlin properties (note that require_margin
 * fills requiredMargin). The only derived value, hasVerifyOrderPermission, reads the nested
 * merchantFeatures object and gives false when that object is null. The companion constants are
 * string values that the status, margin and grace-source fields can be compared against.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

/**
 * Amounts, rates, KYC level and statuses stay nullable strings, so callers must parse them and
 * handle null. Counts, dates and average times are non-null Long or Int values, and the flags are
 * non-null Booleans. When Gson builds this class without a no-arg constructor, a missing key
 * leaves 0 or false and skips the Kotlin default.
 */
data class P2pMerchantInfo(
    val nickname: String?,
    @SerializedName("account_name")
    val accountName: String?,
    val avatar: String?,
    @SerializedName("name_word")
    val nameWord: String?,
    @SerializedName("location_code")
    val locationCode: String?,
    @SerializedName("is_merchant")
    val isMerchant: Boolean,
    @SerializedName("location_name")
    val locationName: String?,
    @SerializedName("registration_date")
    val registrationDate: Long,
    @SerializedName("im_user_id")
    val imUserId: String?,
    @SerializedName("p2p_trade_fiat")
    val p2pTradeFiat: String?,

    @SerializedName("p2p_question")
    val p2pQuestion: Boolean,
    @SerializedName("deal_count")
    val dealCount: Int,
    @SerializedName("deal_amount")
    val dealAmount: String?,
    @SerializedName("completion_rate")
    val completionRate: String?,
    @SerializedName("avg_payment_time")
    val avgPaymentTime: Long,
    @SerializedName("avg_release_time")
    val avgReleaseTime: Long,
    @SerializedName("kyc_level")
    val kycLevel: String?,
    @SerializedName("kyc_name")
    val kycName: String?,
    @SerializedName("updated_merchant_date")
    val updatedMerchantDate: Long,

    @SerializedName("acceptance_rate")
    val acceptanceRate: String?,

    @SerializedName("shop_status")
    val shopStatus: String?,
    val status: String?,
    @SerializedName("margin_status")
    val marginStatus: String?,
    @SerializedName("require_margin")
    val requiredMargin: String?,
    @SerializedName("paid_margin")
    val paidMargin: String?,
    @SerializedName("grace_deadline")
    val graceDeadline: Long,
    @SerializedName("grace_source")
    val graceSource: String?,
    @SerializedName("margin_enough")
    val marginEnough: Boolean,
    @SerializedName("merchant_features")
    val merchantFeatures: P2pMerchantFeatures? = null,
) {
    /** 是否有审核订单的权限 */
    val hasVerifyOrderPermission: Boolean
        get() = merchantFeatures?.verifyOrder ?: false

    // Each constant is a plain string for equality checks against the raw fields, and this class
    // accepts any other value the server sends.
    companion object {
        /** 商户状态：激活 */
        const val MERCHANT_STATUS_ACTIVE = "ACTIVE"

        /** 商户状态：未激活 */
        const val MERCHANT_STATUS_INACTIVE = "INACTIVE"

        /** 保证金状态：取消中 */
        const val MARGIN_STATUS_CANCELING = "CANCELING"

        /** 保证金状态：已取消 */
        const val MARGIN_STATUS_CANCELED = "CANCELED"

        /** 保证金状态：禁用 */
        const val MARGIN_STATUS_FORBID = "FORBID"

        /** 保证金宽限期来源：个人 */
        const val GRACE_SOURCE_PERSON = "PERSON"

        /** 保证金宽限期来源：国家/地区 */
        const val GRACE_SOURCE_COUNTRY = "COUNTRY"

        /** 保证金宽限期来源：存量 */
        const val GRACE_SOURCE_EXIST = "EXIST"

        /** 保证金宽限期来源：增量 */
        const val GRACE_SOURCE_INCR = "INCR"
    }
}
