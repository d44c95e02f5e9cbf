/*
 * Gson writes the tip receiver's id and an amount kept as a String, under snake_case keys.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

// Comment tip
data class CommentTipBody(
    @SerializedName("receive_user_id") val receiveUserId: Long,
    @SerializedName("amount") val amount: String,
) {
    companion object {
        /**
         * Error code 7010 stands for insufficient balance.
         */
        const val HTTP_ERROR_CODE_INSUFFICIENT_BALANCE = 7010
    }
}
