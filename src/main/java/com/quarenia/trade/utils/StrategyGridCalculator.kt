/*
 * Computes grid strategy figures from decimal strings using the add2, subtract2, multiply3 and
 * divide2 infix helpers: entry price, investment, per-grid amount, margin, grid count and per-grid
 * profit rate. Entry price, investment and per-grid amount also have inverse variants that take a
 * multiplier and work with the reciprocal of price. Each investment and per-grid amount pair are
 * inverses of each other and share one edge-grid price from topGridPrice or bottomGridPrice. The
 * last chosen leverage is kept per market in KvStore.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.subtract2
import kotlin.math.floor

object StrategyGridCalculator {
    @JvmStatic
    fun calcEntryPrice(
        direction: StrategyGridDirection,
        amount: String,
        bounsBalance: String,
        feeRate: String,
        upperLimit: String,
        lowerLimit: String,
    ): String {
        // With upper 110 and lower 90 the average is 100. LONG subtracts bounsBalance and divides
        // by amount × (1 - feeRate), while SHORT adds it and divides by amount × (1 + feeRate).
        // With amount 2, bounsBalance 10 and feeRate 0, LONG gives 95 and SHORT gives 105.
        val averagePrice = (upperLimit add2 lowerLimit) divide2 "2"
        return if (direction == StrategyGridDirection.SHORT)
            ((amount multiply3 averagePrice) add2 bounsBalance) divide2 (amount multiply3 ("1" add2 feeRate))
        else
            ((amount multiply3 averagePrice) subtract2 bounsBalance) divide2 (amount multiply3 ("1" subtract2 feeRate))
    }

    @JvmStatic
    fun calcInvestment(
        amountPerGrid: String,
        gridCount: String,
        feeRate: String,
        leverage: String,
        lowerPrice: String,
        upperPrice: String,
        direction: StrategyGridDirection,
    ): String {
        val topPrice = topGridPrice(lowerPrice, upperPrice, gridCount, direction)
        // Computes amountPerGrid × (1/leverage + feeRate) × top price × gridCount. With
        // amountPerGrid 1, leverage 10, feeRate 0 and LONG over 90..110 with 10 grids, the top
        // price is 108 and the total is 108.
        return ((amountPerGrid multiply3 (("1" divide2 leverage) add2 feeRate)) multiply3 topPrice) multiply3 gridCount
    }

    @JvmStatic
    fun calcAmountPerGrid(
        investment: String,
        gridCount: String,
        feeRate: String,
        leverage: String,
        lowerPrice: String,
        upperPrice: String,
        direction: StrategyGridDirection,
    ): String {
        val topPrice = topGridPrice(lowerPrice, upperPrice, gridCount, direction)
        // Reverses calcInvestment, so with the same inputs an investment of 108 gives back 1.
        return investment divide2 (((("1" divide2 leverage) add2 feeRate) multiply3 topPrice) multiply3 gridCount)
    }

    @JvmStatic
    fun calcMarginAmount(amount: String, limit: String): String {
        // An empty amount returns "0" before any arithmetic. Otherwise the result is limit × 2 ×
        // amount / (1 - limit), so limit 0.1 and amount 100 give about 22.22.
        return if (amount.isNotEmpty())
            ((limit multiply3 "2") multiply3 amount) divide2 ("1" subtract2 limit)
        else "0"
    }

    @JvmStatic
    fun calcGridCount(
        amount: String,
        upperLimit: String,
        lowerLimit: String,
        upper: String,
    ): String {
        // Clamps the raw count into 2..200: a raw 300 becomes 200, and a raw 1 or a negative count
        // becomes 2.
        val price =
            minOf(
                200,
                maxOf(
                    2, calcRealGridCount(amount, upperLimit, lowerLimit, upper)
                ),
            )
        return price.toString()
    }

    @JvmStatic
    fun calcRealGridCount(
        amount: String,
        upperLimit: String,
        lowerLimit: String,
        upper: String,
    ): Int {
        // An empty amount or upperLimit skips the division and gives 200, which calcGridCount
        // keeps as its maximum.
        if (amount.isEmpty() || upperLimit.isEmpty()) {
            return 200
        }
        val price = maxOf(lowerLimit.toDouble(), upper.toDouble()).toString()

        val dayTotal = ((upperLimit subtract2 amount) divide2 price).toFloat()

        // Floors (upperLimit - amount) / divisor: upperLimit 1000, amount 100 and divisor 3.0 give
        // 300. An amount above upperLimit gives a negative count.
        return floor(
            dayTotal.toDouble()
        ).toFloat().toInt()
    }

    // 做多时取上限价格减去一个网格间距，否则取上限价格
    private fun topGridPrice(
        lowerPrice: String,
        upperPrice: String,
        gridCount: String,
        direction: StrategyGridDirection,
    ): String =
        if (direction == StrategyGridDirection.LONG)
            /**
             * With upper 110, lower 90 and 10 grids, the result is 110 - 20/10 = 108.
             */
            upperPrice subtract2 ((upperPrice subtract2 lowerPrice) divide2 gridCount)
        else upperPrice

    // 做空时取下限价格加上一个网格间距，否则取下限价格
    private fun bottomGridPrice(
        lowerPrice: String,
        upperPrice: String,
        gridCount: String,
        direction: StrategyGridDirection,
    ): String =
        if (direction == StrategyGridDirection.SHORT)
            /**
             * With the same inputs, the result is 90 + 20/10 = 92.
             */
            lowerPrice add2 ((upperPrice subtract2 lowerPrice) divide2 gridCount)
        else lowerPrice

    @JvmStatic
    fun calcInverseEntryPrice(
        direction: StrategyGridDirection,
        amount: String,
        bounsBalance: String,
        feeRate: String,
        multiplier: String,
        upperLimit: String,
        lowerLimit: String,
    ): String {
        val averagePrice = (upperLimit add2 lowerLimit) divide2 "2"
        // Here bounsBalance is scaled by the average price and sits in the divisor. With value
        // 100, average 100, bounsBalance 0.1 and feeRate 0, LONG gives 10000/110 ≈ 90.9 and SHORT
        // gives 10000/90 ≈ 111.1.
        val value = amount multiply3 multiplier
        return if (direction == StrategyGridDirection.SHORT)
            ((value multiply3 ("1" subtract2 feeRate)) multiply3 averagePrice) divide2
                    (value subtract2 (bounsBalance multiply3 averagePrice))
        else
            ((value multiply3 ("1" add2 feeRate)) multiply3 averagePrice) divide2
                    (value add2 (bounsBalance multiply3 averagePrice))
    }

    @JvmStatic
    fun calcInverseInvestment(
        amountPerGrid: String,
        gridCount: String,
        multiplier: String,
        feeRate: String,
        leverage: String,
        lowerPrice: String,
        upperPrice: String,
        direction: StrategyGridDirection,
    ): String {
        val bottomPrice = bottomGridPrice(lowerPrice, upperPrice, gridCount, direction)
        // Uses the reciprocal of the bottom price. With amountPerGrid 1, multiplier 100, leverage
        // 10, feeRate 0 and SHORT over 90..110 with 10 grids, the bottom price is 92 and the
        // result is 100/92 ≈ 1.087.
        return (((amountPerGrid multiply3 multiplier) multiply3 (("1" divide2 leverage) add2 feeRate)) multiply3
                ("1" divide2 bottomPrice)) multiply3 gridCount
    }

    @JvmStatic
    fun calcInverseAmountPerGrid(
        investment: String,
        gridCount: String,
        multiplier: String,
        feeRate: String,
        leverage: String,
        lowerPrice: String,
        upperPrice: String,
        direction: StrategyGridDirection,
    ): String {
        val bottomPrice = bottomGridPrice(lowerPrice, upperPrice, gridCount, direction)
        // Reverses calcInverseInvestment, so with those inputs an investment of about 1.087 gives
        // back 1.
        return investment divide2 (multiplier multiply3
                ((("1" divide2 leverage) add2 feeRate) multiply3 (("1" divide2 bottomPrice) multiply3 gridCount)))
    }

    @JvmStatic
    fun calcMarginAmountByBase(amount: String, limit: String, base: String): String {
        // Works like calcMarginAmount with base in place of 1, so base 1 gives the same results.
        return if (amount.isNotEmpty())
            ((limit multiply3 "2") multiply3 amount) divide2 (base subtract2 limit)
        else "0"
    }

    @JvmStatic
    fun calcGridProfitRate(
        relativeToEntry: Boolean,
        direction: StrategyGridDirection,
        feeRate: String,
        upperPrice: String,
        lowerPrice: String,
    ): String {
        // With feeRate 0, upper 110 and lower 100, relativeToEntry gives 0.1 for LONG and about
        // 0.0909 for SHORT, and the other branch swaps the two values.
        return if (relativeToEntry) {
            if (direction == StrategyGridDirection.SHORT)
                "1" subtract2 (((lowerPrice divide2 upperPrice) multiply3 ("1" add2 feeRate)) divide2 ("1" subtract2 feeRate))
            else
                (((upperPrice divide2 lowerPrice) multiply3 ("1" subtract2 feeRate)) divide2 ("1" add2 feeRate)) subtract2 "1"
        } else {
            if (direction == StrategyGridDirection.SHORT)
                ((upperPrice divide2 lowerPrice) multiply3 ("1" subtract2 feeRate)) subtract2 ("1" add2 feeRate)
            else
                ("1" subtract2 feeRate) subtract2 ((lowerPrice divide2 upperPrice) multiply3 ("1" add2 feeRate))
        }
    }

    fun getLastLeverage(market: String): Int {
        var leverage = 5
        try {
            // Any exception from KvStore is swallowed and the default of 5 is returned. The key
            // holds one value per market.
            leverage = KvStore.getInt2("last_strategy_leverage_$market", 5)
        } catch (e: Exception) {
        }
        return leverage
    }

    fun saveLastLeverage(market: String, leverage: Int) {
        KvStore.putInt2("last_strategy_leverage_$market", leverage)
    }

    fun getLastStrategyLeverage(market: String): Int = getLastLeverage(market)

    fun setLastStrategyLeverage(market: String, leverage: Int) = saveLastLeverage(market, leverage)
}
