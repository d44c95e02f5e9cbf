/*
 * Turns a KaDetailInfo into a KaDetailUiState of display strings. Each raw string field goes
 * through formatStringOrDash with its own private formatter, and every formatter rounds with
 * ceilToScale: the CET holding keeps 8 decimals and all the USD and count fields keep 2.
 */
package com.quarenia.trade.modules.keyaccount.detail

import com.quarenia.trade.model.keyaccount.KaDetailInfo
import com.quarenia.trade.utils.extensions.ceilToScale
import com.quarenia.trade.utils.extensions.formatStringOrDash

/**
 * Fields map one to one by name. To change a field's precision, edit its private formatter below;
 * the call here stays the same.
 */
fun KaDetailInfo.toUiState() = KaDetailUiState(
    cetAmount = cetAmount.formatStringOrDash { formatCetAmount(it) },
    balanceUsd = balanceUsd.formatStringOrDash { formatBalanceUsd(it) },
    last30dSpotUsd = last30dSpotUsd.formatStringOrDash { formatLast30dSpotUsd(it) },
    last30dPerpetualUsd = last30dPerpetualUsd.formatStringOrDash { formatLast30dPerpetualUsd(it) },
    totalTradeUsd = totalTradeUsd.formatStringOrDash { formatTotalTradeUsd(it) },
    totalReferFeeUsd = totalReferFeeUsd.formatStringOrDash { formatTotalReferFeeUsd(it) },
    totalReferAmount = totalReferAmount.formatStringOrDash { formatTotalReferAmount(it) },
)

// CET持仓: 8 位小数
private fun formatCetAmount(value: String): String = value.ceilToScale(8)

// 账户总资产: 2 位小数
private fun formatBalanceUsd(value: String): String = value.ceilToScale(2)

// 近30日交易量: 2 位小数
private fun formatLast30dSpotUsd(value: String): String = value.ceilToScale(2)

// 近30日交易量(永续): 2 位小数
private fun formatLast30dPerpetualUsd(value: String): String = value.ceilToScale(2)

// 累计交易量: 2 位小数
private fun formatTotalTradeUsd(value: String): String = value.ceilToScale(2)

// 累计返佣: 2 位小数
private fun formatTotalReferFeeUsd(value: String): String = value.ceilToScale(2)

// 累计邀请: 2 位小数
private fun formatTotalReferAmount(value: String): String = value.ceilToScale(2)
