/*
 * Computes perpetual-contract figures as decimal strings: position values, amounts summed over
 * cached positions, margins, openable size and estimated liquidation prices. Each formula branches
 * on forward contracts (market type 1, value amount × price) and inverse contracts (value amount ×
 * multiplier / price). The demo liquidation entry points read the current position, the
 * cross-margin account and the side positions from the shared TradeDataCache singleton. From the
 * pending order they derive side, quantity, average price, realized exposure, fee and tier margin
 * rate, then pass these to the one-way, two-way or isolated solvers. Those solvers return null
 * when the quantity or denominator is zero or the solved price is not positive. Most arithmetic
 * goes through the string extension helpers, while unitCost and its two callers use BigDecimal
 * directly.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.uicommon.extension.abs
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2

/**
 * Stateless holder of formulas; the only shared state it touches is TradeDataCache, which it reads
 * but never writes.
 */
object PerpetualCalc {

    /**
     * 合约头寸价值计算
     * @param amount 数量
     * @param price 价格
     * @param divisor 除数
     * @param info 市场信息（type & multiplier）
     */
    fun calcPositionValue(amount: String, price: String, divisor: String, info: PerpetualMarketInfo): String {
        // Both values are checked before any division; a zero price would also zero the forward
        // product.
        if (divisor.signum() == 0 || price.signum() == 0) {
            return "0"
        }
        // Any type other than 1 takes the inverse formula. Example inverse: amount 10, multiplier
        // 100, price 50000, divisor 1 gives 10 × 100 / 50000 = 0.02. Example forward: amount 2 at
        // price 30000 with divisor 1 gives 60000. Results are cut down to 8 decimals.
        if (info.type != 1) {
            // 反向合约: amount * multiplier / price
            return amount.multiply3(info.multiplier).divide2(price).divide2(divisor).roundDown(8).stripTrailingZeros()
        } else {
            // 正向合约: amount * price
            return amount.multiply3(price).divide2(divisor).roundDown(8).stripTrailingZeros()
        }
    }

    /**
     * Sums position value divided by rate over cached positions: amount × price / rate forward,
     * amount × multiplier / price / rate inverse. One-way mode values every position at the
     * market's sign price (or last price), two-way at each position's own open price. Returns null
     * when rate is not positive, the market is unknown, no position is found or none qualifies;
     * with rounded false the untruncated sum is returned.
     */
    fun calcTotalPnl(
        marketName: String,
        rate: String,
        side: Int,
        mode: Int,
        positionSide: Int? = null,
        rounded: Boolean = true
    ): String? {
        if (!rate.isPositive()) {
            return null
        }
        val market = PerpetualMarketUtils.demoMarketByName(marketName) ?: return null
        val isLongSide = side == 2
        val isTwoWay = mode == 1
        val positionDataCache = TradeDataCache.getInstance()
        // Side 2 in two-way mode (mode 1) reads only the positionSide entry and needs positionSide
        // set; side 2 in one-way collects the side-2 and side-1 entries; any other side reads the
        // single market position whatever the mode.
        val positions = when {
            isLongSide && isTwoWay -> {
                if (positionSide == null) {
                    return null
                }
                listOfNotNull(positionDataCache.getPositionBySide(marketName, positionSide))
            }
            isLongSide -> {
                listOfNotNull(
                    positionDataCache.getPositionBySide(marketName, 2),
                    positionDataCache.getPositionBySide(marketName, 1)
                )
            }
            else -> {
                listOfNotNull(positionDataCache.getPosition(marketName))
            }
        }
        if (positions.isEmpty()) {
            return null
        }
        val isForward = market.type == 1
        var pnl = "0"
        // Use the existing sign price for one-way mode; fall back to the last price if missing.
        // Two-way ignores marketPrice.
        val marketPrice = if (!isTwoWay) {
            val perpetualStateData = positionDataCache.getPerpetualStateSnapshot(marketName)
            perpetualStateData?.signPrice?.takeIf { it.isPositive() }
                ?: perpetualStateData?.last?.takeIf { it.isPositive() }
        } else {
            null
        }
        // One-way has no price to value positions without a positive sign or last price, so it
        // returns null instead of a zero sum.
        if (!isTwoWay && marketPrice == null) {
            return null
        }
        var hasAvailablePosition = false
        // Entries without a positive amount, or two-way entries without a positive open price, are
        // skipped; hasAvailablePosition records whether any entry contributed, so an all-skipped
        // list yields null rather than "0".
        positions.forEach { position ->
            val amount = position.amount?.takeIf { it.isNotEmpty() }?.takeIf { it.isPositive() } ?: return@forEach
            // One-way uses the market price; two-way uses the per-side open price.
            val price = if (isTwoWay) {
                position.openPrice?.takeIf { it.isNotEmpty() }?.takeIf { it.isPositive() } ?: return@forEach
            } else {
                marketPrice ?: return@forEach
            }
            pnl = pnl.add2(
                if (isForward) {
                    amount.multiply3(price).divide2(rate)
                } else {
                    amount.multiply3(market.multiplier).divide2(price).divide2(rate)
                }
            )
            hasAvailablePosition = true
        }
        if (!hasAvailablePosition) {
            return null
        }
        // Truncates toward zero at 8 decimals, the same cut calcPositionValue applies.
        return if (rounded) {
            pnl.roundDown(8).stripTrailingZeros()
        } else {
            pnl
        }
    }

