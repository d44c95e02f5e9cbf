/*
 * Builds a KYC verification panel with rounded top corners, holding a title row with a close
 * button, a subtitle, a scrollable pair of cards and a start button. The nationality card shows
 * only fixed instruction text, while the address card adds a single-line input. The public
 * showKycDualVerifyContent passes its arguments unchanged to the private KycDualVerifyContent,
 * which owns the address text state. That function passes the text down to AddressCertCard
 * together with a setter lambda, and sends the current text to onStartVerify when the button is
 * pressed. The button is enabled only while the text is not blank.
 */
package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R

/**
 * Holds no state of its own: it shows addressText and reports each edit through onAddressChange.
 * BasicTextField displays only the value it is given, so typed characters appear only after the
 * caller stores the new string and recomposes with it.
 */
@Composable
private fun AddressCertCard(
    addressText: String,
    onAddressChange: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.line, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bullet dot before the card title
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppTheme.colors.textPrimary)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.address_verify),
                style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.titleSmall),
                color = AppTheme.colors.textPrimary,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.kyc_verify_address_step1),
            style = AppTheme.textStyles.caption,
            color = AppTheme.colors.textSecondary,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The decorationBox draws the 48dp rounded input background and the placeholder, with the
        // editable text placed inside them. singleLine keeps the address on one scrolling line
        // instead of wrapping.
        BasicTextField(
            value = addressText,
            onValueChange = onAddressChange,
            textStyle = AppTheme.textStyles.body.copy(color = AppTheme.colors.textPrimary),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp) // 设置高度为48dp
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.colors.inputBackground)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 占位文本，当输入为空时显示
                    if (addressText.isEmpty()) {
                        // The placeholder depends on isEmpty, not isBlank. For example, input of a
                        // single space hides the placeholder, yet the start button stays disabled
                        // because its check uses isNotBlank.
                        Text(
                            text = stringResource(R.string.please_input),
                            style = AppTheme.textStyles.body,
                            color = AppTheme.colors.textTertiary,
                        )
                    }
                    // Called after the placeholder inside the same Box, so the editable text is
                    // drawn on top of the placeholder at the same start-aligned position.
                    innerTextField()
                }
            },
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.kyc_verify_address_step2),
            style = AppTheme.textStyles.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Owns the address text and connects the address card's edits to the start button's enabled state
 * and its callback.
 */
@Composable
private fun KycDualVerifyContent(
    initialAddressText: String = "",
    onClose: () -> Unit,
    onStartVerify: (address: String) -> Unit,
) {
    // rememberSaveable keeps the typed address across activity recreation. initialAddressText only
    // seeds the first composition, and later changes to that parameter are ignored because the
    // remember call has no key.
    var addressText by rememberSaveable { mutableStateOf(initialAddressText) }

    // Clipping before background cuts the background to the 20dp top corners, and the bottom
    // corners stay square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
        ) {
            Text(
                text = stringResource(R.string.kyc_verify_title),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.title),
                color = AppTheme.colors.textPrimary,
            )

            // Because padding comes before size, the 24dp circle (24dp with a 12dp corner radius)
            // sits 12dp in from the end edge. Clipping before clickable keeps the touch ripple
            // inside the circle.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.iconBackground)
                    .clickable { onClose() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.textPrimary,
                )
            }
        }

        Text(
            text = stringResource(R.string.kyc_verify_subtitle),
            style = AppTheme.textStyles.caption,
            color = AppTheme.colors.textQuaternary,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )

        // weight with fill = false lets this middle region shrink and scroll when the panel's
        // height is limited, so the button below stays on screen. When the content is short, the
        // region does not stretch to fill space. Padding comes after verticalScroll, so it is
        // applied inside the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            NationalityCertCard()
            Spacer(modifier = Modifier.height(16.dp))
            // The lambda writes into addressText, which triggers recomposition. Both the card's
            // field and the button's enabled state then read the new value.
            AddressCertCard(
                addressText = addressText,
                onAddressChange = { addressText = it }
            )
        }

        // The click reads addressText at press time and passes it untrimmed. For example, " Main
        // St " is sent with its spaces, while "   " never reaches the callback because the button
        // is disabled.
        FillButtonContent(
            text = stringResource(R.string.kyc_start),
            onClick = { onStartVerify(addressText) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp),
            style = FillButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.largeSpec,
            enabled = addressText.isNotBlank(),
        )
    }
}

/**
 * Uses the same bordered frame and bullet title row as the address card but contains only two
 * caption lines, takes no parameters and holds no state.
 */
@Composable
private fun NationalityCertCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.line, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bullet dot before the card title
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppTheme.colors.textPrimary)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.nationality_verify),
                style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.titleSmall),
                color = AppTheme.colors.textPrimary,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.kyc_verify_nationality_step1),
            style = AppTheme.textStyles.caption,
            color = AppTheme.colors.textSecondary,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.kyc_verify_nationality_step2),
            style = AppTheme.textStyles.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Public entry point that forwards all three arguments unchanged. Callers get the same default
 * empty initial address as the private function.
 */
@Composable
fun showKycDualVerifyContent(
    initialAddressText: String = "",
    onClose: () -> Unit,
    onStartVerify: (address: String) -> Unit,
) {
    KycDualVerifyContent(
        initialAddressText = initialAddressText,
        onClose = onClose,
        onStartVerify = onStartVerify,
    )
}
