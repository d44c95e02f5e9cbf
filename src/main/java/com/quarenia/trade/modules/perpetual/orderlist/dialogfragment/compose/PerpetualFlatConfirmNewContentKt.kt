/*
 * Renders the body of a confirmation dialog for closing a perpetual position, built with Jetpack
 * Compose. PerpetualFlatConfirmNewContent turns its raw inputs into display strings and a side
 * colour, then passes them down to private composables for the title, the details block, the
 * button row and a close icon laid over the top-right corner. The details block shows a side badge
 * with the symbol, then info rows, a divider and a signed profit-and-loss row. The caller supplies
 * all values and both callbacks; no state is held here, and closing and cancelling fire the same
 * callback.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import com.quarenia.trade.utils.DecimalUtils

@Composable
fun PerpetualFlatConfirmNewContent(
    flatSide: Int,
    symbolSymbolLabel: String,
    marginModeLabel: String,
    marginModeIsCross: Boolean,
    leverageLabel: String,
    sellDepthPlaceholder: String,
    estimatedProfitValue: String,
    estimatedProfitUnit: String,
    interestDeductionDisplayValue: String,
    interestDeductionUnit: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Only a side of 2 counts as long; every other value, including unknown ones, takes the short
    // colour, label and title.
    val isLong = flatSide == 2
    val sideColor = if (isLong) AppTheme.colors.up else AppTheme.colors.down
    val closeLabel = stringResource(if (isLong) R.string.close_long else R.string.close_short)
    val title = stringResource(if (isLong) R.string.sell_close_long else R.string.buy_close_short)
    // In cross mode the price row shows a fixed best-price string; otherwise it joins the
    // formatted leverageLabel and sellDepthPlaceholder with a space.
    val summaryMetaTypeValue = if (marginModeIsCross)
        stringResource(R.string.market_best_price)
    else
        DecimalUtils.formatDisplay(leverageLabel) + " " + sellDepthPlaceholder
    // Value and unit are joined with a space even when either is empty, so this row never falls
    // back to a placeholder.
    val estimatedProfitContent = estimatedProfitValue + " " + estimatedProfitUnit

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The column's spacedBy(24.dp) puts 24 dp between the title, the details and the
            // buttons, on top of the 24 dp outer padding.
            FlatConfirmTitle(title = title)

            // Arguments are wired by position rather than by name: marginModeLabel becomes the
            // position-type row, estimatedProfitContent fills the amount row, and the
            // interest-deduction value and unit feed the profit-and-loss row.
            FlatConfirmContent(
                closeLabel = closeLabel,
                sideColorValue = sideColor,
                symbolSymbolLabel = symbolSymbolLabel,
                symbolAvatarUrl = marginModeLabel,
                summaryMetaTypeValue = summaryMetaTypeValue,
                summaryMetaAmountValue = estimatedProfitContent,
                interestDeductionContent = interestDeductionDisplayValue,
                estimatedProfitContent = interestDeductionUnit,
            )

            FlatConfirmButtons(
                onCancel = onCancel,
                onConfirm = onConfirm,
            )
        }

        // The icon is declared after the Column, so it draws above the content inside the same
        // Box, pinned to the top-right corner, and dismissing through it calls onCancel.
        FlatConfirmCloseIcon(
            onClose = onCancel,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}

@Composable
private fun FlatConfirmTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title.medium(),
        color = AppTheme.colors.primary,
    )
}

@Composable
private fun FlatConfirmCloseIcon(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 40 dp clickable box around a 16 dp icon gives a larger touch target than the glyph
    // itself.
    Box(
        modifier = modifier
            .size(40.dp)
            .clickableFastFilter { onClose() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.icon,
        )
    }
}

/**
 * Lays out the market row above a tighter group of info rows; the outer gap is 16 dp and the gap
 * between rows is 12 dp.
 */
@Composable
private fun FlatConfirmContent(
    closeLabel: String,
    sideColorValue: Color,
    symbolSymbolLabel: String,
    symbolAvatarUrl: String,
    summaryMetaTypeValue: String,
    summaryMetaAmountValue: String,
    interestDeductionContent: String,
    estimatedProfitContent: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        FlatConfirmMarketRow(
            closeLabel = closeLabel,
            sideColorValue = sideColorValue,
            symbolSymbolLabel = symbolSymbolLabel,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            FlatConfirmInfoRow(
                title = stringResource(id = R.string.perpetual_position_type),
                content = symbolAvatarUrl,
            )
            FlatConfirmInfoRow(
                title = stringResource(id = R.string.price),
                content = summaryMetaTypeValue,
            )
            FlatConfirmInfoRow(
                title = stringResource(id = R.string.amount),
                content = summaryMetaAmountValue,
            )
            ConfirmDivider()
            // The last row formats its value as a signed change. It keeps the primary colour when
            // the value is empty and the "--" placeholder is shown; otherwise it takes its colour
            // from the value string's own colour extension.
            FlatConfirmInfoRow(
                title = stringResource(id = R.string.estimated_profit_and_loss),
                content = formatSignedChange(interestDeductionContent, estimatedProfitContent),
                contentColorValue = if (interestDeductionContent.isEmpty())
                    AppTheme.colors.primary
                else
                    interestDeductionContent.getValueComposeTextColor(),
                heightHeadline = true,
            )
        }
    }
}

/**
 * Puts the label on the left and the value on the right in secondary and primary colours;
 * heightHeadline is set only by the profit-and-loss row, and it switches the value to
 * left-to-right text.
 */
@Composable
private fun FlatConfirmInfoRow(
    title: String,
    content: String,
    contentColorValue: Color = AppTheme.colors.primary,
    heightHeadline: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondary,
        )
        Text(
            text = content,
            // Signed values are always laid out left to right
            style = if (heightHeadline)
                AppTheme.typography.body.medium().copy(textDirection = TextDirection.Ltr)
            else
                AppTheme.typography.body.medium(),
            color = contentColorValue,
        )
    }
}

/**
 * A 0.5 dp box in the theme divider colour separates the order details from the profit-and-loss
 * row.
 */
@Composable
private fun ConfirmDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(AppTheme.colors.divider),
    )
}

@Composable
private fun FlatConfirmMarketRow(
    closeLabel: String,
    sideColorValue: Color,
    symbolSymbolLabel: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge is a 20 dp pill filled with the side colour, with the label limited to one
        // line, so a long translation is cut off rather than making the pill taller.
        Box(
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(sideColorValue)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = closeLabel,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textOnColor,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = symbolSymbolLabel,
            style = AppTheme.typography.label.medium(),
            color = AppTheme.colors.primary,
        )
    }

}

@Composable
private fun FlatConfirmButtons(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Both buttons get weight 1f, so they split the width left over after the 8 dp gap equally;
    // Cancel uses the outline style and Confirm the filled one.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.cancel),
            onClick = onCancel,
            style = OutlineButtonStyles.secondary(),
            size = ButtonSizes.mediumSpec,
        )
        FillButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.confirm),
            onClick = onConfirm,
            size = ButtonSizes.mediumSpec,
            style = FillButtonStyles.primaryColorBlock(),
        )
    }
}

/**
 * An empty value returns "--" without the unit. A value that DecimalUtils.signum reports as
 * positive gets a "+" prefix, so "12.5" with unit "USDT" becomes "+12.5 USDT". Any other value is
 * shown as passed in, so "-3" becomes "-3 USDT".
 */
private fun formatSignedChange(value: String, unit: String): String {
    if (value.isEmpty()) return "--"
    val number = if (DecimalUtils.signum(value) > 0) "+$value" else value
    return "$number $unit"
}
