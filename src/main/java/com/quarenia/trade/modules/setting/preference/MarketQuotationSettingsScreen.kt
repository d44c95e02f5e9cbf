/*
 * Renders the market quotation notification settings page: a header bar followed by five switch
 * rows, each with a title and an explanatory subtitle, separated by inset dividers. The public
 * screen composable collects MarketQuotationSettingsUiState from the view model's settingsFlow and
 * forwards it, with all its callbacks, to a private stateless content composable. Switch positions
 * come only from that state; flipping one calls its toggle callback without the new value, so the
 * row changes once the flow emits an updated state.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem

@Composable
private fun ItemDivider() {
    // A 0.5dp line inset 16dp on both sides, drawn between rows; this private copy uses the same
    // values as the one in the funds screen.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
}

@Composable
private fun MarketQuotationSettingsContent(
    state: MarketQuotationSettingsUiState,
    onBack: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onAssetPriceBreakthroughToggle: () -> Unit,
    onNewAssetUpReminderToggle: () -> Unit,
    onSelfSelectedCoinTypeToggle: () -> Unit,
    onPositionCoinTypeToggle: () -> Unit,
) {
    // Background comes before navigationBarsPadding in the chain, so it covers the navigation bar
    // area while the rows are padded above it.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        CommonActionBar(title = stringResource(R.string.market_quotation), onBackClick = onBack)
        SettingSwitchItem(
            title = stringResource(R.string.all_notice),
            subtitle = stringResource(R.string.notification_daily_limit),
            checked = state.isAllEnabled,
            onCheckedChange = { onAllNoticeToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.asset_price_breakthrough),
            subtitle = stringResource(R.string.asset_price_breakthrough_tips),
            checked = state.assetLevelBreak,
            onCheckedChange = { onAssetPriceBreakthroughToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.new_asset_up_reminder),
            subtitle = stringResource(R.string.new_asset_up_reminder_tips),
            checked = state.newAssetRise,
            onCheckedChange = { onNewAssetUpReminderToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.self_selected_coin_type),
            subtitle = stringResource(R.string.self_selected_coin_type_tips),
            checked = state.favoriteAsset,
            onCheckedChange = { onSelfSelectedCoinTypeToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.position_coin_type),
            subtitle = stringResource(R.string.position_coin_type_tips),
            checked = state.holdingAsset,
            onCheckedChange = { onPositionCoinTypeToggle() }
        )
    }
}

@Composable
fun MarketQuotationSettingsScreen(
    model: MarketQuotationSettingsViewModel,
    onBack: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onAssetPriceBreakthroughToggle: () -> Unit,
    onNewAssetUpReminderToggle: () -> Unit,
    onSelfSelectedCoinTypeToggle: () -> Unit,
    onPositionCoinTypeToggle: () -> Unit,
) {
    // Collected only while the lifecycle is at least STARTED; each new state recomposes the rows.
    val state by model.settingsFlow.collectAsStateWithLifecycle()
    MarketQuotationSettingsContent(
        state = state,
        onBack = onBack,
        onAllNoticeToggle = onAllNoticeToggle,
        onAssetPriceBreakthroughToggle = onAssetPriceBreakthroughToggle,
        onNewAssetUpReminderToggle = onNewAssetUpReminderToggle,
        onSelfSelectedCoinTypeToggle = onSelfSelectedCoinTypeToggle,
        onPositionCoinTypeToggle = onPositionCoinTypeToggle
    )
}
