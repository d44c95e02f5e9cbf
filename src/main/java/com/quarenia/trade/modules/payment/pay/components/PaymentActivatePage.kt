/*
 * Builds a full-screen payment activation page with a top bar offering close and help actions, an
 * illustration and headline, three feature tip cards, and an agreement row above an activation
 * button. PaymentActivatePage owns one remembered boolean for the agreement checkbox. It hands
 * that boolean and the four caller callbacks to activateContent, which lays everything out inside
 * the Scaffold padding. The checkbox and its surrounding row both write the boolean, and the
 * activation button reads it as its enabled flag, so activation can only be tapped while the
 * agreement is ticked. PaymentTip draws each tip card from an icon resource and two strings.
 */
package com.quarenia.trade.modules.payment.pay.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonCheckBox
import com.quarenia.trade.widget.compose.common.CommonText

@Composable
fun PaymentActivatePage(
    onActivateClick: () -> Unit,
    onProtocolClick: () -> Unit,
    onNavigationClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
) {
    // Starts unchecked, so the activation button is disabled on first display. Because it is held
    // with remember, the value survives recomposition but is reset when the composition is
    // recreated, for example after a configuration change.
    val checked = remember { mutableStateOf(false) }

    // The padding values from the Scaffold are applied as padding on the root Column in
    // activateContent.
    Scaffold { paddingValues ->
        activateContent(onNavigationClick, onHelpCenterClick, checked, onActivateClick, onProtocolClick, paddingValues)
    }
}

@Composable
private fun activateContent(
    onNavigationClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    checked: MutableState<Boolean>,
    onActivateClick: () -> Unit,
    onProtocolClick: () -> Unit,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is empty, so the bar shows only the close icon, which acts as back and calls
        // onNavigationClick, and one help icon at the end. The help click is passed through
        // clickFastFilter before onHelpCenterClick runs.
        CommonActionBar(
            title = "",
            onBackClick = onNavigationClick,
            backIcon = R.drawable.ic_uniform_stroke_close_s24,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = clickFastFilter { onHelpCenterClick() }
                )
            )
        )
        Image(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 16.dp)
                .size(100.dp),
            painter = painterResource(id = R.drawable.img_kyc_junior),
            contentDescription = "primary certification"
        )
        Text(
            modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp),
            text = stringResource(R.string.payment_activate_function),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline.withMediumWeight()
        )
        // The three tip cards share one layout. The first is set 40dp below the headline and the
        // others sit 8dp apart.
        PaymentTip(
            modifier = Modifier.padding(top = 40.dp),
            iconRes = R.drawable.ic_uniform_stroke_qr_scan_s24,
            title = stringResource(id = R.string.payment_activate_tip_receive_troublesome),
            content = stringResource(id = R.string.payment_activate_content_receive_fast)
        )
        PaymentTip(
            modifier = Modifier.padding(top = 8.dp),
            iconRes = R.drawable.ic_uniform_stroke_qr_s24,
            title = stringResource(id = R.string.payment_activate_tip_pay_troublesome),
            content = stringResource(id = R.string.payment_activate_content_pay_fast)
        )
        PaymentTip(
            modifier = Modifier.padding(top = 8.dp),
            iconRes = R.drawable.ic_uniform_stroke_relative_s24,
            title = stringResource(id = R.string.payment_activate_tip_different_asset),
            content = stringResource(id = R.string.payment_activate_content_convert_fase)
        )
        // The weight of 1f gives this spacer all the vertical height the other children leave
        // free, which pins the agreement row and the button to the bottom. minHeight keeps a gap
        // of at least 40dp when the content above is tall.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .sizeIn(minHeight = 40.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 0.dp)
                .clickableFastFilter {
                    // A tap anywhere on the row flips the flag, so a row tap from false sets it to
                    // true and enables the button below.
                    checked.value = !checked.value
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox writes the value it reports straight into the same state. Toggling
            // through the box or through the row therefore keeps one source of truth.
            CommonCheckBox(
                checked = checked.value,
                onCheckedChange = { checked.value = it },
                modifier = Modifier
                    .padding(4.dp)
                    .size(16.dp),
                checkedPainter = painterResource(id = R.drawable.ic_uniform_fill_multi_ticked_s24),
                uncheckedPainter = painterResource(id = R.drawable.ic_uniform_stroke_rectangle_s24),
                uncheckedColor = AppTheme.colors.textSecondary
            )
            // Tapping the agreement text calls onProtocolClick. This is separate from the row's
            // toggle handler.
            CommonText(
                text = stringResource(R.string.payment_activate_protocol),
                onClick = { onProtocolClick() },
                style = AppTheme.typography.body1,
                color = AppTheme.colors.textSecondary
            )
        }
        // enabled is read from the checked state, so the button recomposes and becomes tappable as
        // soon as the flag turns true.
        FillButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(48.dp),
            text = stringResource(id = R.string.activation),
            enabled = checked.value,
            onClick = { onActivateClick() }
        )
    }
}

@Composable
private fun PaymentTip(modifier: Modifier = Modifier, iconRes: Int, title: String, content: String) {
    // The order of the modifiers matters. The 16dp horizontal padding comes before background, so
    // the card is inset from the screen edges. The padding after background insets the icon and
    // text inside the card.
    Row(
        modifier = modifier
            .padding(16.dp, 0.dp)
            .fillMaxWidth()
            .background(color = AppTheme.colors.cardBackground, shape = ThemeShapes.cardShape())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "tip icon",
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.textPrimary
        )
        // weight(1f, true) makes the text column fill the width left after the 24dp icon and its
        // 12dp start padding, so long strings wrap within the card rather than overflow.
        Column(
            modifier = Modifier
                .weight(1f, true)
                .padding(start = 12.dp)
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body1.withMediumWeight()
            )
            // Puts a 4dp gap between the title and the secondary content line.
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = content,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body2
            )
        }
    }
}
