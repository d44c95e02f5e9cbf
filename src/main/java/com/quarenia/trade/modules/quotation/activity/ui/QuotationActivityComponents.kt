/*
 * Compose building blocks for a list of activities, a section header and a reward-center entry.
 * ActivityItemCard lays out a logo, two text lines and one of two action buttons chosen by
 * item.action, then overlays an ActivityStatusTag in its top-end corner. The tag gets its text and
 * background colors from statusColors by status. Ended items are dimmed through a near-transparent
 * logo and secondary text color. Each card takes its click callbacks from the caller, and the
 * activity card keeps the card tap and the button tap as separate handlers.
 */
package com.quarenia.trade.modules.quotation.activity.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.modules.quotation.activity.model.ActivityAction
import com.quarenia.trade.modules.quotation.activity.model.ActivityItemUiModel
import com.quarenia.trade.modules.quotation.activity.model.ActivityStatus
import com.quarenia.trade.modules.quotation.activity.model.RewardCenterEntryUiModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.AssetCircleIcon
import com.quarenia.trade.widget.compose.common.TextHighlights

/**
 * Upper bound for the action button; the text column takes the rest of the row, so a long button
 * label can never claim more than this width.
 */
private val maxButtonWidth = 100.dp

@Composable
fun ActivityItemCard(
    item: ActivityItemUiModel,
    onClick: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A Box is used so the status tag can sit on top of the row at the top-end corner. Clip comes
    // before background and clickable so both the fill and the press ripple follow the 12dp
    // rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At alpha 0.1 an ended activity's logo is almost invisible, which marks the item as
            // finished.
            AssetCircleIcon(
                model = item.logoUrl,
                size = 28f,
                modifier = if (item.isEnded) Modifier.alpha(0.1f) else Modifier
            )
            // weight(1f) makes this column absorb all width left after the logo, spacer and
            // button, so the text area shrinks first when space is tight.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // line1 may contain highlighted parts drawn in the brand color. The remaining text
                // switches from primary to secondary color once the item has ended.
                TextHighlights(
                    text = item.line1,
                    color = AppTheme.typography.title.withMediumWeight(),
                    normalColor = if (item.isEnded) {
                        AppTheme.colors.textSecondary
                    } else {
                        AppTheme.colors.textPrimary
                    },
                    highlightColor = AppTheme.colors.brand
                )
                Text(
                    text = item.line2,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.textStyles
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            val buttonModifier = Modifier.widthIn(max = maxButtonWidth)
            // GO_PARTICIPATE shows a filled primary button and VIEW_DETAIL an outlined secondary
            // one. Both report to onActionClick, not to the card's onClick.
            when (item.action) {
                ActivityAction.GO_PARTICIPATE -> {
                    FillButtonContent(
                        text = stringResource(R.string.go_participate),
                        onClick = onActionClick,
                        modifier = buttonModifier,
                        textStyle = AppTheme.typography.textStyles.withMediumWeight(),
                        colors = FillButtonStyles.primaryColorPrimary(),
                        size = ButtonSizes.miniSpec
                    )
                }
                ActivityAction.VIEW_DETAIL -> {
                    ActionButton(
                        text = stringResource(R.string.see_detail),
                        onClick = onActionClick,
                        modifier = buttonModifier,
                        textStyle = AppTheme.typography.textStyles.withMediumWeight(),
                        style = OutlineButtonStyles.secondary(),
                        size = ButtonSizes.miniSpec
                    )
                }
            }
        }
        // Declared after the Row, so it is drawn above it. Its top-end corner is also trimmed by
        // the card's 12dp clip.
        ActivityStatusTag(status = item.status, label = item.statusLabel, modifier = Modifier.align(Alignment.TopEnd))
    }
}

/**
 * The title takes weight(1f), which pushes the view-more link to the far end. Only the label and
 * arrow respond to taps, not the whole header.
 */
@Composable
fun ActivitySectionHeader(
    title: String,
    onViewMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.sectionTitle.withMediumWeight()
        )
        Row(
            modifier = Modifier.clickable(onClick = onViewMoreClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.view_more),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.textStyles
            )
            // The arrow is decorative next to the view-more text, so it has no content
            // description.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.textSecondary
            )
        }
    }
}

/**
 * The shown label comes from the caller. The status only selects the colors.
 */
@Composable
fun ActivityStatusTag(
    status: ActivityStatus,
    label: String,
    modifier: Modifier = Modifier
) {
    // statusColors returns text color first and background color second, in that order.
    val (textColor: Color, backgroundColor: Color) = statusColors(status)
    // Background is applied before padding, so the tinted shape covers the 8dp by 2dp padding
    // around the label.
    Text(
        text = label,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(topEnd = 4.dp, bottomStart = 4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = textColor,
        style = AppTheme.typography.caption
    )
}

/**
 * The whole card is one tap target. Padding follows clickable, so taps on the padded margin still
 * count.
 */
@Composable
fun RewardCenterEntryCard(
    reward: RewardCenterEntryUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border uses the same 12dp shape as the clip, so outline and ripple share corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner row takes the width not used by the image and spacer at the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) lets the text grow up to the free width without filling it, so the
            // circled arrow sits right after short text rather than at the far edge.
            TextHighlights(
                text = reward.displayText,
                modifier = Modifier.weight(1f, false),
                color = AppTheme.typography.body.withMediumWeight(),
                normalColor = AppTheme.colors.textPrimary,
                highlightColor = AppTheme.colors.brand
            )
            // A 16dp outlined circle with a 10dp arrow centered inside it.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.textPrimary,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_end_s24),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = AppTheme.colors.textPrimary
                )
            }
        }
        // Keeps at least 8dp between the text group and the image, even under SpaceBetween.
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.img_cashback),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}

// Text color to background color for each activity status.
@Composable
private fun statusColors(status: ActivityStatus): Pair<Color, Color> = when (status) {
    // Ongoing activities use brand-colored text on an 8% brand tint. For example, a brand color at
    // full alpha becomes a background at alpha 0.08.
    ActivityStatus.ONGOING -> AppTheme.colors.brand to AppTheme.colors.brand.copy(alpha = 0.08f)
    // Pending, preheat and drawing share one neutral look: neutral text on an 8% neutral tint.
    ActivityStatus.PENDING,
    ActivityStatus.PREHEAT,
    ActivityStatus.DRAWING -> ThemeColors.neutral to ThemeColors.neutral.copy(alpha = 0.08f)
    // Ended uses secondary text on the disabled background, in line with the dimmed logo and text
    // of an ended card.
    ActivityStatus.ENDED -> AppTheme.colors.textSecondary to AppTheme.colors.disabledBackground
}