    /**
     * 风险敞口
     * @param side 方向
     * @param amount 数量
     * @param price 开仓价
     * @param price2 成交价
     * @param rate 合约乘数
     */
    private fun calcExposure(side: Int, amount: String, price: String, price2: String, rate: String, isForward: Boolean): String {
        // Gain on amount moving from price (open) to price2 (fill): side 2 earns price2 − price,
        // other sides price − price2; inverse uses rate × (1/price − 1/price2) with the same sign
        // rule. Example forward: side 2, amount 2, 100 to 110 gives 20; side 1 gives −20. A zero
        // price on either end gives "0".
        if (price.signum() == 0 || price2.signum() == 0) {
            return "0"
        }
        return if (isForward) {
            amount.multiply3(if (side == 2) price2.subtract2(price) else price.subtract2(price2))
        } else {
            amount.multiply3(rate).multiply3(if (side == 2) "1".divide2(price).subtract2("1".divide2(price2)) else "1".divide2(price2).subtract2("1".divide2(price)))
        }
    }

    /**
     * 名义仓位
     * @param amount 数量
     * @param price 价格
     * @param divisor 除数
     * @param info 市场信息
     */
    private fun calcNotional(amount: String, price: String, divisor: String, info: PerpetualMarketInfo): String {
        // Forward (type 1) is amount × price / divisor, otherwise amount × multiplier / price /
        // divisor; demo callers pass leverage as divisor. Example forward: 3 at 200 with divisor
        // 10 gives 60. Only the divisor is checked here.
        if (divisor.signum() == 0) {
            return "0"
        }
        if (1 == info.type) {
            return amount.multiply3(price).divide2(divisor)
        } else {
            return amount.multiply3(info.multiplier).divide2(price).divide2(divisor)
        }
    }

