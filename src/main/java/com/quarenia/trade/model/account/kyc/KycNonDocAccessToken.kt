/*
 * Carries a single access token, mapped by Gson to the JSON key access_token.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycNonDocAccessToken(

    @SerializedName("access_token")
    val accessToken: String,
)
