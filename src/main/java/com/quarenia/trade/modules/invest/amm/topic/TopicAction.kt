/*
 * Defines the closed set of user actions a topic screen can send: search mode, sort and filter
 * toggles, row and icon clicks, navigation requests and refresh. Because the interface is sealed,
 * a `when` over it can cover every case without an else branch.
 */
package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.ui.text.input.TextFieldValue

sealed interface TopicAction {
    data object EnterSearchMode : TopicAction
    data object ExitSearchMode : TopicAction
    /**
     * Holds a full TextFieldValue, so the cursor position and selection travel with the text, not
     * just the string.
     */
    data class UpdateSearchText(val value: TextFieldValue) : TopicAction
    data object ToggleHideAsset : TopicAction
    data object CycleApySort : TopicAction
    data object CycleAssetSort : TopicAction
    data object ToggleMatchMyAssets : TopicAction
    data class MarketRowClick(val market: String) : TopicAction
    /**
     * Carries a display name alongside the market key.
     */
    data class HistoryIncomeIconClick(
        val market: String,
        val marketDisplayName: String,
    ) : TopicAction
    data object OpenAmmStats : TopicAction
    data object MyLiquidityClick : TopicAction
    data object OpenHelp : TopicAction
    data object OpenVideoIntro : TopicAction
    data object Refresh : TopicAction
}
