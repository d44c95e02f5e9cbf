/*
 * Gson request body holding a new daily limit amount plus optional SMS, TOTP and WebAuthn
 * verification payloads.
 */
package com.quarenia.trade.model.onchain

import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * The captcha fields default to null and are var, so they can be set after construction.
 */
data class OnChainModifyDailyLimitBody(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("sms_captcha")
    var smsCaptcha: SmsCaptchaBody? = null,
    @SerializedName("totp_captcha")
    var totpCaptcha: TotpCaptchaBody? = null,
    @SerializedName("webauthn_captcha")
    var webauthnCaptcha: VerificationCredential? = null,
)
