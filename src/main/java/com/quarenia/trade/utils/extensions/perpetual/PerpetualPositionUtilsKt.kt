/*
 * Extension functions turn a perpetual position's raw fields into display strings and derived
 * figures such as position value, PnL, margin, ROE, liquidation estimates and ADL level. Market
 * info, state and asset lookups branch on perpetualTransactionType, so a position must carry the
 * right type before any other call here. Most formatters resolve market info first and fall back
 * to a placeholder ("--" string, "0" or "") when it is missing. Figures are computed by
 * PerpetualMarketUtils, where market type 1 picks one formula and other types a multiplier-based
 * one, then truncated to precisions from market info or PerpetualAssetsManager. buildPositionItem
 * gathers these results into a CurrentPerpetualPositionItem, and sortPositions orders a list of
 * positions for display.
 */
@file:JvmName("PerpetualPositionUtilsKt")

package com.quarenia.trade.utils.extensions.perpetual

import android.content.Context
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualAsset
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualCalc
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiplyBy
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

/**
 * Extension functions for perpetual positions.
 * Transaction type 3 reads from the demo market data, any other type from the online data.
 */

// ==================== Basic Info ====================

private fun PerpetualPosition.getMarketInfo(): PerpetualMarketInfo? =
    if (perpetualTransactionType == 3) PerpetualMarketUtils.demoMarketByName(market)
    else PerpetualMarketUtils.onlineMarketByName(market)

/**
 * Type 3 reads the cached state snapshot and other types the live state; the result is null when
 * the market has no cached state.
 */
private fun PerpetualPosition.getPositionState(): PerpetualStateData? =
    if (perpetualTransactionType == 3) TradeDataCache.getInstance().getPerpetualStateSnapshot(market)
    else TradeDataCache.getInstance().getPerpetualState(market)

/**
 * The asset is keyed by getMoneyCurrency(), so a type-1 market looks up its money currency and
 * other markets their stock currency.
 */
fun PerpetualPosition.getPerpetualAsset(): PerpetualAsset? =
    if (perpetualTransactionType == 3) TradeDataCache.getInstance().getPerpetualAssetSnapshot(getMoneyCurrency())
    else TradeDataCache.getInstance().getPerpetualAsset(getMoneyCurrency())

/**
 * Rebuilds a position from a display item by looking it up again in TradeDataCache.
 */
fun CurrentPerpetualPositionItem.findPerpetualPosition(): PerpetualPosition? {
    // Type 1 and the else branch both read the live position by market; only type 3 reads the
    // snapshot, which is keyed by market and side.
    val position = when (perpetualTransactionType) {
        1 -> TradeDataCache.getInstance().getPerpetualPosition(market)
        3 -> TradeDataCache.getInstance().getPerpetualPositionSnapshot(market, side)
        else -> TradeDataCache.getInstance().getPerpetualPosition(market)
    }
    // Writes the item's transaction type onto the returned position, so later calls on it choose
    // demo or online data the same way the item did.
    position?.perpetualTransactionType = perpetualTransactionType
    return position
}

// ==================== Currency & Unit ====================

fun PerpetualPosition.getMoneyCurrency(): String =
    getMarketInfo()?.let { if (it.type == 1) it.money else it.stock } ?: "USD"

/**
 * Always the market's money field, unlike getMoneyCurrency, which switches to stock for markets
 * other than type 1.
 */
fun PerpetualPosition.getMoneyUnit(): String = getMarketInfo()?.money ?: "USD"

/**
 * Type 1 uses the stock symbol and other types the localized contract unit; an unknown market
 * gives "USDT", while the currency getters above fall back to "USD".
 */
fun PerpetualPosition.getAmountUnit(context: Context): String =
    getMarketInfo()?.let { if (it.type == 1) it.stock else context.getString(R.string.contract_unit) } ?: "USDT"

/**
 * When the market is unknown, the precision getters fall back to fixed defaults: 4 for stock and
 * money, 2 for amount and 8 for price.
 */
fun PerpetualPosition.getStockPrecision(): Int = getMarketInfo()?.stockPrec ?: 4

fun PerpetualPosition.getMoneyPrecision(): Int = getMarketInfo()?.moneyPrec ?: 4

