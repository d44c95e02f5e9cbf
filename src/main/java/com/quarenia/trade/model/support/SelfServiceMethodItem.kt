/*
 * Describes one self-service option by title, with optional light and dark logos and web and app
 * URLs read by Gson from snake_case keys.
 */
package com.quarenia.trade.model.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelfServiceMethodItem(
    val title: String,
    @SerializedName("light_logo") val lightLogo: String?,
    @SerializedName("dark_logo") val darkLogo: String?,
    @SerializedName("web_url") val webUrl: String?,
    @SerializedName("app_url") val appUrl: String?
)
