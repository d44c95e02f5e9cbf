package com.quarenia.trade.modules.quickbuy.trading.viewmodel

import java.math.BigDecimal

/**
 * The sell limits the Valnetia widget quotes for the chosen asset: asset amounts cut to two
 * decimals and the matching fiat bounds as display text.
 */
data class ValnetiaSellLimits(
    val assetMin: BigDecimal,
    val assetMax: BigDecimal,
    val fiatMin: String,
    val fiatMax: String,
)
