package com.quarenia.trade.utils.extensions.perpetual

import android.content.Context
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.subtract2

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

/** The market's money precision; see getMoneyPrecision. */
val PerpetualPosition.moneyPrecision: Int
    @JvmName("moneyPrecisionOf") get() = getMoneyPrecision()

/** The market's money coin; see getMoneyUnit. */
val PerpetualPosition.moneyUnit: String
    @JvmName("moneyUnitOf") get() = getMoneyUnit()

private fun PerpetualPosition.isForwardMarket(): Boolean {
    val info = com.quarenia.trade.utils.PerpetualMarketUtils.onlineMarketByName(market)
        ?: com.quarenia.trade.utils.PerpetualMarketUtils.demoMarketByName(market)
    return info == null || info.type == 1
}

/**
 * Liquidation price of this isolated position once its margin is raised (isAdd) or lowered by
 * amount, at the position's settle price and maintenance margin rate; "+∞" when none exists.
 */
fun PerpetualPosition.getLiquidationPriceForAmount(isAdd: Boolean, amount: String): String {
    val change = amount.ifEmpty { "0" }
    val margin = if (isAdd) {
        marginAmount.orEmpty().ifEmpty { "0" }.add2(change)
    } else {
        marginAmount.orEmpty().ifEmpty { "0" }.subtract2(change)
    }
    val liq = com.quarenia.trade.utils.PerpetualCalc.calcIsolatedLiqPrice(
        margin, "0", side, this.amount.orEmpty().ifEmpty { "0" }, settlePrice.orEmpty().ifEmpty { "0" },
        maintainMargin.orEmpty().ifEmpty { "0" }, isForwardMarket()
    ) ?: return "+∞"
    return java.math.BigDecimal(liq).setScale(getMoneyPrecision(), java.math.RoundingMode.DOWN).toPlainString()
}

/**
 * Margin to add (positive) or take out (negative) so the liquidation price becomes liqPrice:
 * the isolated liquidation formula solved for the margin, less the margin held now.
 */
fun PerpetualPosition.getRiskAdjustedAmount(liqPrice: String): String {
    val x = liqPrice.toBigDecimalOrNull() ?: return "0"
    val q = amount?.toBigDecimalOrNull() ?: return "0"
    val p = settlePrice?.toBigDecimalOrNull() ?: return "0"
    val z = maintainMargin?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
    val held = marginAmount?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
    val s = if (side == 2) java.math.BigDecimal.ONE else java.math.BigDecimal.ONE.negate()
    val mc = java.math.MathContext.DECIMAL64
    val needed = if (isForwardMarket()) {
        // X = (I - S Q P) / (Q (Z - S))  =>  I = X Q (Z - S) + S Q P
        x.multiply(q).multiply(z.subtract(s)).add(s.multiply(q).multiply(p))
    } else {
        // X = Q (Z + S) / (I + S Q / P)  =>  I = Q (Z + S) / X - S Q / P
        if (x.signum() == 0 || p.signum() == 0) return "0"
        q.multiply(z.add(s)).divide(x, mc).subtract(s.multiply(q).divide(p, mc))
    }
    return needed.subtract(held).setScale(getMoneyPrecision(), java.math.RoundingMode.DOWN).toPlainString()
}

/**
 * Profit or loss of closing amount of the position at price, cut to the money precision, with
 * the money coin appended when withUnit (forwardScale/inverseScale override the precision); "" when the price, the amount or the market is missing.
 */
fun formatPriceValue(
    position: PerpetualPosition,
    context: Context,
    price: String?,
    amount: String?,
    withUnit: Boolean,
    forwardScale: Int = -1,
    inverseScale: Int = -1
): String {
    if (price.isNullOrEmpty() || amount.isNullOrEmpty()) return ""
    val info = com.quarenia.trade.utils.PerpetualMarketUtils.onlineMarketByName(position.market)
        ?: com.quarenia.trade.utils.PerpetualMarketUtils.demoMarketByName(position.market)
        ?: return ""
    val raw = if (info.type == 1) {
        com.quarenia.trade.utils.PerpetualMarketUtils.calcPnl(position.side, amount, position.settlePrice, price)
    } else {
        com.quarenia.trade.utils.PerpetualMarketUtils.calcForwardPnl(position.side, amount, info.multiplier, position.settlePrice, price)
    }
    val asked = if (info.type == 1) forwardScale else inverseScale
    val scale = if (asked >= 0) asked else info.moneyPrec
    val value = raw?.toBigDecimalOrNull()?.setScale(scale, java.math.RoundingMode.DOWN)?.toPlainString() ?: return ""
    return if (withUnit) "$value ${position.getMoneyUnit()}" else value
}

/** The position's stop-loss plans; see getOtherStopLossTakeProfits. */
fun PerpetualPosition.getStopLossList(): List<com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss> =
    getOtherStopLossTakeProfits()

/** The position's take-profit plans (type 4), as the plan list's take-profit page reads them. */
fun PerpetualPosition.getTakeProfitList(): List<com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss> =
    getMatchingStopLossTakeProfits()

/** Whether the plan with this id is a take-profit (a type-4 plan of the position). */
fun PerpetualPosition.isTakeProfitById(planId: Long): Boolean = isStopLossById(planId)
