/*
 * Builds grid strategy payloads for copying settings and for sharing from two sources, a
 * StrategyGridOrder and a PerpetualStrategyDetail, mostly copying fields across one-to-one. The
 * detail source holds direction and status as text and leverage and grid count as values turned
 * into strings with toString, so its mappers convert them.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail

/**
 * Passes only the settings needed to reuse this order; status, profit and timestamps are not
 * carried over.
 */
fun StrategyGridOrder.toCopyParamsDate() = StrategyGridCopyParamsData(
    market = this.market,
    direction = this.direction,
    leverage = this.leverage,
    openMarginAmount = this.openMarginAmount,
    reservedMarginAmount = this.reservedMarginAmount,
    highestPrice = this.highestPrice,
    lowestPrice = this.lowestPrice,
    gridCount = this.gridCount,
)

fun StrategyGridOrder.toShareDate() = StrategyGridShareData(
    market = this.market,
    status = this.status,
    direction = this.direction,
    leverage = this.leverage,
    totalProfit = this.totalProfit,
    totalProfitRate = this.totalProfitRate,
    openMarginAmount = this.openMarginAmount,
    terminatedAt = this.terminatedAt,
    startedAt = this.startedAt,
)

/**
 * valueOf needs the exact constant name: "LONG" maps to LONG, while "long" or an unknown value
 * throws IllegalArgumentException.
 */
fun PerpetualStrategyDetail.toCopyParamsDate() = StrategyGridCopyParamsData(
    market = this.market,
    direction = StrategyGridDirection.valueOf(this.direction),
    leverage = this.leverage.toString(),
    openMarginAmount = this.openMarginAmount,
    reservedMarginAmount = this.reservedMarginAmount,
    highestPrice = this.highestPrice,
    lowestPrice = this.lowestPrice,
    gridCount = this.gridCount.toString(),
)

/**
 * Status and direction are parsed the same strict way, so one unmatched string makes the whole
 * conversion throw.
 */
fun PerpetualStrategyDetail.toShareDate() = StrategyGridShareData(
    market = this.market,
    status = StrategyGridStatus.valueOf(this.status),
    direction = StrategyGridDirection.valueOf(this.direction),
    leverage = this.leverage.toString(),
    totalProfit = this.totalProfit,
    totalProfitRate = this.totalProfitRate,
    openMarginAmount = this.openMarginAmount,
    terminatedAt = this.terminatedAt,
    startedAt = this.startedAt,
)
