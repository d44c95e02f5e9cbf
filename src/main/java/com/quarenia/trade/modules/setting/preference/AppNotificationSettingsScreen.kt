/*
 * Renders the app notification settings page from a view model's state. The public screen collects
 * that state with lifecycle awareness and hands it, with every callback, to a stateless content
 * composable that lays out an action bar, a permission card, a list of subscription rows and up to
 * two role-based switches. Nothing here changes state: each click or toggle only calls a lambda
 * the caller supplies. The caller must update the state flow so the page recomposes with new
 * values.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.setting.SettingNavigationItem
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem

/**
 * Stateless layout. Each switch drops the new checked value that onCheckedChange passes and just
 * fires its callback, so what a switch shows comes only from uiState. It changes only after the
 * caller updates the state.
 */
@Composable
private fun AppNotificationSettingsContent(
    uiState: AppNotificationSettingsUiState,
    onBackClick: () -> Unit,
    onNotificationPermissionClick: () -> Unit,
    onFundsClick: () -> Unit,
    onMarketQuotationClick: () -> Unit,
    onTransactionOrderClick: () -> Unit,
    onOperationPromosClick: () -> Unit,
    onNewsClick: () -> Unit,
    onCommentInteractiveClick: () -> Unit,
    onBigCustomerMessageToggled: () -> Unit,
    onKeyAccountMessageToggled: () -> Unit,
) {
    // Children appear top to bottom in call order. navigationBarsPadding keeps the bottom rows out
    // of the system navigation bar area.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        CommonActionBar(
            title = stringResource(R.string.app_notification),
            onBackClick = onBackClick,
        )

        NotificationPermissionCard(
            enabled = uiState.notificationPermissionEnabled,
            onClick = onNotificationPermissionClick,
        )

        // Dividers sit only between rows, so the comment-interactive row ends the list with no
        // trailing divider unless a switch follows.
        SectionHeader(stringResource(R.string.push_subscribe))
        SettingNavigationItem(title = stringResource(R.string.funds), onClick = onFundsClick)
        ItemDivider()
        SettingNavigationItem(title = stringResource(R.string.market_quotation), onClick = onMarketQuotationClick)
        ItemDivider()
        SettingNavigationItem(title = stringResource(R.string.transaction_order), onClick = onTransactionOrderClick)
        ItemDivider()
        SettingNavigationItem(title = stringResource(R.string.operation_promos), onClick = onOperationPromosClick)
        ItemDivider()
        SettingNavigationItem(title = stringResource(R.string.news), onClick = onNewsClick)
        ItemDivider()
        SettingNavigationItem(
            title = stringResource(R.string.comment_interactive_message),
            onClick = onCommentInteractiveClick,
        )

        // The divider sits inside each branch so it is drawn only when a switch follows. With both
        // flags true, the manager switch comes first, then the key account switch, each with its
        // own divider. With both false, the list ends at the comment row.
        if (uiState.isManager) {
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.key_account_big_customer_message),
                checked = uiState.managerReceiveBigCustomerMessageNotice,
                onCheckedChange = { onBigCustomerMessageToggled() },
            )
        }

        if (uiState.isKeyAccount) {
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.key_account_manager_message),
                checked = uiState.bigCustomerReceiveManagerMessageNotice,
                onCheckedChange = { onKeyAccountMessageToggled() },
            )
        }
    }
}

/**
 * Public entry point. It reads state and forwards all callbacks unchanged, which keeps the layout
 * previewable without a view model.
 */
@Composable
fun AppNotificationSettingsScreen(
    model: AppNotificationSettingsViewModel,
    onBackClick: () -> Unit,
    onNotificationPermissionClick: () -> Unit,
    onFundsClick: () -> Unit,
    onMarketQuotationClick: () -> Unit,
    onTransactionOrderClick: () -> Unit,
    onOperationPromosClick: () -> Unit,
    onNewsClick: () -> Unit,
    onCommentInteractiveClick: () -> Unit,
    onBigCustomerMessageToggled: () -> Unit,
    onKeyAccountMessageToggled: () -> Unit,
) {
    // With no initial value given, model.state must be a StateFlow. Collection stops while the
    // lifecycle is below STARTED and resumes with the latest value.
    val uiState by model.state.collectAsStateWithLifecycle()

    AppNotificationSettingsContent(
        uiState = uiState,
        onBackClick = onBackClick,
        onNotificationPermissionClick = onNotificationPermissionClick,
        onFundsClick = onFundsClick,
        onMarketQuotationClick = onMarketQuotationClick,
        onTransactionOrderClick = onTransactionOrderClick,
        onOperationPromosClick = onOperationPromosClick,
        onNewsClick = onNewsClick,
        onCommentInteractiveClick = onCommentInteractiveClick,
        onBigCustomerMessageToggled = onBigCustomerMessageToggled,
        onKeyAccountMessageToggled = onKeyAccountMessageToggled,
    )
}

/**
 * A 0.5dp hairline in the theme line color, inset 16dp on each side.
 */
@Composable
private fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.line,
    )
}

/**
 * enabled = true shows the already-opened text in secondaryText, takes no clicks and shows no
 * arrow. enabled = false shows the disabled text in the secondary color, takes clicks and shows an
 * arrow.
 */
@Composable
private fun NotificationPermissionCard(enabled: Boolean, onClick: () -> Unit) {
    val statusText = if (enabled) {
        stringResource(R.string.already_opened)
    } else {
        stringResource(R.string.disabled)
    }
    val statusColor = if (enabled) AppTheme.colors.secondaryText else AppTheme.colors.secondary

    // Modifier order matters here. clip comes before clickable so the press ripple stays inside
    // the rounded corners. The border uses the same 12dp shape so it matches the clip. The final
    // padding is inner spacing inside the border.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            // Only clickable while the permission is still disabled
            .clickableFastFilter(enabled = !enabled, onClick = onClick)
            .border(
                width = 1.dp,
                color = AppTheme.colors.line,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all leftover width, so the status text and arrow keep
        // their natural size at the end. Only the title is capped, at two lines with an ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = stringResource(R.string.notification_permission),
                color = AppTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.subhead,
            )
            Text(
                text = stringResource(R.string.app_notification_permission_subtitle),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.caption,
            )
        }
        Text(
            text = statusText,
            modifier = Modifier.padding(start = 8.dp),
            color = statusColor,
            style = AppTheme.typography.caption,
        )

        // The arrow shows only when the card is clickable, so it marks the card as an action.
        if (!enabled) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(14.dp),
                tint = AppTheme.colors.tertiaryText,
            )
        }
    }
}

/**
 * Padded on top and sides but not below, so the first row sits right under the header.
 */
@Composable
private fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        color = AppTheme.colors.secondaryText,
        style = AppTheme.typography.body,
    )
}