fun PerpetualPosition.getAmountPrecision(): Int = getMarketInfo()?.amountPrec ?: 2

/**
 * Price precision is the money precision for type 1 and the stock precision for other markets.
 */
fun PerpetualPosition.getPricePrecision(): Int =
    getMarketInfo()?.let { if (it.type == 1) it.moneyPrec else it.stockPrec } ?: 8

/**
 * Precision of the margin currency comes from the asset manager; 8 is used when the market is
 * unknown.
 */
fun PerpetualPosition.getMoneyPrecisionOfPosition(): Int =
    if (getMarketInfo() != null) PerpetualAssetsManager.getPrecision(getMoneyCurrency()) else 8

/**
 * In demo mode four currencies get fixed precisions, so ("USDT", true) gives 4, while ("USDT",
 * false) and any other currency use the asset manager's value.
 */
fun getCurrencyPrecision(currency: String, isDemo: Boolean): Int =
    if (isDemo) {
        when (currency) {
            "BTC", "ETH" -> 8
            "USDC", "USDT" -> 4
            else -> PerpetualAssetsManager.getPrecision(currency)
        }
    } else {
        PerpetualAssetsManager.getPrecision(currency)
    }

/**
 * Shared by the PnL formatters so that demo positions use the fixed demo precisions.
 */
private fun PerpetualPosition.getPositionPrecision(): Int =
    getCurrencyPrecision(getMoneyCurrency(), perpetualTransactionType == 3)

// ==================== Position Display ====================

fun PerpetualPosition.getPositionSize(): String = getValueForAmount(amount)

/**
 * Converts a contract amount into the unit chosen in the settings. Forward example: amt 2 at price
 * 100 with the transaction-asset setting off gives 200, cut to moneyPrec. Non-forward example: amt
 * 3, multiplier 10, price 50 with the count setting off gives 0.6, cut to stockPrec. Every other
 * case returns the amount cut to amount precision.
 */
fun PerpetualPosition.getValueForAmount(amt: String): String {
    val info = getMarketInfo() ?: return "0"
    val isForward = info.type == 1
    // Demo positions price with the sign price and others with the last price; a missing price
    // becomes "0" on the next line so the arithmetic still gets a number.
    var price = if (perpetualTransactionType == 3) getSignPrice2() else getLastPrice()
    if (StringMaskUtils.isNullOrEmpty(price)) price = "0"
    // Both flags are true when their setting is off. This pairing matches getUnitLabel, which
    // shows the money symbol or the stock symbol in those same cases.
    val useTxAsset = isForward && !PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()
    val useCount = !isForward && !PerpetualAmountUnitSettings.isInverseAmountUnitCount()
    // truncateTrimmed may return null, which falls back to "0".
    return when {
        useTxAsset -> DecimalUtils.truncateTrimmed(DecimalUtils.multiply(amt, price).toPlainString(), info.moneyPrec)
        useCount -> DecimalUtils.truncateTrimmed(DecimalUtils.divide(DecimalUtils.multiply(amt, info.multiplier).toPlainString(), price).toPlainString(), info.stockPrec)
        else -> DecimalUtils.truncateTrimmed(amt, getAmountPrecision())
    } ?: "0"
}

/**
 * The label follows the same settings branches as getValueForAmount, so the number and its unit
 * stay consistent.
 */
fun PerpetualPosition.getUnitLabel(context: Context): String {
    val info = getMarketInfo() ?: return "USDT"
    return (if (info.type == 1) {
        if (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) info.stock else info.money
    } else {
        if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) context.getString(R.string.contract_unit) else info.stock
    }) ?: "USDT"
}

/**
 * Same source as getPositionState()?.signPrice, but it returns an empty string instead of null
 * when no state is cached.
 */
fun PerpetualPosition.getSignPrice2(): String =
    if (perpetualTransactionType == 3)
        TradeDataCache.getInstance().getPerpetualStateSnapshot(market)?.signPrice ?: ""
    else
        TradeDataCache.getInstance().getPerpetualState(market)?.signPrice ?: ""

/**
 * Index price with the same demo/online split and the same empty-string fallback.
 */
