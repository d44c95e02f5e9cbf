/*
 * Describes a chain read by Gson; Parcelize generates the Parcelable code that lets it travel
 * between Android components.
 */
package com.quarenia.trade.model.assets.asset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChainBean(
    @SerializedName("chain")
    val chain: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("network_name")
    val networkName: String
) : Parcelable
