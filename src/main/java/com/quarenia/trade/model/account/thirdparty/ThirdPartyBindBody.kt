/*
 * Combines an account, login password, source, code and device id with optional verification data:
 * an email code token, an operate token, SMS or TOTP captchas, or a WebAuthn credential.
 */
package com.quarenia.trade.model.account.thirdparty

import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * Only operateToken and smsCaptcha are var; every other field is fixed once built, and each
 * optional field defaults to null.
 */
data class ThirdPartyBindBody(
    val account: String,
    @SerializedName("login_password")
    val loginPassword: String,
    val source: String,
    val code: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String? = null,
    @SerializedName("operate_token")
    var operateToken: String? = null,
    @SerializedName("sms_captcha")
    var smsCaptcha: SmsCaptchaBody? = null,
    @SerializedName("totp_captcha")
    val totpCaptcha: TotpCaptchaBody? = null,
    @SerializedName("webauthn_captcha")
    val webauthnCaptcha: VerificationCredential? = null
)
