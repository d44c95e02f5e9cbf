/*
 * Holds a position's stop-loss and take-profit types and prices as a Parcelable, Gson-mapped
 * class, plus two checks for whether each price is set. By default both types are 3 and both
 * prices are empty strings, so a freshly built instance counts as having neither stop loss nor
 * take profit.
 */
package com.quarenia.trade.model.perpetual

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import com.quarenia.trade.utils.DecimalUtils

@Parcelize
data class PerpetualOpenPosition(
    /**
     * 止损类型
     */
    @SerializedName("stop_loss_type")
    val stopLossType: Int = 3,
    /**
     * 止损价格
     */
    @SerializedName("stop_loss_price")
    val stopLossPrice: String = "",
    /**
     * 止盈类型
     */
    @SerializedName("take_profit_type")
    val takeProfitType: Int = 3,
    /**
     * 止盈价格
     */
    @SerializedName("take_profit_price")
    val takeProfitPrice: String = ""
) : Parcelable

/**
 * True only when the price is non-empty and DecimalUtils compares it as not equal to zero. The
 * empty check runs first, so DecimalUtils never gets an empty string, and a price of zero also
 * counts as unset.
 */
fun PerpetualOpenPosition.hasSetStopLoss(): Boolean {
    return stopLossPrice.isNotEmpty() && DecimalUtils.compareToZero(stopLossPrice) != 0
}

/**
 * Applies the same rule to the take-profit price: an empty price or one equal to zero means take
 * profit is unset.
 */
fun PerpetualOpenPosition.hasSetTakeProfit(): Boolean {
    return takeProfitPrice.isNotEmpty() && DecimalUtils.compareToZero(takeProfitPrice) != 0
}
