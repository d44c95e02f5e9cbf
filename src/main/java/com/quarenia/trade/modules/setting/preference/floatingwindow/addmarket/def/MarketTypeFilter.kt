/*
 * Source-retained annotation whose companion exposes a fixed set of three trade-type strings
 * marking contract (perpetual) markets.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket.def

@Retention(AnnotationRetention.SOURCE)
annotation class MarketTypeFilter {
    companion object {
        /**
         * 合约交易类型
         */
        val types: Set<String> = setOf(
            "perpetual",
            "direct_perpetual",
            "inverse_perpetual",
        )
    }
}
