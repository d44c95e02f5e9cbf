/*
 * Gson maps these two strings to the JSON keys token and face_with_id_card.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordSecurityResetBody(
    @SerializedName("token")
    val token: String,
    @SerializedName("face_with_id_card")
    val faceWithIdCard: String
)
