/*
 * Renders one quick-buy order as a bordered card: a top row with the source and destination of the
 * pair and an optional cancel button, a divider, and a bottom row with a status badge and a detail
 * line. OrderPairCard supplies only the card container and forwards its arguments to CardContent,
 * which lays out both rows. CardContent passes the status and its label to StatusBadge, which maps
 * the status to colors and an icon. None of these composables hold state, so all text, the status
 * and the cancel callback come from the caller on each recomposition.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuyOrderStatus
import com.quarenia.trade.modules.quickbuy.trading.components.QuickBuyCurrencyIcon
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.accountIcon

/**
 * Public entry point, and the caller pre-formats every string. Passing null for onCancel hides the
 * cancel button entirely, while cancelEnabled only disables a button that is shown. isReversed
 * defaults to true, which puts firstText on the left with the currency icon.
 */
@Composable
fun OrderPairCard(
    firstText: String,
    secondText: String,
    status: QuickBuyOrderStatus?,
    statusText: String,
    detailText: String,
    onCancel: (() -> Unit)?,
    cancelEnabled: Boolean = true,
    isReversed: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The border and the card use the same rounded shape so the 0.5dp outline follows the card's
    // corners, and fillMaxWidth is chained onto any caller modifier.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.divider, ThemeShapes.roundedShape),
        shape = ThemeShapes.roundedShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
    ) {
        CardContent(
            firstText = firstText,
            secondText = secondText,
            status = status,
            statusText = statusText,
            detailText = detailText,
            onCancel = onCancel,
            cancelEnabled = cancelEnabled,
            isReversed = isReversed,
        )
    }
}

