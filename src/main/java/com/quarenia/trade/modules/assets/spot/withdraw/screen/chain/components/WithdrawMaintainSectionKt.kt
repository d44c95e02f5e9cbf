/*
 * Renders the withdrawal-maintenance notice for one coin: an image, the maintenance message, an
 * optional close time, an optional detail link and a switch for a recovery reminder. The switch's
 * checked state comes entirely from the caller. Turning it on only opens a confirmation dialog
 * naming the coin and the user's email, and confirming that dialog calls the caller's callback.
 * Turning it off calls the cancel callback at once. A local counter, raised whenever the dialog is
 * cancelled or closed, re-keys the switch so it is rebuilt from the caller's flag.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.common.CommonSwitch
import com.quarenia.trade.widget.compose.common.CommonDialog
import com.quarenia.trade.widget.compose.common.CommonText

@Composable
fun WithdrawMaintainSection(
    coinName: String,
    message: String?,
    closeTime: Long,
    maintainDetailUrl: String?,
    isWithdrawMaintainReminderEnableForCoin: Boolean,
    onConfirmToggleWithdrawForCoin: () -> Unit,
    onCancelToggleWithdrawForCoin: () -> Unit,
    onMoreDetailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Counts dialog cancels and closes. Its value is read only as part of the switch key, so every
    // increment makes a new CommonSwitch.
    val count = remember { mutableIntStateOf(0) }
    // Dialog visibility. The MutableState itself is handed to the dialog so CommonDialog can write
    // to it as well as read it.
    val isReminderDialogVisible = remember { mutableStateOf(false) }
    // Outside the preview value, the email comes from UserSession through getUserEmail, which
    // gives an empty string when none is stored.
    val email = checkPreview(previewValue = "u*****01@mail.example") { getUserEmail() }
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 96.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(R.drawable.img_withdraw_maintenance),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
        )
        // A null, empty or whitespace-only message falls back to the default maintenance string.
        Text(
            text = if (message.isNullOrBlank()) stringResource(R.string.withdraw_wallet_maintaining) else message,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle,
        )
        // The close-time line appears only for a positive value, so zero or a negative value hides
        // it.
        if (closeTime > 0) {
            val closeTimeStr = checkPreview(previewValue = "2021-12-27 09:22:23 (UTC+8)") {
                formatCloseTime(closeTime)
            }
            Text(
                text = stringResource(R.string.deposit_maintain_close_time, closeTimeStr),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle,
            )
        }
        // The link is shown only for a non-null, non-empty URL. The URL itself is not passed to
        // onMoreDetailClick.
        if (!maintainDetailUrl.isNullOrEmpty()) {
            Text(
                text = "${stringResource(R.string.more_detail)}>",
                color = AppTheme.colors.primary,
                modifier = Modifier.clickableFastFilter(onClick = onMoreDetailClick),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle,
            )
        }
        Text(
            text = stringResource(R.string.withdraw_recover_reminder),
            color = AppTheme.colors.textTertiary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
        // Re-keyed by the cancel count so the switch is recreated after the dialog is cancelled
        key(isWithdrawMaintainReminderEnableForCoin, getCount(count)) {
            // The key also includes the checked flag, so a change from the caller rebuilds the
            // switch too. For example, if the flag is false and the count is 0, cancelling the
            // dialog changes the key to (false, 1), and a fresh unchecked switch replaces the one
            // the user tapped.
            CommonSwitch(
                checked = isWithdrawMaintainReminderEnableForCoin,
                onCheckedChange = { isChecked ->
                    onSwitchChanged(isReminderDialogVisible, onCancelToggleWithdrawForCoin, isChecked)
                },
            )
        }
    }
    // The dialog is emitted after the Column, not inside it, and decides for itself whether to
    // draw anything.
    WithdrawMaintainReminderConfirmDialog(
        shown = isReminderDialogVisible,
        coinName = coinName,
        email = email,
        onConfirm = onConfirmToggleWithdrawForCoin,
        onCancel = { incrementCount(count) },
    )
}

@Composable
private fun WithdrawMaintainReminderConfirmDialog(
    shown: MutableState<Boolean>,
    coinName: String,
    email: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Nothing is composed while the dialog is hidden.
    if (!shown.value) return
    // Cancel and close both route to onCancel, so either one raises the counter. Confirm goes
    // straight to the caller and leaves the counter alone.
    CommonDialog.titledConfirmCenterDialog(
        shown = shown,
        title = stringResource(R.string.withdraw_maintain_reminder_dialog_title),
        titleAlign = TextAlign.Start,
        onConfirmClick = onConfirm,
        onCancelClick = onCancel,
        onCloseClick = onCancel,
        content = { reminderDialogContent(coinName, email) },
    )
}

@Composable
private fun reminderDialogContent(coinName: String, email: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.withdraw_maintain_reminder_dialog_intro, coinName),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        CommonText(
            text = stringResource(R.string.withdraw_maintain_reminder_method_email, email),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textTertiary,
            textSelectionColor = AppTheme.colors.textQuaternary
        )
        CommonText(
            text = stringResource(R.string.withdraw_maintain_reminder_method_push),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textTertiary,
            textSelectionColor = AppTheme.colors.textQuaternary
        )
    }
}

private fun getUserEmail(): String {
    return UserSession.getEmail().orEmpty()
}

/**
 * closeTime is passed unchanged to TimeUtils.formatWithUtcOffset with a year-to-seconds pattern.
 */
private fun formatCloseTime(closeTime: Long): String {
    return TimeUtils.formatWithUtcOffset(closeTime, "yyyy-MM-dd HH:mm:ss")
}

private fun onSwitchChanged(
    isReminderDialogVisible: MutableState<Boolean>,
    onCancelToggleWithdrawForCoin: () -> Unit,
    isChecked: Boolean
) {
    // Checking the switch only opens the dialog, and no caller callback runs yet. Unchecking calls
    // the cancel callback directly, with no confirmation.
    if (isChecked) {
        isReminderDialogVisible.value = true
    } else {
        onCancelToggleWithdrawForCoin()
    }
}

/**
 * Because this is read inside key during composition, a change to intValue triggers recomposition.
 */
private fun getCount(count: MutableIntState) = count.intValue

private fun setCount(count: MutableIntState, newCount: Int) {
    count.intValue = newCount
}

/**
 * This reads the count and then writes it back one higher, so 2 becomes 3.
 */
private fun incrementCount(count: MutableIntState) {
    setCount(count, getCount(count) + 1)
}
