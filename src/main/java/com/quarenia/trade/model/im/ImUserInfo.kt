/*
 * Profile fields of an IM user mapped from JSON with Gson; every field is nullable, so a missing
 * key stays null.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImUserInfo(
    @SerializedName("user_id")
    val userId : Long?,
    val nickname : String?,
    @SerializedName("account_name")
    val accountName : String?,
    val avatar : String?,
    val email : String?,
    @SerializedName("created_at")
    val createdAt: Long?
)
