/*
 * Chooses whether history is shown as market value or as asset amount, and maps each mode to a
 * chart checker.
 */
package com.quarenia.trade.widget.dialog.assetshistory

import com.quarenia.trade.modules.assets.helper.AssetsHistoryChart.AssetsHistoryChecker

enum class HistoryValueMode {
    MarketValue,
    AssetAmount;

    fun toHelperStrategy(asset: String): AssetsHistoryChecker =
        when (this) {
            MarketValue -> AssetsHistoryChecker.createAssetsHistory()
            AssetAmount -> AssetsHistoryChecker.create(asset)
        }

    companion object {
        /**
         * MARGIN and AMM use MarketValue; every other account type, unknown ones included, uses
         * AssetAmount.
         */
        fun fromAccountType(accountType: String): HistoryValueMode =
            when (accountType) {
                "MARGIN",
                "AMM" -> MarketValue
                else -> AssetAmount
            }
    }
}