fun PerpetualPosition.getIndexPrice(): String =
    if (perpetualTransactionType == 3)
        TradeDataCache.getInstance().getPerpetualStateSnapshot(market)?.indexPrice ?: ""
    else
        TradeDataCache.getInstance().getPerpetualState(market)?.indexPrice ?: ""

/**
 * Last traded price; getValueForAmount and getRawPnl use it for non-demo or non-mark pricing.
 */
fun PerpetualPosition.getLastPrice(): String =
    if (perpetualTransactionType == 3)
        TradeDataCache.getInstance().getPerpetualStateSnapshot(market)?.last ?: ""
    else
        TradeDataCache.getInstance().getPerpetualState(market)?.last ?: ""

// ==================== Formatted Display ====================

fun PerpetualPosition.formatPositionAmount(context: Context): String {
    // Type 1 value is amount × sign price, and other types multiplier × amount ÷ sign price. For
    // example, multiplier 1, amount 100 and sign price 50 give 2, cut to the margin currency's
    // precision.
    val info = getMarketInfo() ?: return context.getString(R.string.double_dash_placeholder)
    val value = if (info.type == 1)
        DecimalUtils.multiply(amount, getSignPrice2()).toPlainString()
    else
        DecimalUtils.divide(DecimalUtils.multiply(info.multiplier, amount).toPlainString(), getSignPrice2()).toPlainString()
    return DecimalUtils.truncateTrimmed(value, PerpetualAssetsManager.getPrecision(getMoneyCurrency()))
        ?: context.getString(R.string.double_dash_placeholder)
}

fun PerpetualPosition.formatMarkPriceValue(context: Context): String {
    val info = getMarketInfo() ?: return context.getString(R.string.double_dash_placeholder)
    // Needs both market info and cached state; either one missing gives the placeholder.
    val state = getPositionState() ?: return context.getString(R.string.double_dash_placeholder)
    return DecimalUtils.truncateTrimmed(
        PerpetualMarketUtils.calcMarkPriceValue(
            info.type, side, amount, info.multiplier,
            settlePrice, settleVal, leverage, marginAmount, state.signPrice
        ),
        PerpetualAssetsManager.getPrecision(getMoneyCurrency())
    )
}

/**
 * Margin committed at open: openVal 1000 at leverage 10 gives 100.
 */
fun PerpetualPosition.formatOpenValue(): String =
    DecimalUtils.truncateTrimmed(DecimalUtils.divide(openVal, leverage).toPlainString(), PerpetualAssetsManager.getPrecision(getMoneyCurrency()))

/**
 * The literal "Infinity" in liqPrice is shown as the localized infinity string and not parsed as a
 * number.
 */
fun PerpetualPosition.formatLiqPrice(context: Context): String =
    if ("Infinity" == liqPrice) context.getString(R.string.positive_infinity)
    else DecimalUtils.truncateTrimmed(liqPrice, getMoneyPrecision())

/**
 * Margin shown is marginAmount plus unrealized PnL at the mark price, so margin 100 with PnL −20
 * shows 80; the placeholder is shown when the PnL cannot be computed.
 */
fun PerpetualPosition.formatMarginAmount(context: Context): String {
    val raw = getRawPnl(true) ?: return context.getString(R.string.double_dash_placeholder)
    return DecimalUtils.truncateTrimmed(DecimalUtils.add(marginAmount, raw).toPlainString(), getMoneyPrecisionOfPosition())
}

fun PerpetualPosition.formatAvailableBalance(context: Context): String {
    // Demo positions read the available balance from the cache by currency and by whether the
    // position's own type field is 1; other positions read it from the perpetual asset.
    if (perpetualTransactionType == 3) {
        val isForward = type == 1
        val available = TradeDataCache.getInstance().getAvailable(getMoneyCurrency(), isForward)
        return if (StringMaskUtils.isNullOrEmpty(available)) context.getString(R.string.double_dash_placeholder)
        else DecimalUtils.truncateTrimmed(available, PerpetualAssetsManager.getPrecision(getMoneyCurrency()))
    }
    val asset = getPerpetualAsset()
    if (asset != null) {
        return DecimalUtils.truncateTrimmed(asset.available, PerpetualAssetsManager.getPrecision(getMoneyCurrency()))
    }
    return context.getString(R.string.double_dash_placeholder)
}

