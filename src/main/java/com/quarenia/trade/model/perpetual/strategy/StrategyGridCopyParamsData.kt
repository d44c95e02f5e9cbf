/*
 * Parcelize generates the Parcelable code for this snapshot of a grid's settings, and every value,
 * including leverage and grid count, is held as a string.
 */
package com.quarenia.trade.model.perpetual.strategy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StrategyGridCopyParamsData(
    val market: String,
    val direction: StrategyGridDirection,
    val leverage: String,
    val openMarginAmount: String,
    val reservedMarginAmount: String,
    val lowestPrice: String,
    val highestPrice: String,
    val gridCount: String,
) : Parcelable
