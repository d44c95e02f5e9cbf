/*
 * Renders the body of a dual-investment subscription success view: a rounded card showing the
 * invested amount and coin, then four rows pairing a localized label with a value. All values come
 * in as parameters, so the composable keeps no state of its own. Each row value goes through
 * previewOrElse with a fallback and a lambda that calls one of the private formatters at the
 * bottom of the file. The formatters lean on TimeUtils and the uicommon decimal-string extensions
 * for rounding, trimming and percent conversion.
 */
package com.quarenia.trade.modules.invest.dual.product.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.previewOrElse
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

/**
 * Stateless content composable. subscriptionTime and settlementTime are epoch milliseconds passed
 * to TimeUtils.formatMillis. amount, linkPrice and stepPercent are decimal strings formatted only
 * for display.
 */
@Composable
fun DualInvestSubscriptionSuccessContent(
    amount: String,
    coin: String,
    subscriptionTime: Long,
    settlementTime: Long,
    linkPrice: String,
    stepPercent: String,
    modifier: Modifier = Modifier,
) {
    // The outer column separates the amount card from the detail rows by 16dp. The inner column
    // spaces the rows by 12dp.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 16.dp)
        ) {
            // The amount is cut to 8 decimal places with roundDown before trailing zeros are
            // stripped. The coin is appended after a single space.
            Text(
                text = (roundDown(amount, 8)).stripTrailingZeros() + " $coin",
                color = AppTheme.colors.textPrimary,
                style = TextStyleWeights.withDefaultWeight(AppTheme.textStyles.headline()),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // In every row the label has weight(1f, fill = false). Compose measures weighted
            // children after unweighted ones, so the value text gets its full width first. A long
            // label then shrinks or wraps instead of pushing the value off-screen, and a short
            // label takes no extra space.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.subscription_time),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.textStyles.body(),
                )
                // Keeps at least 12dp between label and value even when the label uses all the
                // width it is given.
                Spacer(modifier = Modifier.width(12.dp))
                // The fallback here is a fixed date-time literal, not derived from
                // subscriptionTime.
                Text(
                    text = previewOrElse("2025-08-17 16:00") { formatSubscriptionTime(subscriptionTime) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.body(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settlement_time),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.textStyles.body(),
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Uses the same fixed literal fallback and the same "yyyy-MM-dd HH:mm" pattern as
                // the subscription row.
                Text(
                    text = previewOrElse("2025-08-17 16:00") { formatSettlementTime(settlementTime) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.body(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.target_price),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.textStyles.body(),
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Unlike the time rows, the fallback is the unformatted linkPrice string itself.
                Text(
                    text = previewOrElse(linkPrice) { formatLinkPrice(linkPrice) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.body(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.apy),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.textStyles.body(),
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The value shown under the APY label comes from stepPercent, with the raw string
                // as fallback.
                Text(
                    text = previewOrElse(stepPercent) { formatStepPercent(stepPercent) },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.textStyles.body(),
                )
            }
        }

    }
}

/**
 * Formats to minute precision. Any time zone handling is whatever TimeUtils.formatMillis applies.
 */
private fun formatSubscriptionTime(time: Long): String = TimeUtils.formatMillis(
    time,
    "yyyy-MM-dd HH:mm",
)

private fun formatSettlementTime(time: Long): String = TimeUtils.formatMillis(
    time,
    "yyyy-MM-dd HH:mm",
)

/**
 * Trailing zeros are stripped first, and then stripSpaces is applied to the result.
 */
private fun formatLinkPrice(price: String): String = stripTrailingZeros(price).stripSpaces()

/**
 * The order matters here. The string is converted with toPercent, then cut to 2 decimals with
 * roundDown, and only then stripped of trailing zeros. The "%" sign is appended last, after
 * stripping.
 */
private fun formatStepPercent(percent: String): String =
    stripTrailingZeros(roundDown(percent.toPercent(), 2)) + "%"
