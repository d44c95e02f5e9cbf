/*
 * Shows the notification settings screen: the public screen collects the view model's
 * noticeSettingsFlow and hands the latest state to a stateless content composable. That composable
 * draws a titled action bar and six switch rows separated by dividers. Each switch only signals
 * that it was tapped and ignores the Boolean it receives, so the caller must work out and store
 * the new value. A row changes on screen only after the flow emits updated state. The first row
 * shows a value derived from the other five rather than a stored field.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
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

/**
 * Draws the thin separator used between switch rows, inset 16 dp from both edges so it does not
 * reach the screen sides.
 */
@Composable
private fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.line,
    )
}

@Composable
private fun OperationStatusSettingsContent(
    uiState: OperationStatusSettingsUiState,
    onBackClick: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onSpotMarginToggle: () -> Unit,
    onPerpetualToggle: () -> Unit,
    onProductUpdateToggle: () -> Unit,
    onActivityWelfareToggle: () -> Unit,
    onRewardCenterToggle: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background)
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        CommonActionBar.titledActionBar(
            title = stringResource(R.string.operation_promos),
            onBackClick = onBackClick,
        )
        // The checked state comes from isAllNew, which is on only when all five rows below are on.
        // For example, four on and one off shows this switch as off. Tapping it only calls
        // onAllNoticeToggle, so the caller decides how to set the five fields.
        SettingSwitchItem(
            title = stringResource(R.string.all_notice),
            checked = uiState.isAllNew,
            onCheckedChange = { onAllNoticeToggle() },
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.spot_margin_prediction_new_asset),
            checked = uiState.spotMarginPredictionNewAsset,
            onCheckedChange = { onSpotMarginToggle() },
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.perpetual_new_asset),
            checked = uiState.perpetualNewAsset,
            onCheckedChange = { onPerpetualToggle() },
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.product_update),
            checked = uiState.productNew,
            onCheckedChange = { onProductUpdateToggle() },
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.activity_and_welfare),
            checked = uiState.welfareActivity,
            onCheckedChange = { onActivityWelfareToggle() },
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.reward_center),
            checked = uiState.rewardCenter,
            onCheckedChange = { onRewardCenterToggle() },
        )
    }
}

/**
 * Public entry point that joins the view model's state to the caller's callbacks. Every toggle
 * callback is passed through unchanged, so this function never changes state itself.
 */
@Composable
fun OperationStatusSettingsScreen(
    model: OperationStatusSettingsViewModel,
    onBackClick: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onSpotMarginToggle: () -> Unit,
    onPerpetualToggle: () -> Unit,
    onProductUpdateToggle: () -> Unit,
    onActivityWelfareToggle: () -> Unit,
    onRewardCenterToggle: () -> Unit,
) {
    // Reads the flow's current value through the lifecycle-aware collector, which stops collecting
    // while the lifecycle is below STARTED. Each new emission recomposes the content with the
    // fresh state.
    val uiState by model.noticeSettingsFlow.collectAsStateWithLifecycle()
    OperationStatusSettingsContent(
        uiState = uiState,
        onBackClick = onBackClick,
        onAllNoticeToggle = onAllNoticeToggle,
        onSpotMarginToggle = onSpotMarginToggle,
        onPerpetualToggle = onPerpetualToggle,
        onProductUpdateToggle = onProductUpdateToggle,
        onActivityWelfareToggle = onActivityWelfareToggle,
        onRewardCenterToggle = onRewardCenterToggle,
    )
}
