package com.quarenia.trade.modules.staking

import androidx.compose.ui.text.input.TextFieldValue

/**
 * What the staking topic screen reports to its activity and view model. ClickMyOverview,
 * ClickHelp and ClickMarket open other screens; the rest change the list state.
 */
sealed interface StakingTopicEvent {
    data object Refresh : StakingTopicEvent
    data object ToggleHideAsset : StakingTopicEvent
    data object ToggleMatchMyAssets : StakingTopicEvent
    data object CycleApySort : StakingTopicEvent
    data object CycleAssetSort : StakingTopicEvent
    data object EnterSearch : StakingTopicEvent
    data object ExitSearch : StakingTopicEvent
    data object DismissSearch : StakingTopicEvent
    data object ClickMyOverview : StakingTopicEvent
    data object ClickHelp : StakingTopicEvent
    data class UpdateSearchText(val text: TextFieldValue) : StakingTopicEvent
    data class ClickMarket(val item: StakingMarketRowUiState) : StakingTopicEvent
}
