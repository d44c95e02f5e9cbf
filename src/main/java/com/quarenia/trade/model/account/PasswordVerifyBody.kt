/*
 * Request body that Gson writes as a single login_password field.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PasswordVerifyBody(
    @SerializedName("login_password")
    val loginPassword: String
)
