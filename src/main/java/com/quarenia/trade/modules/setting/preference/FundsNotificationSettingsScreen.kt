/*
 * Renders the funds notification settings page: a header bar with back action, then four switch
 * rows separated by inset dividers. The public screen composable collects state from the view
 * model's settingsFlow and passes it, with every callback it received, to a private stateless
 * content composable. Each switch takes its position from that state and, when flipped, only calls
 * its toggle callback, so the switch moves once a new state arrives through the flow.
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
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
}

@Composable
private fun FundsNotificationSettingsContent(
    state: FundsNotificationSettingsUiState,
    onBack: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onDepositToggle: () -> Unit,
    onWithdrawToggle: () -> Unit,
    onQuareniaPayToggle: () -> Unit,
) {
    // Background is applied before navigationBarsPadding, so the color fills the area behind the
    // navigation bar while the rows stay above it.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        CommonActionBar(title = stringResource(R.string.funds), onBackClick = onBack)
        // Unlike the rows below, this row's checked value comes from isAllEnabled() on the state
        // rather than from a stored field.
        SettingSwitchItem(
            title = stringResource(R.string.all_notice),
            checked = state.isAllEnabled(),
            onCheckedChange = { onAllNoticeToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.deposit),
            checked = state.deposit,
            onCheckedChange = { onDepositToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.withdraw),
            checked = state.withdrawal,
            onCheckedChange = { onWithdrawToggle() }
        )
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.quarenia_pay_received),
            checked = state.paymentReceived,
            onCheckedChange = { onQuareniaPayToggle() }
        )
    }
}

@Composable
fun FundsNotificationSettingsScreen(
    model: FundsNotificationSettingsViewModel,
    onBack: () -> Unit,
    onAllNoticeToggle: () -> Unit,
    onDepositToggle: () -> Unit,
    onWithdrawToggle: () -> Unit,
    onQuareniaPayToggle: () -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, and each emitted value
    // recomposes the content below.
    val state by model.settingsFlow.collectAsStateWithLifecycle()
    FundsNotificationSettingsContent(
        state = state,
        onBack = onBack,
        onAllNoticeToggle = onAllNoticeToggle,
        onDepositToggle = onDepositToggle,
        onWithdrawToggle = onWithdrawToggle,
        onQuareniaPayToggle = onQuareniaPayToggle
    )
}
