package com.quarenia.trade.utils.extensions.perpetual

import android.content.Context
import com.quarenia.trade.model.perpetual.PerpetualPosition

/** The unit the position amount is counted in (the base coin, or contracts); see getAmountUnit. */
@JvmName("baseUnitOf")
fun PerpetualPosition.getBaseUnit(context: Context): String = getAmountUnit(context)

fun getBaseUnit(position: PerpetualPosition, context: Context): String = position.getAmountUnit(context)

/** The position helpers under the class name that callers use (PerpetualPositionUtils.x(position)). */
object PerpetualPositionUtils {
    @JvmStatic
    fun getAmountPrecision(position: PerpetualPosition): Int = position.getAmountPrecision()

    @JvmStatic
    fun getLastPrice(position: PerpetualPosition): String = position.getLastPrice()

    @JvmStatic
    fun getMoneyUnit(position: PerpetualPosition): String = position.getMoneyUnit()

    /** Prices are quoted in the market's money coin. */
    @JvmStatic
    fun getPriceUnit(position: PerpetualPosition): String = position.getMoneyUnit()

    @JvmStatic
    fun getBaseUnit(position: PerpetualPosition, context: Context): String = position.getAmountUnit(context)
}

/** The position a list row stands for, or null once it is gone; see findPerpetualPosition. */
fun toPerpetualPosition(item: com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem): PerpetualPosition? =
    item.findPerpetualPosition()

/** The currency the position's money side is shown in; see getMoneyCurrency. */
val PerpetualPosition.moneyCurrency: String
    @JvmName("moneyCurrencyOf") get() = getMoneyCurrency()
