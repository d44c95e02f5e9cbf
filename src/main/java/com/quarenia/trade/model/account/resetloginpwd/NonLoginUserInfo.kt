/*
 * Describes a not-logged-in user's phone and second-factor setup for login password reset, mapped
 * by Gson from snake_case JSON keys.
 */
package com.quarenia.trade.model.account.resetloginpwd

import com.google.gson.annotations.SerializedName

/**
 * mobile has no SerializedName, so its JSON key is simply "mobile".
 */
data class NonLoginUserInfo(
    @SerializedName("country_code")
    val countryCode: String,
    val mobile: String,
    @SerializedName("origin_mobile")
    val originMobile: String,
    @SerializedName("has_totp_auth")
    val hasTotpAuth: Boolean,
    @SerializedName("has_webauthn")
    val hasWebauthn: Boolean,
    @SerializedName("protect_type")
    val protectType: String,
)
