/*
 * Stateless Compose pieces for showing liquidity-pool amounts and their inline controls, all drawn
 * with AppTheme colors and typography and each taking a caller modifier. The two amount layouts
 * stack a coin icon and amount above a one-line fiat value that falls back to "--" when empty. The
 * inline icon and underlined label route taps through clickableFastFilter. None of them hold
 * state, so callers must pass every value and callback on each recomposition.
 */
package com.quarenia.trade.modules.assets.marketmaking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.toAmountStyle
import com.quarenia.composeui.theme.toPoolAmountStyle
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.UnderlineText
import com.quarenia.trade.widget.compose.common.assetCircleIcon

/**
 * Centers the icon-and-amount row over the fiat line, with a 4dp gap between them and a
 * caption-sized fiat text.
 */
@Composable
fun CoinAmountColumn(coin: String, amount: String, fiatAmount: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            assetCircleIcon(coin, 16.dp)
            Spacer(Modifier.width(4.dp))
            Text(
                text = amount,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.textStyles,
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = fiatAmount.ifEmpty { "--" },
            color = AppTheme.colors.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.captionStyles.toAmountStyle(),
        )
    }
}

@Composable
fun InlineChartIcon(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A null contentDescription leaves the icon unlabeled for accessibility services.
    Image(
        painter = painterResource(R.drawable.ic_uniform_stroke_chart_s24),
        contentDescription = null,
        modifier = modifier
            .size(14.dp)
            .clickableFastFilter(onClick = onClick),
        colorFilter = ColorFilter.tint(AppTheme.colors.accent),
    )
}

@Composable
fun InlineLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.tertiaryText,
        style = AppTheme.typography.textStyles,
    )
}

@Composable
fun InlineLabelWithUnderline(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The click is added to the caller's modifier, so the whole underlined text is the tap target,
    // drawn with a 0.5dp underline.
    UnderlineText(
        text = text,
        color = AppTheme.typography.textStyles,
        textColor = AppTheme.colors.tertiaryText,
        modifier = modifier.clickableFastFilter(onClick = onClick),
        underlineColor = AppTheme.colors.underline,
        thickness = 0.5.dp,
    )
}

/**
 * Lays out the same stack as CoinAmountColumn but start-aligned, with an 8dp gap and a body-sized
 * pool amount style for the fiat line.
 */
@Composable
fun PoolCoinAmountRow(coin: String, amount: String, fiatAmount: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            assetCircleIcon(coin, 16.dp)
            Spacer(Modifier.width(4.dp))
            Text(
                text = amount,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.textStyles,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = fiatAmount.ifEmpty { "--" },
            color = AppTheme.colors.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyStyles.toPoolAmountStyle(),
        )
    }
}
