/*
 * Compose pieces for a remove-liquidity screen: a summary card for the trading pair and the user's
 * liquidity, a row of two equal-width cards with the estimated amount of each asset, and a bottom
 * bar holding a single full-width button. Each function renders only what its parameters hold;
 * amounts and values arrive as ready-made strings and nothing is computed here.
 * RemoveEstimatedAmountSection hands the same quote to both private RemoveAssetCard calls, so both
 * cards label their approximate value in one unit. The only callback is onClick in the bottom bar.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.numberBold
import com.quarenia.composeui.theme.numberMedium
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.widget.compose.common.assetIcon

/**
 * The modifier order matters: clip comes before background so the fill follows the 12dp corners,
 * the 0.5dp border reuses the same shape, and padding comes last so the content sits 24dp inside
 * the border. The caller's title is shown right after liquidityValue as its label.
 */
@Composable
internal fun RemoveMyLiquiditySection(
    state: MyLiquidityCardState,
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color = AppTheme.colors.background)
            .border(
                border = BorderStroke(0.5.dp, AppTheme.colors.divider),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A spacing of -8dp makes the two 40dp icons overlap by 8dp, and zIndex 1f on the
            // first icon draws the stock icon over the money icon.
            Row(horizontalArrangement = Arrangement.spacedBy((-8).dp)) {
                // The theme color is read here in composable scope because the drawBehind lambda
                // runs in a DrawScope, where composition locals can't be read.
                val circleBackgroundColor = AppTheme.colors.background
                val assetIconSize = 40.dp
                // For a 40dp icon the ring radius is 20dp + 2dp = 22dp, so it reaches 2dp past the
                // icon's edge and, being raised by zIndex, covers that strip of the money icon
                // where they overlap.
                assetIcon(
                    iconUrl = state.stockIconUrl,
                    size = assetIconSize,
                    modifier = Modifier
                        .zIndex(1f)
                        .drawBehind {
                            // Ring in the background color that separates the overlapping icons
                            drawCircle(color = circleBackgroundColor, radius = size.height / 2 + 2.dp.toPx())
                        }
                )
                assetIcon(
                    iconUrl = state.moneyIconUrl,
                    size = assetIconSize
                )
            }
            Text(
                text = stringResource(R.string.trade_pair_with_placeholders, state.stock, state.money),
                color = AppTheme.colors.textTitle,
                style = AppTheme.typography.bodyLarge
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.market_making_my_liquidity),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // Bottom alignment lines the smaller title text up with the bottom of the larger bold
            // headline number beside it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = state.liquidityValue,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headlineSmall.numberBold()
                )
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Both cards get weight(1f) from this Row's scope, so they split the width equally after the 8dp
 * gap, whatever the length of their text.
 */
@Composable
internal fun RemoveEstimatedAmountSection(
    stock: RemoveAssetCardState,
    money: RemoveAssetCardState,
    quote: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RemoveAssetCard(
            state = stock,
            quote = quote,
            modifier = Modifier.weight(1f)
        )
        RemoveAssetCard(
            state = money,
            quote = quote,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * enabled is passed straight to the button; the background and padding of the bar stay the same
 * whether or not the button is enabled.
 */
@Composable
internal fun RemoveLiquidityBottomBar(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
    ) {
        // The click handler is not given to the button directly but wrapped by clickFastFilter
        // first.
        FillButtonContent(
            text = stringResource(R.string.market_making_remove_all_liquidity_button),
            onClick = clickFastFilter(onClick = onClick),
            modifier = Modifier.fillMaxWidth(),
            colors = FillButtonStyles.primary(),
            size = ButtonSizes.Large,
            enabled = enabled,
        )
    }
}

/**
 * Unlike the summary card it has a card-colored fill and no border; a 20dp icon and the symbol sit
 * on top, with the amount and its approximate value below.
 */
@Composable
private fun RemoveAssetCard(
    state: RemoveAssetCardState,
    quote: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color = AppTheme.colors.cardBackground)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            assetIcon(iconUrl = state.iconUrl, size = 20.dp)
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = state.symbol,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = state.amount,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.titleMedium.numberMedium()
            )
            // The resource's two placeholders take approxFiat first and quote second, so the value
            // is followed by its unit.
            Text(
                text = stringResource(R.string.approximately_equal_to_two_params, state.approxFiat, quote),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}
