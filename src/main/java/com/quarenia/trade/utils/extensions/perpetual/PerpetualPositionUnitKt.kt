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

    /**
     * Value of amount of the position's market at price: amount x price on forward markets
     * (forwardScale decimals, in the money coin), amount x multiplier / price on inverse ones
     * (inverseScale decimals, in the base coin); withUnit appends the coin. "" when the market is unknown.
     */
    @JvmStatic
    fun getValue(
        position: PerpetualPosition,
        context: Context,
        price: String,
        amount: String,
        withUnit: Boolean,
        forwardScale: Int,
        inverseScale: Int
    ): String {
        val info = com.quarenia.trade.utils.PerpetualMarketUtils.onlineMarketByName(position.market)
            ?: com.quarenia.trade.utils.PerpetualMarketUtils.demoMarketByName(position.market)
            ?: return ""
        val raw = com.quarenia.trade.utils.PerpetualMarketUtils.calcPositionValue(info.type, info.multiplier, amount, price)
        val scale = if (info.type == 1) forwardScale else inverseScale
        val value = java.math.BigDecimal(raw ?: "0").setScale(scale, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        if (!withUnit) return value
        val unit = if (info.type == 1) position.getMoneyUnit() else info.stock.orEmpty()
        return "$value $unit"
    }
}

/** The position a list row stands for, or null once it is gone; see findPerpetualPosition. */
fun toPerpetualPosition(item: com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem): PerpetualPosition? =
    item.findPerpetualPosition()

/** The currency the position's money side is shown in; see getMoneyCurrency. */
val PerpetualPosition.moneyCurrency: String
    @JvmName("moneyCurrencyOf") get() = getMoneyCurrency()

// Position figures under the names the margin and TP/SL screens use.

/** The liquidation price as shown now; see formatLiqPrice. */
fun PerpetualPosition.currentLiqPrice(context: Context): String = formatLiqPrice(context)

/** A stop price that does not cross the liquidation price; see isPriceValidAgainstLiqPrice. */
fun PerpetualPosition.isLiqPriceSafe(price: String): Boolean = isPriceValidAgainstLiqPrice(price)

/** The unrealized PnL at the mark price, or the dash placeholder when unknown. */
fun PerpetualPosition.formatUnrealizedPnl(context: Context): String = formatPnlOrPlaceholder(context, true)

@get:JvmName("stockPrecisionOf")
val PerpetualPosition.stockPrecision: Int
    get() = getStockPrecision()

/** Margin is kept in the market's money coin. */
fun PerpetualPosition.marginUnit(): String = getMoneyUnit()

fun PerpetualPosition.marginInputPrecision(): Int = getMoneyPrecisionOfPosition()

fun getProfitReal(position: PerpetualPosition): String = position.getFormattedProfitReal()

fun hasStopLossForItem(item: com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem): Boolean =
    item.hasStopLoss()

fun hasTakeProfitForItem(item: com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem): Boolean =
    item.hasTakeProfit()

/** The coin the contract is counted in (the stock side). */
fun com.quarenia.trade.model.perpetual.PerpetualMarketInfo.baseCoinName(): String = stock ?: ""

/** Inverse (coin-margined) contracts are type 2. */
fun com.quarenia.trade.model.perpetual.PerpetualMarketInfo.isInverse(): Boolean = type == 2