// Values at or above 100 are shown as low risk
fun formatRiskRate(context: Context, rate: String): String =
    if (rate.isEmpty()) context.getString(R.string.double_dash_placeholder)
    else if (rate.isGreaterThan("100")) context.getString(R.string.low_risk)
    else context.getString(R.string.percent_with_placeholder, rate)

// ==================== PnL ====================

private fun PerpetualPosition.getRawPnl(isMarkPrice: Boolean): String? {
    // Unrealized PnL against the sign (mark) price or the last price, untruncated; null when the
    // market or price is missing. Type 1 calls calcPnl without the multiplier, and other types
    // call calcForwardPnl with it.
    val info = getMarketInfo() ?: return null
    val price = if (isMarkPrice) getPositionState()?.signPrice else getLastPrice()
    if (StringMaskUtils.isNullOrEmpty(price)) return null
    return if (info.type == 1)
        PerpetualMarketUtils.calcPnl(side, amount, settlePrice, price)
    else
        PerpetualMarketUtils.calcForwardPnl(side, amount, info.multiplier, settlePrice, price)
}

/**
 * Unrealized PnL only, at the position precision, or the placeholder when it cannot be computed.
 */
fun PerpetualPosition.formatPnlOrPlaceholder(context: Context, isMarkPrice: Boolean): String {
    val raw = getRawPnl(isMarkPrice) ?: return context.getString(R.string.double_dash_placeholder)
    return DecimalUtils.truncateTrimmed(raw, getPositionPrecision())
}

/**
 * Truncates formatProfitRate, which is unrealized plus realized PnL, to the position precision.
 */
fun PerpetualPosition.formatPnlWithCurrency(isMarkPrice: Boolean): String =
    DecimalUtils.truncateTrimmed(formatProfitRate(isMarkPrice), getPositionPrecision())

/**
 * A missing unrealized PnL counts as "0", so the result falls back to profitReal alone; raw 15
 * with profitReal −5 gives 10.
 */
fun PerpetualPosition.formatProfitRate(isMarkPrice: Boolean): String {
    val raw = getRawPnl(isMarkPrice) ?: "0"
    return DecimalUtils.add(raw, profitReal).toPlainString()
}

/**
 * A missing price gives the placeholder, but a missing market gives "0".
 */
fun PerpetualPosition.formatEstimatedPnl(context: Context, isMarkPrice: Boolean): String {
    val markPrice = if (isMarkPrice) getPositionState()?.signPrice else getLastPrice()
    if (StringMaskUtils.isNullOrEmpty(markPrice)) return context.getString(R.string.double_dash_placeholder)
    return getMarketInfo()?.let {
        PerpetualMarketUtils.calcReturnPercent(
            it.type, side, amount, it.multiplier,
            settlePrice, openVal, markPrice, leverage, profitReal
        )
    } ?: "0"
}

/**
 * Realized PnL cut to the position precision; getProfitAtPrice uses this truncated value too.
 */
fun PerpetualPosition.getFormattedProfitReal(): String =
    DecimalUtils.truncateTrimmed(profitReal, getPositionPrecision())

fun PerpetualPosition.estimatePnl(
    context: Context,
    targetPrice: String,
    quantity: String,
    useSettlePrice: Boolean,
    forwardPrecision: Int? = null,
    inversePrecision: Int? = null,
): String {
    // The empty and zero checks run before the market lookup, so a zero target returns "0" even
    // for an unknown market.
    if (targetPrice.isEmpty()) return ""
    if (targetPrice.isZero()) return "0"
    val info = getMarketInfo() ?: return ""
    // useSettlePrice picks the settle price as the base, otherwise the open price; the caller's
    // precision arguments override the asset-manager precision.
    val basePrice = if (useSettlePrice) settlePrice else openPrice
    val value = if (info.type == 1) {
        PerpetualMarketUtils.calcEstimatedPnl(
            side, basePrice, targetPrice, quantity,
            forwardPrecision ?: PerpetualAssetsManager.getPrecision(getMoneyCurrency())
        )
    } else {
        PerpetualMarketUtils.calcEstimatedContractPnl(
            side, basePrice, targetPrice, quantity, info.multiplier,
            inversePrecision ?: PerpetualAssetsManager.getPrecision(getMoneyCurrency())
        )
    }
    // Null from the calculation becomes an empty string.
    return value ?: ""
}

