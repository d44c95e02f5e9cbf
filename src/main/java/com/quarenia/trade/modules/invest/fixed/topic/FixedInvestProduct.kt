package com.quarenia.trade.modules.invest.fixed.topic

data class FixedInvestProduct(
    val asset: String,
    val minApy: String,
    val maxApy: String?,
    val myAssets: String
)