    /**
     * Cross-margin one-way liquidation price X with s = +1 for side 2 and −1 otherwise. Forward X
     * = (base − s·Q·P) / (Q·(Z − s)); inverse X = Q·(Z + s) / (base + s·Q/P). Example forward: s
     * 1, base 100, Q 1, P 1000, Z 0.005 gives −900 / −0.995 ≈ 904.52. Zero quantity, zero
     * denominator or X ≤ 0 returns null.
     */
    fun calcCrossLiqPriceOneWay(
        equity: String,
        maintenanceMargin: String,
        unrealizedPnl: String,
        walletAmount: String,
        reserve: String,
        fee: String,
        side: Int,
        quantity: String,
        price: String,
        marginRate: String,
        isForward: Boolean,
    ): String? {
        if (quantity.signum() == 0) return null

        val s = if (side == 2) "1" else "-1"

        // base = E − U − F + R − M + W, the account terms both branches share; the two-way solver
        // builds the same expression.
        val base = equity.subtract2(unrealizedPnl).subtract2(fee).add2(reserve).subtract2(maintenanceMargin).add2(walletAmount)

        val result = if (isForward) {
            val numerator = base.subtract2(s.multiply3(quantity).multiply3(price))
            val denominator = quantity.multiply3(marginRate.subtract2(s))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "crossLiq.oneWay.forward denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        } else {
            val numerator = quantity.multiply3(marginRate.add2(s))
            val denominator = base.add2(s.multiply3(quantity).divide2(price))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "crossLiq.oneWay.inverse denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        }

        Logger.logDebug(
            "PerpetualCalc",
            "crossLiq.oneWay isForward=$isForward S=$s Q=$quantity P=$price Z=$marginRate " +
                "E=$equity U=$unrealizedPnl F=$fee R=$reserve M=$maintenanceMargin W=$walletAmount base=$base => X=$result"
        )
        return result
    }

    /**
     * Two-way version with the opposite leg Q′ at P′. Forward X = (base − s·(Q·P − Q′·P′)) / ((Q +
     * Q′)·Z − (Q − Q′)·s); inverse X = ((Q + Q′)·Z + (Q − Q′)·s) / (base + s·(Q/P − Q′/P′)). With
     * Q′ = 0 the forward form reduces to the one-way formula. Only a zero total quantity is
     * rejected before computing.
     */
    fun calcCrossLiqPriceTwoWay(
        equity: String,
        maintenanceMargin: String,
        unrealizedPnl: String,
        walletAmount: String,
        reserve: String,
        fee: String,
        side: Int,
        quantity: String,
        price: String,
        otherQuantity: String,
        otherPrice: String,
        marginRate: String,
        isForward: Boolean,
    ): String? {
        val totalQuantity = quantity.add2(otherQuantity)
        if (totalQuantity.signum() == 0) return null

        val s = if (side == 2) "1" else "-1"

        val base = equity.subtract2(unrealizedPnl).subtract2(fee).add2(reserve).subtract2(maintenanceMargin).add2(walletAmount)

        val result = if (isForward) {
            val numerator = base.subtract2(s.multiply3(quantity.multiply3(price).subtract2(otherQuantity.multiply3(otherPrice))))
            val denominator = totalQuantity.multiply3(marginRate).subtract2((quantity.subtract2(otherQuantity)).multiply3(s))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "crossLiq.twoWay.forward denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        } else {
            val numerator = totalQuantity.multiply3(marginRate).add2(quantity.subtract2(otherQuantity).multiply3(s))
            val denominator = base.add2(s.multiply3(quantity.divide2(price).subtract2(otherQuantity.divide2(otherPrice))))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "crossLiq.twoWay.inverse denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        }

        Logger.logDebug(
            "PerpetualCalc",
            "crossLiq.twoWay isForward=$isForward S=$s Q=$quantity P=$price Q'=$otherQuantity P'=$otherPrice Z=$marginRate " +
                "E=$equity U=$unrealizedPnl F=$fee R=$reserve M=$maintenanceMargin W=$walletAmount base=$base => X=$result"
        )
        return result
    }

    /**
     * Maps zero as well as negative results to null, so only positive prices leave the solvers.
     */
    private fun nonNegative(value: String): String? = if (value.signum() <= 0) null else value

    /**
     * 计算模拟交易全仓估算强平价
     * @param isBuy 买卖方向
     * @param isTwoWay 是否双向持仓
     * @param orderAmount 成交数量
     * @param orderPrice 成交价格
     * @param taker taker费率
     * @param info 市场信息
     * @return 估算强平价
     */
    fun calcDemoCrossLiqPrice(
        isBuy: Boolean,
        isTwoWay: Boolean,
        orderAmount: String,
        orderPrice: String,
        taker: String,
        info: PerpetualMarketInfo
    ): String? {
        // Cross-margin estimate for after the order fills. The collateral asset is money for
        // forward markets and stock for inverse; E and M come from that asset's cross-margin info,
        // and without it the result is null.
        val isForward = info.type == 1
        val position = getPosition(isBuy, isTwoWay, info.name)
        val asset = if (isForward) info.money else info.stock
        val tcInfo = TradeDataCache.getInstance().getCrossMarginInfo(asset)
        if (tcInfo == null) {
            Logger.logDebug(
                "PerpetualCalc",
                "demoCrossLiqEntry market=${info.name} asset=$asset crossMarginInfo=null, return null"
            )
            return null
        }
        // E 账户权益、M 维持保证金：取自全仓账户
        val E = tcInfo.realMarginAmount
        val M = tcInfo.realMaintenMarginAmount
        Logger.logDebug(
            "PerpetualCalc",
            "demoCrossLiqEntry market=${info.name} asset=$asset isBuy=$isBuy isTwoWay=$isTwoWay isForward=$isForward " +
                "orderAmount=$orderAmount orderPrice=$orderPrice taker=$taker " +
                "prevPosSide=${position?.side} prevPosAmount=${position?.amount} prevPosOpenPrice=${position?.openPrice} " +
                "E=$E M=$M"
        )
        // U：各持仓未实现盈亏合计；W：各持仓维持保证金合计
        var U = "0"
        var W = "0"
        // U and W add up every side position of the market, counting missing values as zero.
        TradeDataCache.getInstance().getSidePositions(info.name)?.forEach { pos ->
            U = U.add2(pos.profitUnreal ?: "0")
            W = W.add2(pos.maintainMarginAmount ?: "0")
        }
        // S, Q and P describe the position left after the order; R is exposure realized by a
        // close, Z the tier margin rate, and otherQuantity/otherPrice the opposite two-way leg.
        val S: Int
        var Q: String
        var P = orderPrice
        var R = "0"
        var Z = "0"
        var otherQuantity = "0"
        var otherPrice = "0"
        if (!isTwoWay) {
            // For sides 1 and 2 this holds when the order runs against the held position (sell
            // against side 2, buy against side 1); cq = held − order then picks partial close,
            // full close or reversal.
            if (position != null && (position.side != 2 || !isBuy) && (position.side != 1 || isBuy)) {
                val cq = position.amount.subtract2(orderAmount)
                if (cq.signum() > 0) {
                    // 部分平仓
                    S = position.side
                    // Example: held 10, order 4 gives Q 6 at the old open price, and R is the
                    // exposure on the 4 closed at orderPrice.
                    Q = cq
                    P = position.openPrice
                    R = calcExposure(position.side, orderAmount, position.openPrice ?: "0", orderPrice, info.multiplier, isForward)
                } else if (cq.signum() == 0) {
                    // 完全平仓
                    return null
                } else {
                    // 反向开仓
                    S = if (isBuy) 2 else 1
                    // Example: held 4, order 10 gives Q 6 on the new side at orderPrice; R covers
                    // all 4 closed contracts.
                    Q = cq.abs()
                    R = calcExposure(position.side, position.amount, position.openPrice ?: "0", orderPrice, info.multiplier, isForward)
                }
            } else {
                // Same direction or no position: quantities add and P is the weighted average,
                // e.g. 2 at 100 plus 3 at 110 gives 5 at 106.
                S = if (isBuy) 2 else 1
                Q = (position?.amount ?: "0").add2(orderAmount)
                P = calcAveragePrice(position?.amount, position?.openPrice, orderAmount, orderPrice)
            }
        } else {
            // In two-way mode the order only adds to its own side; the opposite side, looked up
            // with the other side code, counts only if its amount is positive.
            S = if (isBuy) 2 else 1
            Q = (position?.amount ?: "0").add2(orderAmount)
            P = calcAveragePrice(position?.amount, position?.openPrice, orderAmount, orderPrice)
            // 反方向持仓
            TradeDataCache.getInstance().getPositionBySide(info.name, if (isBuy) 1 else 2)?.let {
                if (it.amount.signum() > 0) {
                    otherQuantity = it.amount
                    otherPrice = it.openPrice ?: "0"
                }
            }
        }
        // Guards the solvers against a zero quantity, e.g. a zero order with no held position.
        if (Q.signum() == 0) {
            return null
        }
        // Taker fee on the order value: forward amount × price × taker, inverse amount ×
        // multiplier / price × taker.
        val F = if (isForward) {
            orderAmount.multiply3(orderPrice).multiply3(taker)
        } else {
            orderAmount.multiply3(info.multiplier).divide2(orderPrice).multiply3(taker)
        }
        // 双向持仓按本方向与反方向数量之和查询档位
        val tierQuantity = if (isTwoWay) Q.add2(otherQuantity) else Q
        // The tier lookup takes contract counts before multiplier scaling; with no tier or no
        // marginRate, Z stays "0".
        PositionLevelUtils.getDemoPositionLevelByPrice(info.name, tierQuantity)?.let { item ->
            item.marginRate?.let { Z = it }
        }
        // Scaling after the tier lookup converts inverse contract counts to multiplier units for
        // the solvers; otherQuantity is scaled the same way.
        if (!isForward) {
            Q = Q.multiply3(info.multiplier)
        }
        otherQuantity = if (isForward) otherQuantity else otherQuantity.multiply3(info.multiplier)
        return if (isTwoWay) {
            calcCrossLiqPriceTwoWay(E, M, U, W, R, F, S, Q, P, otherQuantity, otherPrice, Z, isForward)
        } else {
            calcCrossLiqPriceOneWay(E, M, U, W, R, F, S, Q, P, Z, isForward)
        }
    }

    /**
     * 计算模拟交易逐仓估算强平价
     * @param isBuy 买卖方向
     * @param isTwoWay 是否双向持仓
     * @param orderAmount 成交数量
     * @param orderPrice 成交价格
     * @param leverage 杠杆
     * @param info 市场信息
     * @return 估算强平价
     */
    fun calcDemoIsolatedLiqPrice(
        isBuy: Boolean,
        isTwoWay: Boolean,
        orderAmount: String,
        orderPrice: String,
        leverage: String,
        info: PerpetualMarketInfo
    ): String? {
        val isForward = info.type == 1
        val position = getPosition(isBuy, isTwoWay, info.name)
        // I：已占用保证金（持仓 marginAmount）
        val I = position?.marginAmount ?: "0"
        var S = 2
        var Q: String
        var P = orderPrice
        var Ia: String
        Logger.logDebug(
            "PerpetualCalc",
            "demoIsolatedLiqEntry market=${info.name} isBuy=$isBuy isTwoWay=$isTwoWay isForward=$isForward " +
                "orderAmount=$orderAmount orderPrice=$orderPrice lev=$leverage " +
                "prevPosSide=${position?.side} prevPosAmount=${position?.amount} prevPosOpenPrice=${position?.openPrice} " +
                "prevOccupiedMargin=$I"
        )
        if (!isTwoWay) {
            // Same direction or no position in one-way mode: quantities add, P is weighted, and Ia
            // is the order's notional over leverage.
            if (position == null || position.side == 2 && isBuy || position.side == 1 && !isBuy) {
                S = if (isBuy) 2 else 1
                Q = (position?.amount ?: "0").add2(orderAmount)
                P = calcAveragePrice(position?.amount, position?.openPrice, orderAmount, orderPrice)
                Ia = calcNotional(orderAmount, orderPrice, leverage, info)
            } else {
                val amount = position.amount
                val cq = amount.subtract2(orderAmount)
                when {
                    cq.signum() > 0 -> {
                        S = position.side
                        Q = cq
                        P = position.openPrice
                        // A partial close releases margin pro rata: I 50, held 10, closing 4 gives
                        // Ia −20, leaving 30 for the remaining 6.
                        Ia = if (amount.isPositive()) {
                            "0".subtract2(I.multiply3(orderAmount).divide2(amount))
                        } else {
                            "0"
                        }
                    }
                    cq.signum() == 0 -> {
                        return null
                    }
                    else -> {
                        S = if (isBuy) 2 else 1
                        Q = cq.abs()
                        // On reversal Ia = new margin − I, so I + Ia equals the margin for |cq| at
                        // orderPrice.
                        Ia = calcNotional(Q, orderPrice, leverage, info).subtract2(I)
                    }
                }
            }
        } else {
            // Two-way orders only add to their own side, so Ia is just the order's notional over
            // leverage.
            S = if (isBuy) 2 else 1
            Q = (position?.amount ?: "0").add2(orderAmount)
            P = calcAveragePrice(position?.amount, position?.openPrice, orderAmount, orderPrice)
            Ia = calcNotional(orderAmount, orderPrice, leverage, info)
        }
        if (Q.signum() == 0) {
            return null
        }
        var Z = "0"
        // Tier chosen by the unscaled quantity; Z stays "0" when no tier or marginRate is found.
        PositionLevelUtils.getDemoPositionLevelByPrice(info.name, Q)?.let { item ->
            item.marginRate?.let { Z = it }
        }
        if (!isForward) {
            Q = Q.multiply3(info.multiplier)
        }
        return calcIsolatedLiqPrice(I, Ia, S, Q, P, Z, isForward)
    }

    /**
     * 风险金额
     * @param mode 保证金模式
     * @param isForward 正向合约
     * @param contractSize 合约大小（反向使用）
     * @param price 价格
     * @param quantity 数量
     * @param rate 杠杆或风险档位倍率
     * @param fee taker 费率
     */
    fun calcRiskAmount(
        mode: Int,
        isForward: Boolean,
        contractSize: String,
        price: String,
        quantity: String,
        rate: String,
        fee: String
    ): String {
        // Mode 4, or a zero price, quantity or rate, gives "0". Forward is price × quantity ×
        // (1/rate + fee), inverse price × contractSize / quantity × (1/rate + fee). Example
        // forward: price 100, quantity 2, rate 10, fee 0.001 gives 200 × 0.101 = 20.2.
        if (mode == 4) {
            return "0"
        }
        if (price.signum() == 0) {
            return "0"
        }
        if (quantity.signum() == 0) {
            return "0"
        }
        if (rate.signum() == 0) {
            return "0"
        }
        if (isForward) {
            return price.multiply3(quantity)
                .multiply3("1".divide2(rate).add2(fee))
                .stripTrailingZeros()
        } else {
            return price.multiply3(contractSize)
                .divide2(quantity)
                .multiply3("1".divide2(rate).add2(fee))
                .stripTrailingZeros()
        }
    }

    /**
     * 所需保证金
     * @param isForward 正向合约
     * @param amount 下单数量
     * @param fee1 开仓手续费
     * @param fee2 挂单手续费
     * @param price 挂单价
     * @param rate 杠杆倍数
     * @param fee 手续费费率
     * @param precision 精度
     * @param isRounding 为 1 时在取整前加上 roundingNum
     * @param roundingNum 取整前追加的尾数
     */
    fun calcRequiredMargin(
        isForward: Boolean,
        amount: String,
        fee1: String,
        fee2: String,
        price: String,
        rate: String,
        fee: String,
        precision: Int,
        isRounding: Int,
        roundingNum: String
    ): String {
        // Per-unit value is price × (1/rate + fee) forward or amount / price × (1/rate + fee)
        // inverse; the result is (fee1 + fee2) / value. Example forward: price 100, rate 10, fee 0
        // gives value 10, so fee1 30 plus fee2 20 gives 5. Output is cut down to precision.
        if (price.signum() == 0) {
            return "0"
        }
        if (rate.signum() == 0) {
            return "0"
        }
        val value = if (isForward) {
            price.multiply3("1".divide2(rate).add2(fee))
        } else {
            amount.divide2(price)
                .multiply3("1".divide2(rate).add2(fee))
        }
        if (value.signum() == 0) {
            return "0"
        }
        // Empty strings become zero; these locals shadow the parameters, so the lines below see
        // the normalized values.
        val fee1 = fee1.ifEmpty { "0" }
        val fee2 = fee2.ifEmpty { "0" }
        val roundingNum = roundingNum.ifEmpty { "0" }
        val isRounding = isRounding == 1
        return fee1.add2(fee2)
            .divide2(value)
            .let { if (isRounding) it.add2(roundingNum) else it }
            .roundDown(precision).stripTrailingZeros()
    }

    /**
     * 所需保证金
     */
    fun calcInitialMargin(amount: String, price: String, leverage: String, marginRate: String, precision: Int): String {
        // amount / (price × (1/leverage + marginRate)), cut down to precision. Example: amount
        // 1000, price 100, leverage 10, marginRate 0 gives value 10 and result 100.
        if (amount.signum() == 0) {
            return "0"
        }
        val value = price.multiply3("1".divide2(leverage).add2(marginRate))
        if (value.signum() == 0) {
            return "0"
        }
        return amount.divide2(value).roundDown(precision).stripTrailingZeros()
    }

    /**
     * 指定价格下的所需保证金
     */
    fun calcMarginForPrice(
        amount: String,
        contractSize: String,
        price: String,
        marginRate: String,
        fee: String,
        precision: Int
    ): String {
        // amount / (contractSize / price × (1/marginRate + fee)), cut down to precision. Example:
        // contractSize 100, price 50, marginRate 10, fee 0 gives value 0.2, so amount 1 gives 5.
        if (amount.signum() == 0) {
            return "0"
        }
        val value = contractSize.divide2(price).multiply3("1".divide2(marginRate).add2(fee))
        if (value.signum() == 0) {
            return "0"
        }
        return amount.divide2(value).roundDown(precision).stripTrailingZeros()
    }

    /**
     * 计算价格百分比变化
     * @param marketPrice 新价格
     * @param basePrice 基准价格
     * @param price 基准价格（用于归一化）
     */
    /**
     * Risk rate of a position as a percentage with 2 decimals: maintenance margin over the
     * position margin (equity). A margin of zero or less gives "0.00". positionValue is not used
     * by the ratio itself.
     */
    fun calcRiskRate(margin: String, maintainValue: String, positionValue: String): String {
        if (margin.isEmpty() || !margin.isPositive()) {
            return "0.00"
        }
        // Truncated, not rounded: maintainValue 3 over margin 7 is 42.857…, giving 42.85.
        return maintainValue.divide2(margin)
            .multiply3("100")
            .roundDown(2)
    }

    /**
     * (marketPrice − basePrice) / price × 100, truncated to 2 decimals. Example: 105, 100, 100
     * gives 5. A non-positive price, or a zero or negative change, gives "0.00".
     */
    fun calcRatioPercent(
        marketPrice: String,
        basePrice: String,
        price: String
    ): String {
        if (price.isEmpty() || !price.isPositive()) {
            return "0.00"
        }
        return marketPrice.subtract2(basePrice)
            .divide2(price)
            .multiply3("100")
            .roundDown(2)
            .takeIf { !it.isNonPositive() } ?: "0.00"
    }

    /**
     * 估算强平价
     *
     * @param I  已占用保证金（当前仓位保证金）
     * @param Ik   本次开仓预计占用（对应 I'_k）
     * @param forceCloseSide 强平侧
     * @param quantity 强平数量
     * @param price 价格
     * @param marginRate 风险档位保证金率
     * @param isForward 是否正向合约
     */
    fun calcIsolatedLiqPrice(
        I: String,
        Ik: String,
        forceCloseSide: Int,
        quantity: String,
        price: String,
        marginRate: String,
        isForward: Boolean,
    ): String? {
        // Example forward short (side not 2): I + I'_k 100, Q 1, P 1000, Z 0.005 gives (100 +
        // 1000) / (1 × 1.005) ≈ 1094.53. Zero quantity returns null before any division.
        if (quantity.signum() == 0) return null

        val sideCoefficient = if (forceCloseSide == 2) "1" else "-1"

        // I + I'_k（正向/反向公式里都直接相加）
        val sumI = I.add2(Ik)

        val X = if (isForward) {
            // X = (I + I'_k - S × Q × P) / (Q × (Z - S))
            val numerator = sumI.subtract2(sideCoefficient.multiply3(quantity).multiply3(price))
            val denominator = quantity.multiply3(marginRate.subtract2(sideCoefficient))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "isolatedLiq.forward denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        } else {
            // X = (Q × (Z + S)) / (I + I'_k + S × Q / P)
            val numerator = quantity.multiply3(marginRate.add2(sideCoefficient))
            val denominator = sumI.add2(sideCoefficient.multiply3(quantity).divide2(price))
            if (denominator.signum() == 0) {
                Logger.logDebug("PerpetualCalc", "isolatedLiq.inverse denominator=0, return null")
                return null
            }
            nonNegative(numerator.divide2(denominator))
        }

        Logger.logDebug(
            "PerpetualCalc",
            "isolatedLiq isForward=$isForward S=$sideCoefficient Q=$quantity P=$price Z=$marginRate " +
                "I=$I I'=$Ik (I+I')=$sumI => X=$X"
        )
        return X
    }

    /**
     * 计算持仓加权平均开仓价
     *
     * 公式: avgPrice = (oldAmount × oldOpenPrice + deltaQty × currentPrice) / (oldAmount + deltaQty)
     *
     * @param oldAmount 当前持仓数量
     * @param oldOpenPrice 当前持仓开仓价
     * @param deltaQty 新增数量(仓位变化值)
     * @param currentPrice 当前价格
     * @return 加权平均开仓价；旧持仓无效时返回 currentPrice，deltaQty 无效时返回 oldOpenPrice
     */
    fun calcAveragePrice(
        oldAmount: String?,
        oldOpenPrice: String?,
        deltaQty: String?,
        currentPrice: String,
    ): String {
        // Null inputs become empty strings so isPositive alone decides validity. Example: 1 at 200
        // plus 1 at 100 gives 300 / 2 = 150.
        val amountStr = oldAmount ?: ""
        val deltaStr = deltaQty ?: ""
        if (!amountStr.isPositive() || oldOpenPrice.isNullOrEmpty()) return currentPrice
        if (!deltaStr.isPositive()) return oldOpenPrice
        val numerator = amountStr.multiply3(oldOpenPrice)
            .add2(deltaStr.multiply3(currentPrice))
        val denominator = amountStr.add2(deltaStr)
        return numerator.divide2(denominator)
    }

    /**
     * 汇总持仓按开仓价计算的头寸价值
     *
     * @return String?，无可用于计算的持仓时返回 null
     */
    fun calcUnrealizedPnl(marketName: String, rate: String, side: Int, mode: Int, positionSide: Int?): String? {
        // Uses the same position selection as calcTotalPnl, but values each qualifying position
        // through calcPositionValue at its open price with rate as divisor. Each term and the sum
        // are cut down to 8 decimals, and null comes back when no position has a positive amount
        // and open price.
        val isLongSide = side == 2
        val isTwoWay = mode == 1
        val tradeDataCache = TradeDataCache.getInstance()
        val info = PerpetualMarketUtils.demoMarketByName(marketName) ?: return null
        val positions = when {
            isLongSide && isTwoWay -> {
                if (positionSide == null) {
                    return null
                }
                listOfNotNull(tradeDataCache.getPositionBySide(marketName, positionSide))
            }
            isLongSide -> {
                listOfNotNull(
                    tradeDataCache.getPositionBySide(marketName, 2),
                    tradeDataCache.getPositionBySide(marketName, 1)
                )
            }
            else -> {
                listOfNotNull(tradeDataCache.getPosition(marketName))
            }
        }
        if (positions.isEmpty()) {
            return null
        }
        var pnl = "0"
        var hasAvailablePosition = false
        positions.forEach { pos ->
            val amount = pos.amount?.takeIf { it.isNotEmpty() }?.takeIf { it.isPositive() } ?: return@forEach
            val openPrice = pos.openPrice?.takeIf { it.isNotEmpty() }?.takeIf { it.isPositive() } ?: return@forEach
            pnl = pnl.add2(calcPositionValue(amount, openPrice, rate, info))
            hasAvailablePosition = true
        }
        return if (hasAvailablePosition) pnl.roundDown(8).stripTrailingZeros() else null
    }

    /**
     * Two-way mode reads side 2 for buys and side 1 for sells; one-way mode reads the market's
     * single position whatever isBuy is.
     */
    private fun getPosition(isBuy: Boolean, isTwoWay: Boolean, marketName: String): PerpetualPosition? {
        val position = if (isTwoWay) {
            val side = if (isBuy) 2 else 1
            TradeDataCache.getInstance().getPositionBySide(marketName, side)
        } else {
            TradeDataCache.getInstance().getPosition(marketName)
        }
        return position
    }

    /** Cost of one unit of amount at price: value / leverage plus the taker fee on the value. */
    private fun unitCost(isForward: Boolean, multiplier: String, price: String, leverage: String, takerFeeRate: String): java.math.BigDecimal? {
        // An unparseable price or a non-positive leverage gives null, and an unparseable fee
        // counts as zero. Division uses DECIMAL64 (16 significant digits). Example forward: price
        // 100, leverage 10, fee 0.0006 gives 10 + 0.06 = 10.06.
        val p = price.toBigDecimalOrNull() ?: return null
        val lev = leverage.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
        val fee = takerFeeRate.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val mc = java.math.MathContext.DECIMAL64
        val value = if (isForward) p else {
            // Inverse value is multiplier / price, with an unparseable multiplier taken as 1; a
            // zero price returns null here, while forward just yields cost 0.
            if (p.signum() == 0) return null
            (multiplier.toBigDecimalOrNull() ?: java.math.BigDecimal.ONE).divide(p, mc)
        }
        return value.divide(lev, mc).add(value.multiply(fee))
    }

    /**
     * Margin an order of amount at price holds: its value over the leverage plus the taker fee
     * (value is amount x price forward, amount x multiplier / price inverse); "0" when it can't be priced.
     */
    fun calcOrderMargin(
        orderType: Int,
        isForward: Boolean,
        multiplier: String,
        amount: String,
        price: String,
        leverage: String,
        takerFeeRate: String,
    ): String {
        // An unpriceable order or an unparseable amount gives "0". Example: amount 5 at unit cost
        // 10.06 gives 50.3; toPlainString keeps the output out of exponent notation.
        val cost = unitCost(isForward, multiplier, price, leverage, takerFeeRate) ?: return "0"
        val a = amount.toBigDecimalOrNull() ?: return "0"
        return a.multiply(cost).stripTrailingZeros().toPlainString()
    }

    /**
     * Amount the balance (plus the margin the edited order already holds) can open at price, cut
     * to precision; in one-way mode (positionMode 1) an opposite position's amount is added, since
     * the order first closes it.
     */
    fun calcOpenableAmount(
        isForward: Boolean,
        multiplier: String,
        balance: String,
        orderMargin: String,
        price: String,
        leverage: String,
        takerFeeRate: String,
        precision: Int,
        positionMode: Int,
        reverseAmount: String,
    ): String {
        // Cost must be positive, so a forward zero price also ends at "0" here.
        val cost = unitCost(isForward, multiplier, price, leverage, takerFeeRate)?.takeIf { it.signum() > 0 } ?: return "0"
        val funds = (balance.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
            .add(orderMargin.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
        if (funds.signum() <= 0) return "0"
        // Truncates toward zero at precision: funds 100 over cost 10.06 with precision 2 gives
        // 9.94.
        var amount = funds.divide(cost, precision, java.math.RoundingMode.DOWN)
        // Any positionMode other than 2 adds reverseAmount after the truncation, so it is not cut:
        // 9.94 + 1.5 gives 11.44.
        if (positionMode != 2) {
            amount = amount.add(reverseAmount.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
        }
        return amount.stripTrailingZeros().toPlainString()
    }
}
