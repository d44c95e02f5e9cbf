package com.quarenia.trade.modules.invest.amm.topic.stats

/**
 * valueUsd stays a raw string so TrendSection.yValueFormatter decides how it is shown.
 */
data class TrendPoint(
    /** 时间戳 ms */
    val timestampMs: Long,
    /** 美元 value 原始字符串 */
    val valueUsd: String,
)
