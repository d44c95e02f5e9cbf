package com.quarenia.trade.modules.onchain

/** 链 → 原生币映射 */
object OnChainTokenSymbols {

    /** 链 → 原生币 symbol 映射 */
    val chainSymbols: Map<String, String> = mapOf(
        "ETH" to "ETH",
        "SOL" to "SOL",
        "BSC" to "BNB",
        "BASE" to "USDC",
    )
}
