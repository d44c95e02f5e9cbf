/*
 * Gson-mapped request body that withdraws a sell order by id, with an optional withdraw password
 * and optional SMS, TOTP and WebAuthn captcha bodies.
 */
package com.quarenia.trade.model.quickbuy.order

import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * The captcha fields default to null, so callers pass only the ones they need.
 */
data class SellOrderWithdrawalRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("withdraw_password") val withdrawPassword: String?,
    @SerializedName("sms_captcha") val smsCaptcha: SmsCaptchaBody? = null,
    @SerializedName("totp_captcha") val totpCaptcha: TotpCaptchaBody? = null,
    @SerializedName("webauthn_captcha") val webauthnCaptcha: VerificationCredential? = null
)
