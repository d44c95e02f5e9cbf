/*
 * Gson request body holding an optional password, serialized as withdraw_password.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderFinishBody(
    @SerializedName("withdraw_password") val withdrawPassword: String?
)
