/*
 * Request body for account settings in which every field defaults to null; Gson omits null fields
 * by default, so only assigned values are sent.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class UserAccountSettingBody(
    var name: String? = null,
    var lang: String? = null,
    @SerializedName("display_asset")
    var displayAsset: String? = null,
    @SerializedName("order_confirm")
    var orderConfirm: String? = null,
    @SerializedName("account_name")
    var accountName: String? = null,
    var avatar: String? = null
)
