/*
 * Request body for closing a position, serialized by Gson with followHistoryId sent under the key
 * follow_history_id.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingClosePositionBody(
    @SerializedName("follow_history_id")
    var followHistoryId: String,
    var market: String,
)
