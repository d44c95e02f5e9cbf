/*
 * Builds the Compose screen for redeeming a flexible investment: an action bar, an asset info
 * card, an amount editor that shows the redeemable amount, and a footer with a warning tip and the
 * redeem button. InvestRedeemScreen reads the asset and the shared RedeemAmountState from the view
 * model and passes them down. AmountInputAndAvailable writes state.inputAmount directly, and the
 * button's enabled flag is derived from that same field, so that state object is the only link
 * between input and button. The entered amount is not passed to onRedeem.
 */
package com.quarenia.trade.modules.invest.flexible.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.WarningColor
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.noRippleDebounceClickable
import com.quarenia.trade.utils.extensions.compose.rememberDebounceClick
import com.quarenia.trade.utils.extensions.isPositiveDecimalNumber
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNotZero
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.twoDecimalDisplay

/**
 * The default view model comes from viewModel(), so it is shared with anything else asking for
 * InvestRedeemViewModel from the same ViewModelStoreOwner; the screen itself only navigates
 * through the two callbacks.
 */
@Composable
internal fun InvestRedeemScreen(
    viewModel: InvestRedeemViewModel = viewModel(),
    onBack: () -> Unit,
    onRedeem: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CommonActionBar(
            title = stringResource(R.string.redeem),
            onBackClick = onBack,
        )
        // weight(1f) gives the content all height left over after the action bar and footer, which
        // keeps the tip and button pinned to the bottom of the screen.
        InvestRedeemContent(
            asset = viewModel.asset,
            state = viewModel.state,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // The footer sits outside the weighted content, so it keeps its own 16dp top and 24dp
        // bottom spacing at any screen height.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp),
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                // The icon is decorative (null contentDescription); its 2dp top padding lines the
                // 16dp glyph up with the first line of the tip text.
                Image(
                    painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(WarningColor),
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(R.string.invest_redeem_tips),
                    style = AppTheme.typography.bodySmall,
                    color = WarningColor,
                )
            }
            // Redeem is only enabled once a positive amount has been entered
            val canRedeem by remember {
                // The remembered derived state has no keys, so it is created once and then only
                // re-evaluated when state it reads changes, not on every recomposition of the
                // footer.
                derivedStateOf {
                    viewModel.state.inputAmount.isPositive()
                }
            }
            // The click goes through rememberDebounceClick rather than calling onRedeem directly,
            // and it only fires while canRedeem is true.
            FillButton(
                text = stringResource(R.string.redeem_right_now),
                onClick = rememberDebounceClick { onRedeem() },
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(),
                size = ButtonSizes.large,
                enabled = canRedeem,
            )
        }
    }
}

/**
 * Stacks the info card above the amount editor with the same 16dp side insets; the state is passed
 * through unread here.
 */
@Composable
private fun InvestRedeemContent(
    asset: String,
    state: RedeemAmountState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        TopInfo(
            assetUnit = asset,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        )
        AmountInputAndAvailable(
            assetUnit = asset,
            state = state,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )
    }
}

/**
 * Lays out a bordered 12dp-rounded card: coin icon, asset name and product label are pinned to the
 * start, and the arrival and cycle texts are pinned to the end of the same Box.
 */
@Composable
private fun TopInfo(
    assetUnit: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.divider,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CoinIcon(assetUnit, 24.dp)
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
            ) {
                Text(
                    text = assetUnit,
                    style = AppTheme.typography.titleSmall.bold(),
                    color = AppTheme.colors.textPrimary,
                )
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = stringResource(R.string.flexible_investment),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
        // align(Alignment.End) on each Text right-aligns the two lines against each other inside
        // this end-aligned column.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd),
        ) {
            Text(
                modifier = Modifier.align(Alignment.End),
                text = stringResource(R.string.payment_arrive_right_now),
                style = AppTheme.typography.body.medium(),
                color = AppTheme.colors.textPrimary,
            )
            Text(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.End),
                text = stringResource(R.string.staking_redemption_cycle),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

/**
 * Renders the editable amount, an "all" shortcut and the redeemable amount on a rounded secondary
 * background at least 142dp tall; every edit goes straight into state.inputAmount.
 */
@Composable
private fun AmountInputAndAvailable(
    assetUnit: String,
    state: RedeemAmountState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 142.dp)
            .background(
                color = AppTheme.colors.backgroundSecondary,
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        Text(
            text = stringResource(R.string.redeem_amount_with_unit, assetUnit),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.textPrimary,
        )
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(48.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field is fully controlled by state.inputAmount: an edit that fails the checks
            // below is dropped by not assigning, so the field keeps showing its previous text.
            BasicTextField(
                value = state.inputAmount,
                onValueChange = { newText ->
                    // Accept at most 8 decimals and 20 characters, capped at the redeemable amount
                    if (newText.isPositiveDecimalNumber(8) && newText.length <= 20) {
                        // Over-limit input is clamped rather than rejected, e.g. with limitAmount
                        // "10.5" typing "12" sets the field to "10.5".
                        if (newText.isGreaterThan(state.limitAmount)) {
                            state.inputAmount = state.limitAmount
                        } else {
                            state.inputAmount = newText
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                textStyle = AppTheme.typography.numberLarge.medium().copy(
                    color = AppTheme.colors.textPrimary,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.brand),
                decorationBox = { innerTextField ->
                    if (state.inputAmount.isEmpty()) {
                        // The "0.00" hint is drawn only while the input is empty and disappears as
                        // soon as any character is accepted.
                        Text(
                            text = "0.00",
                            style = AppTheme.typography.numberLarge.medium(),
                            color = AppTheme.colors.textHint,
                        )
                    }
                    innerTextField()
                },
            )
            // Tapping "all" fills the field with the full limitAmount; this assignment does not go
            // through onValueChange, so the 8-decimal and 20-character checks are not applied to
            // it.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .noRippleDebounceClickable {
                        // When the redeemable amount is zero the tap does nothing, leaving the
                        // current input unchanged.
                        if (state.limitAmount.isNotZero()) {
                            state.inputAmount = state.limitAmount
                        }
                    }
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.all),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.brand,
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.can_redemption_amount_with_unit, assetUnit),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
            // Shows the redeemable amount formatted by twoDecimalDisplay, or a placeholder string
            // while limitAmount is still empty; the input itself can hold up to 8 decimals, so the
            // "all" shortcut may fill in more digits than this figure shows.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                text = if (state.limitAmount.isNotEmpty()) {
                    state.limitAmount.twoDecimalDisplay()
                } else stringResource(R.string.double_dash_placeholder),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
            )
        }
    }
}