@Composable
private fun CardContent(
    firstText: String,
    secondText: String,
    status: QuickBuyOrderStatus?,
    statusText: String,
    detailText: String,
    onCancel: (() -> Unit)?,
    cancelEnabled: Boolean,
    isReversed: Boolean,
) {
    // Stacks the pair row, the divider and the status row with an even 12dp gap inside 16dp
    // horizontal and 12dp vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Row 1: Pair + Cancel button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pair info
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Source: isReversed=true → QuickBuyCurrencyIcon, false → accountIcon
                val sourceName = if (isReversed) firstText else secondText
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // firstText always gets QuickBuyCurrencyIcon and secondText always gets accountIcon.
                    // isReversed only decides which one sits on the source (left, 24dp) side and
                    // which on the destination (20dp) side.
                    if (isReversed) {
                        // The source icon is 24dp, larger than the 20dp destination icon, and its
                        // label uses bodyLarge at 14sp rather than the medium-weight bodyMedium
                        // used for the destination.
                        QuickBuyCurrencyIcon(
                            currency = sourceName,
                            size = 24.dp
                        )
                    } else {
                        accountIcon(sourceName, size = 24.dp)
                    }
                    Text(
                        text = sourceName,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                    )
                }
                // Row already mirrors its children in right-to-left layouts, so the arrow glyph is
                // flipped as well and keeps pointing from source to destination.
                Text(
                    text = if (LocalLayoutDirection.current == LayoutDirection.Rtl) "←" else "→",
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
                )
                // Destination: isReversed=true → accountIcon, false → QuickBuyCurrencyIcon
                val destName = if (isReversed) secondText else firstText
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Mirrors the source branch: with isReversed false, the currency icon moves to
                    // this side and labels firstText.
                    if (!isReversed) {
                        QuickBuyCurrencyIcon(
                            currency = destName,
                            size = 20.dp
                        )
                    } else {
                        accountIcon(destName, size = 20.dp)
                    }
                    Text(
                        text = destName,
                        color = AppTheme.colors.textPrimary,
                        style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
                    )
                }
            }
            // SpaceBetween in the parent row pushes the button to the trailing edge, and without
            // onCancel the pair info is the only child and sits at the start.
            if (onCancel != null) {
                FillButton(
                    text = stringResource(R.string.p2p_cancel_order),
                    style = FillButtonStyles.primaryColorNegative(),
                    onClick = onCancel,
                    size = ButtonSizes.small(),
                    enabled = cancelEnabled,
                )
            }
        }

        Divider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )

        // Row 2: Status + Time
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Status badge
            StatusBadge(
                status = status,
                statusText = statusText,
            )

            // Time info, with the time part highlighted
            if (detailText.isNotEmpty()) {
                // Colors the detail line in the secondary color and only the first time-of-day
                // substring in the success color; for example, "Paid at 14:05:33 UTC" gives grey
                // "Paid at ", highlighted "14:05:33" and grey " UTC".
                val annotatedString = buildAnnotatedString {
                    val timeRegex = Regex("(\\d{2}:\\d{2}:\\d{2})")
                    val shortTimeRegex = Regex("(\\d{2}:\\d{2})")
                    // The pattern with seconds is tried first because the short pattern would also
                    // match inside 14:05:33 and highlight only 14:05; the short one is the
                    // fallback for text such as "Due 09:30".
                    val timeMatch = timeRegex.find(detailText) ?: shortTimeRegex.find(detailText)

                    if (timeMatch != null) {
                        val timePart = timeMatch.value
                        // find returns the leftmost match, and any copy of timePart also matches
                        // the pattern, so indexOf lands on the same position as the match.
                        val timeStartIndex = detailText.indexOf(timePart)
                        // Skipped when the time opens the string, so no empty span is added.
                        if (timeStartIndex > 0) {
                            val prefix = detailText.substring(0, timeStartIndex)
                            withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) { append(prefix) }
                        }
                        withStyle(SpanStyle(color = AppTheme.colors.success)) { append(timePart) }
                        val suffixStart = timeStartIndex + timePart.length
                        // Likewise, the suffix is left out when the time ends the string.
                        if (suffixStart < detailText.length) {
                            val suffix = detailText.substring(suffixStart)
                            withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) { append(suffix) }
                        }
                    } else {
                        // When no time is found, the whole text stays in the secondary color.
                        withStyle(SpanStyle(color = AppTheme.colors.textSecondary)) { append(detailText) }
                    }
                }
                // weight(1f) gives the text only the width left after the badge, so long details
                // wrap instead of pushing the badge aside.
                Text(
                    text = annotatedString,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun StatusBadge(
    status: QuickBuyOrderStatus?,
    statusText: String,
    modifier: Modifier = Modifier,
) {
    // The when is used as an expression without an else, so the compiler requires every
    // QuickBuyOrderStatus constant plus null to be covered, and adding a constant stops the build
    // here until it gets a branch. A null status takes the same warning look as CREATED and
    // PENDING.
    val badgeStyle = when (status) {
        QuickBuyOrderStatus.FINISHED -> BadgeStyle(
            backgroundColor = AppTheme.colors.success.copy(alpha = 0.08f),
            iconRes = R.drawable.ic_uniform_stroke_success_circle_s24,
            iconTint = AppTheme.colors.success,
            textColor = AppTheme.colors.success,
        )

        QuickBuyOrderStatus.CANCELED -> BadgeStyle(
            backgroundColor = AppTheme.colors.neutralBackground,
            iconRes = R.drawable.ic_uniform_stroke_error_s24,
            iconTint = AppTheme.colors.textTertiary,
            textColor = AppTheme.colors.textTertiary,
        )

        QuickBuyOrderStatus.CREATED, QuickBuyOrderStatus.PENDING, null -> BadgeStyle(
            backgroundColor = AppTheme.colors.warning.copy(alpha = 0.08f),
            iconRes = R.drawable.ic_time,
            iconTint = AppTheme.colors.warning,
            textColor = AppTheme.colors.warning,
        )
    }
    // The background is drawn before the padding, so the tinted rounded area includes the 8dp by
    // 5dp inset around the icon and label.
    Box(
        modifier = modifier
            .background(
                color = badgeStyle.backgroundColor,
                shape = ThemeShapes.roundedShape
            )
            .padding(horizontal = 8.dp, vertical = 5.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The icon has no content description because statusText beside it carries the meaning
            // for accessibility.
            Icon(
                painter = painterResource(badgeStyle.iconRes),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = badgeStyle.iconTint,
            )
            Text(
                text = statusText,
                color = badgeStyle.textColor,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodySmall),
            )
        }
    }
}