// ==================== Margin & ROE ====================

private fun PerpetualPosition.getMarginAmountPlain(): String? {
    // Untruncated form of formatMarginAmount's value, used by formatRoe; null when the PnL cannot
    // be computed.
    val raw = getRawPnl(true) ?: return null
    return DecimalUtils.add(marginAmount, raw).toPlainString()
}

/**
 * Position value at the current sign price; it serves as the ROE denominator and as the position
 * value in the risk detail.
 */
fun PerpetualPosition.getMarginRate(): String? =
    getMarketInfo()?.let {
        PerpetualMarketUtils.calcPriceRatio(it.type, it.multiplier, amount, getSignPrice2())
    }

/**
 * ROE is margin ÷ position value for positions whose type field is 1, and (available + margin) ÷
 * position value otherwise. The result is multiplied by 100 at scale 2, so margin 50 over value
 * 500 shows 10.00 in the percent string.
 */
fun PerpetualPosition.formatRoe(context: Context): String {
    val margin = getMarginAmountPlain() ?: "0"
    val rate = getMarginRate() ?: "0"
    val result = if (type == 1) {
        DecimalUtils.divide(margin, rate).toPlainString()
    } else {
        // Positions that are not type 1 need the asset's available balance, so a missing asset
        // gives the placeholder.
        if (getPerpetualAsset() == null) return context.getString(R.string.double_dash_placeholder)
        val available = getPerpetualAsset()?.available
        DecimalUtils.divide(DecimalUtils.add(available, margin).toPlainString(), rate).toPlainString()
    }
    return context.getString(R.string.percent_with_placeholder, DecimalUtils.multiplyScaled(result, "100", 2).toPlainString())
}

/**
 * Empty when the market or sign price is missing; otherwise it passes the formatted margin,
 * maintenance value and position value to PerpetualCalc.calcRiskRate.
 */
fun PerpetualPosition.formatMarginDetail(context: Context): String {
    val info = getMarketInfo() ?: return ""
    val signPrice = getSignPrice2()
    if (signPrice.isEmpty()) return ""
    val margin = formatMarginAmount(context)
    val maintainValue = PerpetualMarketUtils.calcMaintainMarginValue(info.type, amount, info.multiplier, maintainMargin, signPrice)
    val positionValue = PerpetualMarketUtils.calcPriceRatio(info.type, info.multiplier, amount, signPrice)
    return PerpetualCalc.calcRiskRate(margin, maintainValue, positionValue)
}

/**
 * Estimated liquidation price after adding or removing adjustAmount of margin, using the asset's
 * available balance, or "0" when there is no asset.
 */
fun PerpetualPosition.getEstimatedLiqPrice(isAdd: Boolean, adjustAmount: String): String {
    val info = getMarketInfo() ?: return "0"
    val available = getPerpetualAsset()?.available ?: "0"
    val liqPrice = PerpetualMarketUtils.calcLiqPriceAfterMarginChange(
        info.type, side, type, isAdd, adjustAmount, available,
        marginAmount, settleVal, settlePrice, maintainMargin
    )
    // A zero or negative estimate is shown as "0" for type-1 markets and "+∞" for others; a
    // positive one is formatted to money precision.
    val result = if (DecimalUtils.signum(liqPrice) <= 0) {
        if (info.type == 1) "0" else "+\u221e"
    } else {
        DecimalUtils.formatScaled(liqPrice, getMoneyPrecision())
    }
    return result ?: "0"
}

/**
 * Limit on how much margin can be adjusted; the unrealized PnL passed in may be null when no mark
 * price is cached.
 */
fun PerpetualPosition.getMarginAdjustLimit(adjustAmount: String): String {
    val info = getMarketInfo() ?: return "0"
    return DecimalUtils.toPlainText(
        PerpetualMarketUtils.calcMarginAdjustLimit(
            info.type, side, adjustAmount, getRawPnl(true),
            settleVal, maintainMargin, marginAmount, amount
        )
    ) ?: "0"
}

