/*
 * Immutable record of one perpetual trial position detail: amount, deal price and profit are
 * floats, open price and creation time stay strings, plus its position info.
 */
package com.quarenia.trade.model.perpetualtrial

data class UIPerpetualTrialPositionDetailItem(
    val id: Int,
    val dataType: String,
    val amount: Float,
    val dealPrice: Float,
    val profitReal: Float,
    val openPrice: String,
    val createTime: String,
    val positionInfo: PerpetualTrialPositionInfo,
)
