/*
 * Draws a warning banner that asks the user to complete identity verification before a
 * privacy-asset withdrawal. It is a single row with a tinted rounded background, a warning icon, a
 * message that takes the spare width, and a small outline button. Tapping the button is the only
 * interaction, and it calls onClick. Every coloured element uses the theme's warning colour.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.OutlineButtonStyle
import com.quarenia.trade.play.R

@Composable
fun WithdrawPrivacyKycBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    // The border and text of the outline button use the warning colour, with disabled colours
    // supplied for the disabled state.
    val outlineStyle = OutlineButtonStyle(
        contentColor = colors.warning,
        disabledContentColor = colors.textDisabled,
        borderColor = colors.warning,
        borderDisableColor = colors.borderDisabled(),
    )
    // The caller's modifier is applied first, so its constraints come before fillMaxWidth.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colors.warning.copy(alpha = 0.08f),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = colors.warning,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.withdrawal_privacy_asset_remind),
            modifier = Modifier.weight(1f),
            color = colors.warning,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.width(4.dp))
        ActionButton(
            text = stringResource(R.string.authenticate_now),
            onClick = onClick,
            textStyle = TextStyleWeights.withMediumWeight(AppTheme.typography.button),
            style = outlineStyle,
            size = ButtonSizes.miniSpec,
        )
    }
}
