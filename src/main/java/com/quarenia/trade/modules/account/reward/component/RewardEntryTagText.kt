/*
 * Compose pieces for reward entries: tags and tappable bars that show cashback, trial-fee and
 * rate-hike text over arc-clipped, gradient or tinted backgrounds. Most of them only draw and
 * report taps through the callbacks they receive, leaving the caller to decide what a tap opens.
 * InvestBoostText is the visual body of RewardEntryTagText and the leading badge inside
 * PendingRewardTip. InvestIncreaseRewardText alone keeps state: a remembered flag that a tap sets,
 * that decides whether RewardInvestActivateBottomSheet is composed, and that is handed to that
 * sheet.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.account.reward.PerpetualTrialReward
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.ArcShape
import com.quarenia.trade.modules.account.reward.bottomsheet.RewardInvestActivateBottomSheet

/**
 * Shows the remaining cashback as an amount-and-asset label with a ticket icon over its start
 * edge. Tapping anywhere in the 20dp-high box calls goCashbackRecord. The icon is 26dp wide and
 * the label's background starts 20dp in, so they overlap by 6dp. The label's 11dp inner start
 * padding puts the text at 31dp, which is 5dp clear of the icon.
 */
@Composable
fun CashbackAmountText(
    remainCashbackTotal: RemainCashbackTotal,
    goCashbackRecord: () -> Unit,
) {
    // Start and end padding already mirror under RTL. Swapping the icon's values below keeps its
    // 2dp inset on the physical left side in both directions.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(20.dp)
            .clickableFastFilter { goCashbackRecord.invoke() },
    ) {
        // The amount and asset are the two format arguments of R.string.space_middle. The 20dp
        // start padding comes before clip, border and background, so the arc outline and tint
        // begin after that offset. The inner padding comes last, so the tint also covers it.
        Text(
            text = stringResource(
                R.string.space_middle,
                remainCashbackTotal.remainAmount,
                remainCashbackTotal.remainAsset,
            ),
            style = AppTheme.typography.bodySmall.medium(),
            color = ThemeColors.textPrimary,
            modifier = Modifier
                .padding(start = 20.dp)
                .clip(
                    ArcShape(
                        horizontalInset = 4.dp,
                        verticalInset = 3.dp
                    )
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFB339),
                    shape = ArcShape(
                        horizontalInset = 4.dp,
                        verticalInset = 3.dp,
                    ),
                )
                .background(ThemeColors.primary.copy(alpha = 0.08f))
                .padding(start = 11.dp, top = 3.dp, end = 6.dp, bottom = 3.dp),
        )
        // Box draws later children on top, so this icon covers the label's first 6dp. Its gradient
        // has rounded corners only on the start side. Color.Unspecified leaves the drawable's own
        // colours untinted.
        Icon(
            painter = painterResource(R.drawable.ic_reward_ticket),
            contentDescription = null,
            modifier = Modifier
                .size(width = 26.dp, height = 20.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            ThemeColors.primary, Color(0xFFFEC149)
                        )
                    ),
                    RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                )
                .padding(
                    start = if (isRtl) 0.dp else 2.dp,
                    top = 2.dp,
                    end = (if (isRtl) 2 else 0).dp,
                    bottom = 2.dp
                ),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Rate-hike badge: the boost string on a warm gradient clipped to an arc, at least 14dp tall. The
 * caller's modifier is applied before the clip, so a click modifier passed in covers the whole
 * badge. Clip comes before background so the gradient takes the arc outline.
 */
@Composable
fun InvestBoostText(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.invest_increase_boost),
        style = AppTheme.typography.labelSmall.medium(),
        color = ThemeColors.textDark,
        modifier = modifier
            .heightIn(min = 14.dp)
            .clip(
                ArcShape(
                    horizontalInset = 2.dp, verticalInset = 3.dp
                )
            )
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFFF0C0), Color(0xFFFFC997)
                    )
                )
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/**
 * Bar inviting the user to activate the investment reward. A tap first raises the sheet flag and
 * then calls onActivatedBtnClick. The sheet itself appears on the next recomposition.
 */