// ==================== Stop Loss & Take Profit ====================

fun PerpetualPosition.getMatchingStopLossTakeProfits(): List<PerpetualPositionProfitLoss> =
    stopLossTakeProfit.filter { isStopLossById(it.id) }.sortedWith { a, b ->
        if (side == 2) java.math.BigDecimal(a.price).compareTo(java.math.BigDecimal(b.price))
        else java.math.BigDecimal(b.price).compareTo(java.math.BigDecimal(a.price))
    }

/**
 * Plans that are not type 4, sorted in the opposite price order to getMatchingStopLossTakeProfits:
 * descending for side 2 and ascending otherwise. buildPositionItem shows the first entry of each
 * list.
 */
fun PerpetualPosition.getOtherStopLossTakeProfits(): List<PerpetualPositionProfitLoss> =
    stopLossTakeProfit.filter { !isStopLossById(it.id) }.sortedWith { a, b ->
        if (side == 2) java.math.BigDecimal(b.price).compareTo(java.math.BigDecimal(a.price))
        else java.math.BigDecimal(a.price).compareTo(java.math.BigDecimal(b.price))
    }

/**
 * A plan counts as a stop loss when its type is 4; an unknown id gives false, and when ids repeat
 * the first entry decides.
 */
fun PerpetualPosition.isStopLossById(planId: Long): Boolean {
    val plan = stopLossTakeProfit?.firstOrNull { it.id == planId } ?: return false
    return plan.type == 4
}

/**
 * A stop loss exists only when the price string is non-empty and not numerically zero.
 */
fun PerpetualPosition.hasStopLoss(): Boolean =
    stopLossPrice.isNotEmpty() && DecimalUtils.signum(stopLossPrice) != 0

/**
 * Same rule applied to a display item.
 */
fun CurrentPerpetualPositionItem.hasStopLoss(): Boolean =
    stopLossPrice.isNotEmpty() && DecimalUtils.signum(stopLossPrice) != 0

/**
 * Same non-empty and non-zero rule for the take-profit price.
 */
fun PerpetualPosition.hasTakeProfit(): Boolean =
    takeProfitPrice.isNotEmpty() && DecimalUtils.signum(takeProfitPrice) != 0

fun CurrentPerpetualPositionItem.hasTakeProfit(): Boolean =
    takeProfitPrice.isNotEmpty() && DecimalUtils.signum(takeProfitPrice) != 0

/**
 * Sorts by time in descending order.
 */
fun PerpetualPosition.sortStopLossTakeProfitsByTime(): List<PerpetualPositionProfitLoss> =
    stopLossTakeProfit.sortedWith { a, b -> b.time.compareTo(a.time) }

// A price is rejected when it lies within 1% of the liquidation price on the losing side
fun PerpetualPosition.isPriceValidAgainstLiqPrice(price: String): Boolean {
    // An empty price and an infinite liquidation price are both accepted.
    if (price.isEmpty()) return true
    if ("Infinity" == liqPrice) return true
    // With liqPrice 100, a side-2 position rejects any price at or below 101; other sides reject
    // any price at or above 99.
    return !(if (side == 2) price.isLessOrEqual(liqPrice.multiplyBy("1.01"))
    else price.isGreaterOrEqual(liqPrice.multiplyBy("0.99")))
}

// ==================== Position Item (Display) ====================

