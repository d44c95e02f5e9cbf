/*
 * Records one tip between users, with its time, amount and asset. Gson maps the snake_case keys,
 * and the sender's details are nested as a CommentUser.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentTipRecord(
    val id: Long,
    @SerializedName("created_at") val createdAt: Long,
    val amount: String,
    val asset: String,
    @SerializedName("send_user_id") val sendUserId: Long,
    @SerializedName("send_user_info") val sendUserInfo: CommentUser,
    @SerializedName("receive_user_id") val receiveUserId: Long,
) {
    companion object {
        /**
         * Builds sample data stamped with the current time, with CommentUser.mock() as the sender.
         */
        fun mock() = CommentTipRecord(
            id = 1,
            createdAt = System.currentTimeMillis(),
            amount = "10.00",
            asset = "USDT",
            sendUserId = 1001,
            sendUserInfo = CommentUser.mock(),
            receiveUserId = 1002,
        )
    }
}