@Composable
fun InvestIncreaseRewardText(
    modifier: Modifier = Modifier,
    onActivatedBtnClick: () -> Unit,
    onGoInvest: () -> Unit,
) {
    // Starts false, so the sheet is hidden when the bar first appears. remember keeps the flag
    // across recompositions. The same MutableState object is handed to the sheet, so whatever the
    // sheet writes into it decides whether the sheet stays composed.
    val showActiveSheet = remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                ThemeColors.primary.copy(alpha = 0.1f),
                ThemeShapes.medium
            )
            .clickableFastFilter {
                showActiveSheet.value = true
                onActivatedBtnClick.invoke()
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_fill_interest_rate_hike_s24),
            contentDescription = "",
            Modifier.size(16.dp),
            tint = ThemeColors.primary
        )
        // weight(1f) gives the text all width left over after both icons, which keeps the arrow at
        // the end.
        Text(
            text = stringResource(R.string.invest_increase_reward_can_activate),
            style = AppTheme.typography.bodyMedium,
            color = ThemeColors.textPrimary,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp)
        )
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = "",
            Modifier.size(12.dp),
            tint = ThemeColors.textSecondary
        )
    }

    // The sheet is composed only while the flag is true. Its onActivated callback is forwarded to
    // onGoInvest.
    if (showActiveSheet.value) {
        RewardInvestActivateBottomSheet(
            showActiveSheet, onActivated = { onGoInvest.invoke() }
        )
    }
}

/**
 * needShowIcon switches between two layouts. When true, it draws a full-width, 20dp bar with an
 * arrow. When false, it draws a compact 14dp tag that wraps its text. In both cases a tap calls
 * goPerpetualUsageRecord.
 */
@Composable
fun PerpetualTrialText(
    perpetualTrialReward: PerpetualTrialReward,
    needShowIcon: Boolean = true,
    goPerpetualUsageRecord: () -> Unit,
) {
    // Worked values: with the icon the bar is 20dp high, with a 4dp vertical arc inset and 12dp
    // side padding. Without it the tag is 14dp high, with a 3dp inset and 8dp padding. Clip comes
    // before background so the gradient follows the arc.
    Row(
        modifier = Modifier
            .then(
                if (needShowIcon) Modifier
                    .height(20.dp)
                    .fillMaxWidth() else Modifier
                    .height(14.dp)
                    .wrapContentWidth()
            )
            .clickableFastFilter { goPerpetualUsageRecord.invoke() }
            .clip(
                ArcShape(
                    horizontalInset = 1.5.dp,
                    verticalInset = (if (needShowIcon) 4 else 3).dp
                )
            )
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFFF0C0), Color(0xFFFFC997)
                    )
                )
            )
            .padding(horizontal = (if (needShowIcon) 12 else 8).dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Builds "amount asset label" by joining with single spaces, kept to one line with an
        // ellipsis. With the icon, weight(1f) bounds the text to the space before the arrow, so
        // long text is cut there. Without the icon it has no weight and the row wraps its full
        // width.
        Text(
            text = perpetualTrialReward.amount + " " + perpetualTrialReward.asset + " " + stringResource(
                R.string.perpetual_trial_fee
            ),
            style = AppTheme.typography.labelSmall.medium(),
            color = ThemeColors.textDark,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = if (needShowIcon) Modifier
                .weight(1f)
                .padding(end = 4.dp) else Modifier,
        )
        // The arrow exists only in the wide layout. That is why the text's end padding is applied
        // only there.
        if (needShowIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                tint = ThemeColors.textDark
            )
        }
    }
}

/**
 * The rate-hike tag shown before reward entries. Tapping it runs onClick (tracking) and then
 * onExpandClick (the caller opens its detail).
 */
@Composable
fun RewardEntryTagText(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onExpandClick: () -> Unit = {},
) {
    // The click is chained onto the caller's modifier before it is passed in. It therefore lands
    // ahead of the badge's own clip and padding and covers the whole badge.
    InvestBoostText(
        modifier = modifier.clickableFastFilter {
            onClick.invoke()
            onExpandClick.invoke()
        }
    )
}

/**
 * A tinted bar saying that rewards wait for activation, with an arrow. Tapping it runs onClick
 * (tracking) and then onExpandClick.
 */
@Composable
fun PendingRewardTip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onExpandClick: () -> Unit = {},
) {
    // Same tinted bar layout as InvestIncreaseRewardText, but it keeps no state and opens nothing
    // itself. Both taps go straight to the caller.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.primary.copy(alpha = 0.1f), ThemeShapes.medium)
            .clickableFastFilter {
                onClick.invoke()
                onExpandClick.invoke()
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        InvestBoostText()
        // Allows up to two lines before the ellipsis. weight(1f) fills the space between the
        // leading badge and the trailing arrow.
        Text(
            text = stringResource(R.string.reward_pending_activation_tip),
            style = AppTheme.typography.bodyMedium,
            color = ThemeColors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp)
        )
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = "",
            Modifier.size(12.dp),
            tint = ThemeColors.textSecondary
        )
    }
}
