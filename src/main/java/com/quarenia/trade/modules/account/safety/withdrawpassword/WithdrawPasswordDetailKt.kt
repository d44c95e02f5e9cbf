/*
 * Draws a settings screen with an edit entry, two switches and a warning tip at the bottom. The
 * switch states come from the primaryEnabled and secondaryEnabled flows of SafetyToggleViewModel.
 * No business logic lives here: each tap is passed to one of the four caller-supplied callbacks,
 * and the caller must change the view model for the switches to redraw. The only local state is a
 * flag that keeps a confirmation dialog open before the payment switch's off path reaches
 * onPaymentCloseConfirm.
 */
package com.quarenia.trade.modules.account.safety.withdrawpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.cardShape
import com.quarenia.trade.modules.account.safety.viewmodel.SafetyToggleViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonDialog
import com.quarenia.trade.widget.compose.common.CommonSwitch
import com.quarenia.trade.widget.compose.common.StartIconText

/**
 * The view model defaults to viewModel(), which shares the instance scoped to the nearest
 * ViewModelStoreOwner. Previews or tests can pass their own instance instead.
 */
@Composable
fun WithdrawPasswordDetailContent(
    viewModel: SafetyToggleViewModel = viewModel(),
    onWithdrawPasswordClick: () -> Unit,
    onEditClick: () -> Unit,
    onPaymentCloseConfirm: () -> Unit,
    onUsedWithdrawToggle: () -> Unit,
) {
    // Because the flag is held with remember, it survives recomposition but not a configuration
    // change, so an open dialog disappears after a rotation.
    val showCloseDialog = remember {
        mutableStateOf(false)
    }
    // collectAsState recomposes on each new value, so the switches always show the view model's
    // state, never a value of their own.
    val primaryEnabled by viewModel.primaryEnabled.collectAsState()

    val secondaryEnabled by viewModel.secondaryEnabled.collectAsState()

    // The background is applied before the padding from paddingValues, so the color fills the full
    // area while the content stays clear of the Scaffold insets.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(paddingValues)
        ) {
            // The back action only calls onWithdrawPasswordClick and leaves navigation to the
            // caller.
            CommonActionBar(
                title = stringResource(id = R.string.withdraw_password),
                onBackClick = { onWithdrawPasswordClick() },
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.cardBackground, cardShape)
            ) {
                // The click handler is attached before the 16dp horizontal padding, so the whole
                // 56dp row, margins included, responds to taps.
                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                        .clickableFastFilter { onEditClick() }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.withdraw_password_edit),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyMedium,
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        tint = AppTheme.colors.textSecondary,
                    )
                }

                // This thick 8dp divider sets the edit entry apart from the two switch rows, which
                // are split only by the thin 0.5dp line below.
                Divider(thickness = 8.dp, color = AppTheme.colors.sectionDivider)

                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.withdraw_password_detail_used_payment),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyMedium,
                    )

                    // The checked value passed to the callback is ignored, and the branch reads
                    // primaryEnabled instead. If primaryEnabled is true, a tap only raises the
                    // dialog flag, and the switch keeps showing on until the view model changes.
                    // If it is false, onPaymentCloseConfirm runs at once with no dialog.
                    CommonSwitch(
                        modifier = Modifier.padding(start = 8.dp),
                        checked = primaryEnabled,
                        onCheckedChange = { checked ->
                            // Turning the payment option off asks for confirmation first
                            if (primaryEnabled) {
                                showCloseDialog.value = true
                            } else {
                                onPaymentCloseConfirm()
                            }
                        },
                    )
                }

                Divider(thickness = 0.5.dp, color = AppTheme.colors.divider)

                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.withdraw_password_detail_used_withdraw),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyMedium,
                    )

                    // Each tap calls onUsedWithdrawToggle without the requested value and with no
                    // confirmation, so the caller must work out the new state itself, for example
                    // from secondaryEnabled.
                    CommonSwitch(
                        modifier = Modifier.padding(start = 8.dp),
                        checked = secondaryEnabled,
                        onCheckedChange = { onUsedWithdrawToggle() },
                    )
                }

                // This weighted spacer takes all leftover height in the card column and pushes the
                // warning title and tip to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                StartIconText(
                    Modifier.align(Alignment.CenterHorizontally),
                    stringResource(id = R.string.dialog_base_title),
                    AppTheme.typography.bodySmall,
                    AppTheme.colors.textSecondary,
                    Modifier
                        .padding(end = 2.dp)
                        .size(14.dp),
                    painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                    AppTheme.colors.textSecondary,
                )

                Text(
                    text = stringResource(id = R.string.withdraw_password_detail_both_close_tip),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
    // The dialog is composed after the Scaffold and only while the flag is true. It receives the
    // MutableState object itself rather than its current value. onConfirm only forwards to
    // onPaymentCloseConfirm, and nothing in this function resets the flag.
    if (showCloseDialog.value) {
        CommonDialog.alertCenterDialog(
            show = showCloseDialog,
            title = stringResource(id = R.string.dialog_base_title),
            content = stringResource(id = R.string.withdraw_password_detail_payment_close_tip),
            onConfirm = { onPaymentCloseConfirm() },
        )
    }
}
