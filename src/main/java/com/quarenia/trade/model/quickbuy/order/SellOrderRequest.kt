/*
 * Gson request that sells against a quote using a withdraw password and business data, plus an
 * optional SMS, TOTP or WebAuthn verification.
 */
package com.quarenia.trade.model.quickbuy.order

import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * The three captcha fields default to null, so a caller can set just the verification it holds and
 * leave the others out.
 */
data class SellOrderRequest(
    @SerializedName("quote_id")
    val quoteId: String?,
    @SerializedName("withdraw_password")
    val withdrawPassword: String?,
    @SerializedName("business_data")
    val businessData: BusinessData?,
    @SerializedName("sms_captcha")
    val smsCaptcha: SmsCaptchaBody? = null,
    @SerializedName("totp_captcha")
    val totpCaptcha: TotpCaptchaBody? = null,
    @SerializedName("webauthn_captcha")
    val webauthnCaptcha: VerificationCredential? = null,
)
