/*
 * Shows three Compose warning dialogs for risky withdrawal addresses. Each one hands a title slot,
 * callbacks and a content slot to confirmCenterDialog. The caller owns visibility through the
 * isShown state, which every dialog passes on. Only the perpetual-contract dialog keeps its own
 * state: a checkbox flag that gates both confirming and touch-outside dismissal. A helper builds
 * the partly bold text for the first dialog.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.confirmCenterDialog

/** 提现地址为 QuareNia 地址时的提醒框。 */
@Composable
fun WithdrawQuareniaAddressDialog(
    isShown: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onAction: () -> Unit = {},
) {
    // onConfirm is passed through unchanged, so closing the dialog after confirming is up to
    // confirmCenterDialog or the caller. Unlike the other two dialogs, onAction defaults to an
    // empty lambda here, not to onDismiss.
    confirmCenterDialog(
        isShown,
        {
            Text(text = stringResource(id = R.string.please_confirm_address))
        },
        onConfirm,
        onDismiss,
        onAction,
        contentView = {
            Text(text = buildQuareniaAddressContent())
        },
        confirm = stringResource(id = R.string.withdrawal_continued),
        cancel = stringResource(id = R.string.withdraw_record_type_local),
    )
}

/**
 * 永续合约地址提醒框。
 * 只有勾选确认后，确认按钮才会关闭弹框并继续。
 */
@Composable
fun WithdrawContractAddressDialog(
    isShown: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onAction: () -> Unit = onDismiss,
) {
    // The flag is remembered, so it survives recomposition. It goes back to false only when this
    // composable leaves and re-enters composition.
    val isChecked = remember { mutableStateOf(false) }
    // isChecked is read below for touchOutsideCancel, so ticking or unticking the box recomposes
    // the dialog and switches outside-touch dismissal on or off.
    confirmCenterDialog(
        isShown,
        {
            Text(text = stringResource(id = R.string.please_confirm_address))
        },
        {
            // Confirm taps are ignored while the box is unticked. Once it is ticked, the dialog
            // hides itself through isShown before it calls onConfirm.
            if (isChecked.value) {
                isShown.value = false
                onConfirm()
            }
        },
        onDismiss,
        onAction,
        {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.withdraw_perpetual_address_remind),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checkbox writes straight into isChecked, the one flag read by both the
                    // confirm gate and touchOutsideCancel.
                    Checkbox(
                        checked = isChecked.value,
                        onCheckedChange = { isChecked.value = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppTheme.colors.brand,
                            uncheckedColor = AppTheme.colors.textSecondary,
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.withdraw_perpetual_address_verify),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        },
        touchOutsideCancel = isChecked.value,
    )
}

/** 提现到自有充值地址时的确认框。 */
@Composable
fun WithdrawOwnDepositDialog(
    isShown: MutableState<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onAction: () -> Unit = onDismiss,
) {
    // Confirm goes straight to onConfirm, and no cancel text is passed, so this dialog only
    // overrides the confirm label.
    confirmCenterDialog(
        isShown,
        {
            Text(text = stringResource(id = R.string.please_confirm_address))
        },
        onConfirm,
        onDismiss,
        onAction,
        contentView = {
            Text(text = stringResource(id = R.string.withdrawal_own_address_risk))
        },
        confirm = stringResource(id = R.string.lockpattern_continue_button_text),
    )
}

/** 只加粗提示文案中匹配到的 QuareNia 片段。 */
@Composable
fun buildQuareniaAddressContent(): AnnotatedString {
    val prefix = stringResource(id = R.string.withdrawal_address_is_quarenia)
    val quarenia = stringResource(id = R.string.withdrawal_address_is_quarenia_match)
    // indexOf finds only the first match. For example, with prefix "abcXYZdef" and match "XYZ",
    // index is 3. The text becomes "abc", then bold "XYZ", then "def" from substring(6).
    val index = prefix.indexOf(quarenia)
    return buildAnnotatedString {
        // If the match text is not in the prefix, for example because a translation words it
        // differently, the whole prefix is shown unstyled.
        if (index < 0) {
            append(prefix)
        } else {
            append(prefix.substring(0, index))
            // FontWeight.Medium gives a moderate emphasis, not full bold, to the matched part
            // only.
            withStyle(style = SpanStyle(fontWeight = FontWeight.Medium)) {
                append(quarenia)
            }
            append(prefix.substring(index + quarenia.length))
        }
    }
}
