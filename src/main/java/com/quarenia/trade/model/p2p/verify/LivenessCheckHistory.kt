/*
 * Gson-mapped record of one liveness check; only historyId is required, and it implements
 * Serializable for Java serialization.
 */
package com.quarenia.trade.model.p2p.verify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LivenessCheckHistory(
    @SerializedName("history_id") val historyId: String,
    @SerializedName("access_token") val accessToken: String? = null,
    val status: String? = null,
    val reason: String = ""
) : Serializable
