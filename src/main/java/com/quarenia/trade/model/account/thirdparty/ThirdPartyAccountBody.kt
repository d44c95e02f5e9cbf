/*
 * Pairs a required code and source with optional verification data: an email code token, an SMS or
 * TOTP captcha body, or a WebAuthn credential, each written by Gson under its snake_case key.
 */
package com.quarenia.trade.model.account.thirdparty

import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * All four verification fields default to null and are var, so they can be filled in after the
 * body is built.
 */
data class ThirdPartyAccountBody(
    val code: String,
    val source: String,
    @SerializedName("email_code_token")
    var emailCodeToken: String? = null,
    @SerializedName("sms_captcha")
    var smsCaptcha: SmsCaptchaBody? = null,
    @SerializedName("totp_captcha")
    var totpCaptcha: TotpCaptchaBody? = null,
    @SerializedName("webauthn_captcha")
    var webauthnCaptcha: VerificationCredential? = null
)
