/*
 * Holds one token string, mapped by Gson to the JSON key token.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordResetToken(
    @SerializedName("token")
    val token: String
)
