/*
 * Maps a user's optional name and the is_active flag from JSON.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class UserStatus(
    val name: String?,
    @SerializedName("is_active")
    val isActive: Boolean
)
