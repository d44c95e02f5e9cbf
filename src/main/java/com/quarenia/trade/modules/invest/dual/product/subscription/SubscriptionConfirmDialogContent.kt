/*
 * Builds the body of a dual-invest subscription confirmation dialog as one Compose column: a
 * warning banner, then rows for the asset pair with trade direction, the entered volume, the term
 * and expiry, the target price, and the annualized yield with a refresh countdown. Product details
 * come from info, the entered amount and yield come from state, and the countdown value comes from
 * seconds. The composable remembers nothing itself, so the countdown text changes only when the
 * caller recomposes it with a new seconds value. The direction is worked out once from diType and
 * picks both the headline string and the unit shown after the volume.
 */
package com.quarenia.trade.modules.invest.dual.product.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.warning
import com.quarenia.composeui.theme.withDefaultWeight
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.compose.common.assetIcon
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

/**
 * Content of the dual invest subscription confirm dialog: a warning tip followed by
 * the asset pair, subscription volume, term, target price and APY with its refresh countdown.
 */
@Composable
fun SubscriptionConfirmDialogContent(
    info: DualInvestProductInfo,
    state: DualInvestSubscriptionState,
    seconds: Int,
    modifier: Modifier = Modifier,
) {
    // Only the exact value "DOWN" selects the buy-low wording and the quote unit; any other value,
    // a lowercase "down" included, falls through to sell-high.
    val isDown = info.diType == "DOWN"
    val typeText = if (isDown) {
        stringResource(R.string.dual_invest_market_buy_low, info.base, info.quote)
    } else {
        stringResource(R.string.dual_invest_market_sell_high, info.base, info.quote)
    }

    // Buying low invests the quote asset, selling high invests the base asset
    val priceUnit = if (isDown) info.quote else info.base
    // The raw field text is only trimmed here and never parsed, so whatever the user typed, even
    // an empty string, goes straight to the formatting in the volume row.
    val investPrincipal = state.amount.text.trim()

    // The caller's modifier comes first in the chain, so any size or padding it carries still
    // applies before fillMaxWidth.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is set before the padding, so the translucent warning tint and rounded
        // shape also cover the 16dp by 8dp inner padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = warning.copy(alpha = 0.08f),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the tip text beside it already carries
            // the message for accessibility.
            Image(
                painter = painterResource(R.drawable.ic_uniform_fill_attention_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(warning),
            )
            Text(
                text = stringResource(R.string.dual_invest_subscribe_confirm_tips),
                color = warning,
                style = AppTheme.typography.caption,
            )
        }

        // The 16dp top padding separates the details from the banner, and spacedBy(12dp) sets the
        // gap between each pair of detail rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Box draws its children in order, so the quote icon declared second is painted
                // over the base icon. Its card-coloured rounded background and 1dp inner padding
                // form a ring that sets it apart from the larger icon.
                Box {
                    assetIcon(info.base, 24.dp, Modifier.size(24.dp))
                    // Smaller icon overlapping the bottom right of the main one
                    assetIcon(
                        info.quote,
                        12.dp,
                        Modifier
                            .padding(start = 13.5.dp)
                            .size(12.dp)
                            .background(
                                color = AppTheme.colors.cardBackground,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(1.dp)
                            .align(Alignment.BottomStart),
                    )
                }
                Text(
                    text = typeText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyLarge.withMediumWeight(),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets a long label shrink and wrap when the value is
                // wide, but it claims no extra space when the label is short.
                Text(
                    text = stringResource(R.string.subscription_volume),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The volume text goes through roundDown(8) and stripTrailingZeros before
                // priceUnit is added after it. The unit is the quote asset for buy-low and the
                // base asset for sell-high.
                val tempPrincipal = investPrincipal.roundDown(8).stripTrailingZeros()
                Text(
                    text = "$tempPrincipal $priceUnit",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyLarge.withDefaultWeight(),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This label uses the same shrink-only weight and 12dp spacer as the volume label,
                // so the term value keeps its full width.
                Text(
                    text = stringResource(R.string.subscription_term),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The term string takes two arguments: the remaining days from DualInvestHelper,
                // and the expiry time that TimeUtils formats with the pattern yyyy-MM-dd HH:mm,
                // which is passed through checkPreview together with a literal value.
                Text(
                    text = stringResource(
                        R.string.dual_invest_subscription_term_with_expiry,
                        DualInvestHelper.formatRemainingDays(info.expiryDateMs),
                        checkPreview("2025-08-17 16:00)") {
                            TimeUtils.formatMillis(info.expiryDateMs, "yyyy-MM-dd HH:mm")
                        },
                    ),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium,
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlike the volume and term rows, this label has no weight, so a very long target
                // price competes with it for space.
                Text(
                    text = stringResource(R.string.target_price),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
                // The raw linkPrice is the literal handed to checkPreview, and the lambda strips
                // trailing zeros and spaces from it.
                val targetPriceText = checkPreview(info.linkPrice) {
                    info.linkPrice.stripTrailingZeros().stripSpaces()
                }
                Text(
                    text = targetPriceText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium,
                )
            }

            // Top alignment keeps the APY label level with the percentage, because the right side
            // is a two-line column that would otherwise pull the label down to its middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.apy),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyMedium,
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    // The yield goes through toPercent, then roundDown(2), then
                    // stripTrailingZeros, and a literal percent sign is added after it.
                    val yieldRateText = "${state.annualizedYield.toPercent().roundDown(2).stripTrailingZeros()}%"
                    Text(
                        text = yieldRateText,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyMedium,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // secondsText is built exactly like the argument passed to update_after,
                        // so the startsWith test and the replace calls below match the text the
                        // translation inserted.
                        val secondsText = "${seconds}s"
                        // The badge position comes from the translated string itself. For example,
                        // with seconds = 5, a translation that yields "5s until refresh" starts
                        // with "5s" and puts the badge first.
                        val updateText = stringResource(R.string.update_after, "${seconds}s")
                        // The seconds badge goes before or after the rest of the text,
                        // depending on where the translation puts it
                        if (updateText.startsWith(secondsText)) {
                            // This badge is the same as the one in the else branch; a change to
                            // its colours, shape or padding has to be made in both places.
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = AppTheme.colors.highlightBackground,
                                        shape = RoundedCornerShape(4.dp),
                                    )
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                            ) {
                                Text(
                                    text = secondsText,
                                    color = AppTheme.colors.highlight,
                                    style = AppTheme.typography.labelSmall.withMediumWeight(),
                                )
                            }
                            // replace removes every occurrence of secondsText and trim drops the
                            // space left behind, so "5s until refresh" becomes "until refresh"
                            // next to the badge.
                            Text(
                                text = updateText.replace(secondsText, "").trim(),
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.bodySmall,
                            )
                        } else {
                            // The else branch covers placement at the end and in the middle.
                            // "Refresh in 5s" becomes "Refresh in" followed by the badge, and text
                            // on both sides of a mid-string number is joined with the badge after
                            // it.
                            Text(
                                text = updateText.replace(secondsText, "").trim(),
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.bodySmall,
                            )
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = AppTheme.colors.highlightBackground,
                                        shape = RoundedCornerShape(4.dp),
                                    )
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                            ) {
                                Text(
                                    text = secondsText,
                                    color = AppTheme.colors.highlight,
                                    style = AppTheme.typography.labelSmall.withMediumWeight(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
