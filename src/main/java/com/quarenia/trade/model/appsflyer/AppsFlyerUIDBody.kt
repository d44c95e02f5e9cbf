/*
 * Gson-mapped body sending two AppsFlyer IDs under af_id and register_af_id, either of which may
 * be null.
 */
package com.quarenia.trade.model.appsflyer

import com.google.gson.annotations.SerializedName

data class AppsFlyerUIDBody(
    @SerializedName("af_id")
    val appsFlyerUID: String?,
    @SerializedName("register_af_id")
    val registerAppsFlyerUID: String?
)
