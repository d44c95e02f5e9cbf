/*
 * Draws one market entry of a list as a 56dp rounded, bordered card, with an optional gradient
 * badge in its top-end corner. Taps on the card and on its chart icon are turned into TopicAction
 * values and passed to the caller's onAction, so the composables hold no state of their own. Each
 * tap sends ExitSearchMode first and then the specific action, so a handler sees search mode end
 * before it handles the selection.
 */
package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.BadgeGradientEnd
import com.quarenia.composeui.theme.BadgeGradientStart
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.trade.widget.compose.common.AssetIcon

/**
 * Small label shown only for rows whose hasCet flag is set; it is placed by the caller through the
 * modifier argument.
 */
@Composable
private fun CetBadge(modifier: Modifier = Modifier) {
    // Only the top-end and bottom-start corners are rounded, at 12dp. This matches the card's 12dp
    // corner, so at TopEnd the badge follows the card's curve and points a square corner into the
    // card. widthIn lets longer text widen the badge beyond 60dp.
    Box(
        modifier = modifier
            .height(16.dp)
            .widthIn(min = 60.dp)
            .clip(RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        BadgeGradientStart,
                        BadgeGradientEnd
                    )
                )
            )
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text uses the accent-contrast colour because it sits on the gradient and not on the
        // card surface.
        Text(
            text = stringResource(R.string.cet_hundred_percent_income),
            color = AppTheme.colors.textOnAccent,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodySmall.medium()
        )
    }
}

/**
 * liquidityValue is passed in separately from the row and shown next to row.formattedValue in the
 * secondary line.
 */
@Composable
fun MarketRow(
    row: AccountRow,
    liquidityValue: String,
    onAction: (TopicAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // A Box rather than a Row is the root so the badge can be overlaid with align(TopEnd) on top
    // of the content row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(0.5.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .clickableFastFilterAndCheckLogin {
                // Two actions are sent in a fixed order for one tap: leaving search mode, then
                // opening the tapped market.
                onAction(TopicAction.ExitSearchMode)
                onAction(TopicAction.MarketRowClick(row.market))
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this side all the width the right-hand group does not need, so a
            // long name squeezes here and not the change value.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AssetIcon(model = row.baseAsset, size = 24f)
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = row.displayName,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.bodyMedium.medium()
                    )
                    // The resource gets two format arguments, the row's formatted value first and
                    // then liquidityValue, so its placeholders must take them in that order.
                    Text(
                        text = stringResource(
                            R.string.amm_topic_total_liquidity_with_value,
                            row.formattedValue,
                            liquidityValue
                        ),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
            // Keeps at least 8dp between the weighted left side and the right-hand group when the
            // left side is full.
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This box has its own click handler, separate from the card's login-checked one,
                // and padding after the click modifier widens the tap area to 24dp around the 16dp
                // icon.
                Box(
                    modifier = Modifier
                        .clickableFastFilter {
                            onAction(TopicAction.ExitSearchMode)
                            // Both the market and its display name go with this action.
                            onAction(TopicAction.HistoryIncomeIconClick(row.market, row.displayName))
                        }
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_uniform_stroke_chart_s24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.icon)
                    )
                }
                Text(
                    text = row.formattedChange,
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.bodyMedium.medium()
                )
                // This box has no click handler, so the arrow is only a visual cue and taps on it
                // reach the card's handler.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .padding(4.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                    )
                }
            }
        }
        // Declared after the content Row so the badge is drawn on top of it.
        if (row.hasCet) {
            CetBadge(modifier = Modifier.align(Alignment.TopEnd))
        }
    }
}
