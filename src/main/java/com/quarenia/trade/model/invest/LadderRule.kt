/*
 * One ladder tier: a limit and the rate that tier adds, both kept as strings.
 */
package com.quarenia.trade.model.invest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LadderRule(
    @SerializedName("limit")
    val limit: String,
    val rate: String
) : Parcelable
