/*
 * Draws a payment-safety sheet that shows whether two-step verification and the withdrawal
 * password are set up, and sends each tap to a lambda supplied by the caller. PaymentSafetyPage
 * reads PaymentSafetyData and picks which rows to show. PaymentSafetySetting draws a status row
 * that ends in either a badge or a go-set button. PaymentWithdrawPassword draws a row with a
 * switch. None of these functions keeps any state, so a change only appears after the caller
 * recomposes with new data.
 */
package com.quarenia.trade.modules.payment.pay.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.payment.bean.PaymentSafetyData
import com.quarenia.trade.modules.payment.pay.config.PaySettingState
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonSwitch
import com.quarenia.trade.widget.compose.common.IconTextRow

/**
 * Stateless entry point: the three lambdas are only forwarded to child rows, and the layout is
 * chosen fresh from data on every recomposition.
 */
@Composable
fun PaymentSafetyPage(
    data: PaymentSafetyData,
    onTwoFaClick: () -> Unit,
    onOpenPasswordClick: () -> Unit,
    onPasswordToggle: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusable(true)
            // consume all pointer events so touches do not reach the content below
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // With the key Unit the block never restarts, and the endless loop ends only
                    // when the coroutine is cancelled as the node leaves composition.
                    while (true) {
                        awaitPointerEvent()
                    }
                }
            }
            .background(
                color = AppTheme.colors.background.copy(alpha = 0.8f),
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 16.dp)
                .size(100.dp),
            painter = painterResource(id = R.drawable.img_kyc_junior),
            contentDescription = "primary certification"
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            text = stringResource(id = R.string.improve_safety_information),
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.subtitle),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            text = stringResource(id = R.string.improve_safety_information_tip),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center
        )
        // The card is left out only when all three conditions hold. For example, if twoFaStatus
        // and passwordStatus are both HAS_SETTING but passwordOpen is false, the condition fails
        // and the card is still shown, with the switch row in place of the password row.
        if (data.twoFaStatus == PaySettingState.HAS_SETTING &&
            data.passwordStatus == PaySettingState.HAS_SETTING &&
            data.passwordOpen
        ) {
            // 完成设置
        } else {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 50.dp, end = 16.dp)
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.line,
                        shape = ThemeShapes.card
                    )
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Two-step verification is the first step, so its button is always enabled, unlike
                // the password row below, which depends on this step.
                PaymentSafetySetting(
                    title = stringResource(R.string.safety_two_step_verification),
                    isSet = data.twoFaStatus == PaySettingState.HAS_SETTING,
                    enabled = true,
                    onClick = onTwoFaClick
                )
                // The theme colour is read here in composable scope because the onDraw lambda is a
                // draw scope, not a composable, and cannot read AppTheme.
                val lineColor = AppTheme.colors.line
                // Draws a dashed vertical connector between the two rows. The line sits at x = 6dp
                // inside a 12dp-wide box, which centres it under the 12dp step icons. It uses 4dp
                // dashes with 2dp gaps, shifted by a 2dp phase, over the full 44dp height.
                Canvas(
                    modifier = Modifier
                        .size(width = 12.dp, height = 44.dp),
                    onDraw = {
                        drawLine(
                            color = lineColor,
                            start = Offset(6.dp.toPx(), 0.dp.toPx()),
                            end = Offset(6.dp.toPx(), 44.dp.toPx()),
                            strokeWidth = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = floatArrayOf(4.dp.toPx(), 2.dp.toPx()),
                                phase = 2.dp.toPx()
                            )
                        )
                    }
                )
                // Three cases arise. If the password is not set, the row shows a go-set button
                // that stays disabled until two-step verification is HAS_SETTING. If the password
                // is set and open, the row shows the "already opened" badge. If it is set but
                // closed, the else branch shows the switch with checked fixed at false, and the
                // new Boolean from the switch is ignored because only onPasswordToggle is called.
                if (data.passwordStatus != PaySettingState.HAS_SETTING || data.passwordOpen) {
                    PaymentSafetySetting(
                        title = stringResource(R.string.withdraw_password),
                        subtitle = stringResource(R.string.already_opened),
                        isSet = data.passwordStatus == PaySettingState.HAS_SETTING,
                        enabled = data.twoFaStatus == PaySettingState.HAS_SETTING,
                        onClick = onOpenPasswordClick
                    )
                } else PaymentWithdrawPassword(false) { onPasswordToggle() }

            }
        }
    }
}

/**
 * subtitle defaults to the "has setting" string and is resolved during composition. isSet alone
 * decides whether the trailing badge or the button is shown, so onClick can only fire through the
 * button, which appears only while the item is not set.
 */
@Composable
private fun PaymentSafetySetting(
    title: String,
    subtitle: String = stringResource(R.string.has_setting),
    isSet: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading check icon is drawn with the same primary tint whether or not the item is
        // set, so only the trailing element shows the status.
        Icon(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(12.dp),
            painter = painterResource(id = R.drawable.ic_uniform_fill_selected_s24),
            tint = AppTheme.colors.primary,
            contentDescription = "payment safety setting"
        )
        // weight(1f) makes the title take up all leftover width, which pushes the badge or button
        // to the end of the row; a long title wraps instead of squeezing that element.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start
        )
        if (isSet) {
            IconTextRow(
                modifier = Modifier
                    .background(
                        color = AppTheme.colors.primaryLight,
                        shape = ThemeShapes.small
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = subtitle,
                color = TextStyleWeights.withMediumWeight(AppTheme.typography.caption),
                textColor = AppTheme.colors.secondary,
                iconModifier = Modifier
                    .padding(end = 4.dp)
                    .size(14.dp),
                painter = painterResource(id = R.drawable.ic_uniform_stroke_safety_s24),
                iconTint = AppTheme.colors.secondary
            )
        } else {
            // When enabled is false the button is still shown in its disabled style; this is how
            // the password step looks before two-step verification is done.
            ActionButton(
                text = stringResource(R.string.go_set),
                style = OutlineButtonStyles.primaryColorPositive(),
                onClick = onClick,
                textStyle = AppTheme.typography.button,
                enabled = enabled
            )
        }
    }
}

/**
 * Displays exactly the checked value it is given and keeps no state of its own, so the switch
 * moves only if the caller passes a new value.
 */
@Composable
private fun PaymentWithdrawPassword(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // This Row sets no vertical alignment, so its children line up at the top. The icon box is
        // 20dp tall here, compared with 12dp square in PaymentSafetySetting.
        Icon(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(width = 12.dp, height = 20.dp),
            painter = painterResource(id = R.drawable.ic_uniform_fill_selected_s24),
            tint = AppTheme.colors.primary,
            contentDescription = "payment safety setting"
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.open_withdraw_password),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary
            )
            Text(
                text = stringResource(R.string.open_withdraw_password_tip),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
        }
        // The switch follows the weighted text column, so it always sits at the end of the row.
        // The 8dp start padding keeps it apart from long tip text.
        CommonSwitch(
            modifier = Modifier.padding(start = 8.dp),
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
