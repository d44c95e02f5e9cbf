/*
 * Carries the account profile parsed by Gson, mapping snake_case JSON keys onto these properties.
 */
package com.quarenia.trade.model.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountInfo(
    val name: String,
    @SerializedName("account_name")
    val accountName: String,
    val avatar: String,
    @SerializedName("avatar_key")
    val avatarKey: String,
    @SerializedName("has_set_account_name")
    val hasSetAccountName: Boolean
) : Parcelable
