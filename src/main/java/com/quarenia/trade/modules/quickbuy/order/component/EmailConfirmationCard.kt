/*
 * Renders an email address with a hint line and a resend button inside a themed card. The caller
 * owns the countdown and enabled state, so this composable only reflects them. While the countdown
 * is positive, the button label switches to a formatted countdown string; otherwise it shows the
 * plain resend label.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R

@Composable
fun EmailConfirmationCard(
    email: String,
    onResend: () -> Unit,
    countdown: Long = 0,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Any positive countdown picks the formatted label. For example, 45 is passed as the format
    // argument, so the label shows 45; zero or a negative value falls back to the plain label. The
    // Long is narrowed with toInt() before formatting.
    val resendLabel = if (countdown > 0) {
        stringResource(R.string.withdraw_detail_resend_email_countdown, countdown.toInt())
    } else {
        stringResource(R.string.withdraw_detail_resend_email)
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = ThemeShapes.cardShape(),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.background
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the text column take only the width left after the button is
            // measured, so a long email shrinks the column instead of pushing the button off the
            // row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = email,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.copy(fontSize = 16.sp)
                )
                Text(
                    text = stringResource(R.string.quick_buy_email_confirmation_hint),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption.copy(fontSize = 12.sp)
                )
            }

            // onResend is passed straight through, and the countdown does not disable the button
            // by itself. Blocking taps during the countdown depends on the caller passing enabled
            // = false.
            ActionButton(
                text = resendLabel,
                onClick = onResend,
                modifier = Modifier.height(32.dp),
                style = OutlineButtonStyles.secondary(),
                enabled = enabled
            )
        }
    }
}
