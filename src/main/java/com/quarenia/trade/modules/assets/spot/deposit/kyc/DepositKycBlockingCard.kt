/*
 * Two full-screen Compose cards shown over the deposit screen when KYC limits it: one for
 * mandatory verification and one while verification is processing. Both use the same layout: an
 * alert icon, a centred title, start-aligned body text inset 40 dp, and a 200 dp primary button.
 * They differ only in their strings. Each hands its button click to the caller's onClick, so what
 * the button does is decided by whoever places the card.
 */
package com.quarenia.trade.modules.assets.spot.deposit.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R

/**
 * Card for the mandatory-KYC case, with a button labelled for going to authentication. In the
 * deposit controller, onClick opens the KYC flow for the user's status.
 */
@Composable
fun DepositKycBlockingCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize with centre alignment places the card in the middle of whatever area the
    // caller's modifier allows. The pointerInput keyed on Unit attaches a handler block that does
    // nothing and is never restarted on recomposition.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        // The outer column puts 16 dp between the text group and the button. The inner column
        // below puts 8 dp between the icon, title and body.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative, so its content description is null. The drawable is
                // drawn at 48 dp.
                Image(
                    painter = painterResource(R.drawable.ic_alert_s56),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
                Text(
                    text = stringResource(R.string.kyc_blocking_card_title),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title.withMediumWeight(),
                    textAlign = TextAlign.Center,
                )
                // The body fills the width minus 40 dp on each side and is start-aligned, unlike
                // the centred title, so long text wraps as a paragraph.
                Text(
                    text = stringResource(R.string.kyc_float_mandatory_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }
            // The fixed 200 dp width keeps the button the same size whatever the length of the
            // translated label.
            FillButtonContent(
                text = stringResource(R.string.go_to_authentication),
                onClick = onClick,
                modifier = Modifier.width(200.dp),
                style = FillButtonStyles.primary(),
                size = ButtonSizes.large,
            )
        }
    }
}

/**
 * The card shown over the deposit screen while the user's KYC review is processing: the review
 * title and text, and one button whose click (closing the screen) goes to the caller.
 */
@Composable
fun DepositKycProcessingCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same container as the blocking card; layout changes should be made in both so the two cards
    // stay alike.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_alert_s56),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
                // Only the title, body and button strings differ from the blocking card.
                Text(
                    text = stringResource(R.string.kyc_processing_dialog_title),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title.withMediumWeight(),
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.kyc_processing_dialog_content),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }
            // In the deposit controller, this click closes the deposit activity, since the user
            // can only wait for the review.
            FillButtonContent(
                text = stringResource(R.string.i_know),
                onClick = onClick,
                modifier = Modifier.width(200.dp),
                style = FillButtonStyles.primary(),
                size = ButtonSizes.large,
            )
        }
    }
}
