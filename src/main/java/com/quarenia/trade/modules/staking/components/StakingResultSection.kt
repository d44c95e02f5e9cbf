/*
 * Draws a full-height status page: a tinted 48dp icon, a bold title and a centered subtitle near
 * the top, with one full-width button at the bottom. The caller supplies the icon, tint, every
 * string and the click action, so one layout serves different result states. The button's click is
 * wrapped by clickFastFilter under a fixed label before it calls onButtonClick.
 */
package com.quarenia.trade.modules.staking.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.utils.extensions.compose.clickFastFilter

@Composable
fun StakingResultSection(
    @DrawableRes iconRes: Int,
    iconTint: Color,
    title: String,
    subtitle: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then fillMaxSize and 16dp side padding. A weight passed
    // in therefore sets the height, and this Column fills the width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so screen readers skip the icon and the title carries the
        // meaning. The 100dp top padding fixes the icon's distance from the top.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(48.dp),
            tint = iconTint
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline.bold()
        )
        Text(
            text = subtitle,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        // The weighted spacer takes all remaining height and pushes the button to the bottom. This
        // works only when the section is given a bounded height, as fillMaxSize or a caller's
        // weight provides.
        Spacer(modifier = Modifier.weight(1f))
        FillButton(
            text = buttonText,
            onClick = clickFastFilter("staking result button") { onButtonClick() },
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            size = ButtonSizes.largeSpec
        )
    }
}
