/*
 * Wraps the p2p_lock JSON value, which Gson reads as a string.
 */
package com.quarenia.trade.model.assets.asset

import com.google.gson.annotations.SerializedName

data class LockAsset(
    @SerializedName("p2p_lock")
    val p2pLock: String
)