fun PerpetualPosition.buildPositionItem(
    context: Context,
    isMarkPrice: Boolean,
    price: String,
): CurrentPerpetualPositionItem? {
    // Returns null for an unknown market; each getter below still resolves the market again on its
    // own.
    if (getMarketInfo() == null) return null

    // Arguments are positional, so their order must match the CurrentPerpetualPositionItem
    // constructor exactly.
    return CurrentPerpetualPositionItem(
        positionId,
        market,
        type,
        side,
        getAdlLevel(),
        getPositionSize(),
        getUnitLabel(context),
        formatPnlOrPlaceholder(context, isMarkPrice),
        getFormattedProfitReal(),
        formatPnlWithCurrency(isMarkPrice),
        leverage,
        getMoneyCurrency(),
        getPricePrecision(),
        getMoneyUnit(),
        formatEstimatedPnl(context, isMarkPrice),
        DecimalUtils.truncateTrimmed(openPrice, getMoneyPrecision()),
        formatLiqPrice(context),
        formatMarginAmount(context),
        formatRoe(context),
        if (getMatchingStopLossTakeProfits().isEmpty()) "" else getMatchingStopLossTakeProfits().first().price,
        if (getOtherStopLossTakeProfits().isEmpty()) "" else getOtherStopLossTakeProfits().first().price,
        isMarkPrice,
        perpetualTransactionType,
        stopLossTakeProfit.size,
        price,
        createTime,
        settlePrice,
        getProfitAtPrice(price),
        DecimalUtils.truncateTrimmed(getSignPrice2(), getMoneyPrecision()),
        marginAmount.roundDown(getMoneyPrecisionOfPosition()).stripTrailingZeros(),
        if (type == 1) {
            // Type-1 positions compute the risk rate locally from formatMarginDetail.
            formatMarginDetail(context).stripTrailingZeros()
        } else {
            // Other positions use the position's riskRate field, converted to a percent and
            // rounded down to 2 places, or an empty string when it is missing.
            val rateText = riskRate
            if (rateText.isNullOrEmpty()) "" else rateText.toPercent().roundDown(2).stripTrailingZeros()
        },
    )
}

// ==================== Sorting ====================

private fun PerpetualPosition.getSideIndex(): Int = if (side == 2) 0 else 1

/**
 * Side 2 gets key 0, so it sorts ahead of the other side.
 */
fun PerpetualPosition.getSideSortKey(): Int = getSideIndex()

/**
 * Positions in currentMarket come first, ordered by side. A null or empty currentMarket treats
 * every position as belonging to another market.
 */
fun List<PerpetualPosition>.sortPositions(currentMarket: String?): List<PerpetualPosition> {
    val (currentMarketPositions, otherPositions) = if (currentMarket.isNullOrEmpty()) {
        emptyList<PerpetualPosition>() to this
    } else {
        val (current, other) = partition { it.market == currentMarket }
        current to other
    }

    val current = currentMarketPositions.sortedBy { it.getSideSortKey() }

    // Other markets are grouped, and each group is ordered by its earliest createTime, newest
    // first: a market whose earliest position has time 200 comes before one with 100.
    val otherGroups = otherPositions
        .groupBy { it.market }
        .values
        .sortedByDescending { group -> group.minOf { it.createTime } }

    // Within each group, positions are ordered by side; sortedBy is stable, so equal keys keep
    // their input order.
    val other = otherGroups.flatMap { group -> group.sortedBy { it.getSideSortKey() } }

    return current + other
}

// ==================== ADL ====================

fun PerpetualPosition.getAdlLevel(): Int {
    // p is the position's relative standing from adlSort and total, bucketed into levels 1–5. With
    // total 10, adlSort 1 gives p = 1.0 and level 5, and adlSort 10 gives 0.1 and level 1. Totals
    // below 5, including 0, use (6 − adlSort) ÷ 5, so no division by total occurs.
    val asort = adlSort.toFloat()
    val total = this.total.toFloat()
    val p = if (total < 5) (6 - asort) / 5 else (total - asort + 1) / total
    return when {
        p < 0.2f -> 1
        p < 0.4f -> 2
        p < 0.6f -> 3
        p < 0.8f -> 4
        else -> 5
    }
}

// ==================== Price Calculation ====================

fun PerpetualPosition.getProfitAtPrice(price: String): String {
    // Profit if the position closed at price. Type 1 calls calcProfitAmount and other types
    // calcAdjustedProfit with the multiplier; both use the truncated realized PnL and the money
    // precision, and null becomes "0".
    val info = getMarketInfo() ?: return "0"
    val value = if (info.type == 1) {
        PerpetualMarketUtils.calcProfitAmount(
            side, settlePrice, getFormattedProfitReal(), amount, price, info.moneyPrec
        )
    } else {
        PerpetualMarketUtils.calcAdjustedProfit(
            side, settlePrice, getFormattedProfitReal(), amount, price, info.multiplier, info.moneyPrec
        )
    }
    return value ?: "0"
}
