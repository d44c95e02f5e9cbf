/*
 * Holds an asset's market status, names and two online timestamps, read from snake_case JSON keys
 * by Gson.
 */
package com.quarenia.trade.model.coin.asset

import com.google.gson.annotations.SerializedName

/**
 * Property onLineTime reads the key online_time.
 */
data class BiddingCountDownAssetBean(

    @SerializedName("market_status")
    val marketStatus: String,
    val asset: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("online_time")
    val onLineTime: Long,
    @SerializedName("market_online_time")
    val marketOnlineTime: Long
)
