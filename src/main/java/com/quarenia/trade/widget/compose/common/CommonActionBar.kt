/*
 * Builds the app's top action bars in Compose. ActionBarLayout is a custom three-slot layout: it
 * measures the start and end slots first, then gives the center slot only the width they leave
 * free. The CommonActionBar overloads feed that layout. The title-string overload picks a title
 * end padding and passes control to the slot overload, which puts the back icon at the start and
 * the end icons at the end. ActionBarIcon draws each 32dp tappable icon, with an optional dot or
 * unread-count badge. A deprecated Row-based bar is kept alongside, and makeIcons builds icon
 * lists for sample content.
 */
package com.quarenia.trade.widget.compose.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.compact
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.MultiColorIcon
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import kotlin.math.max

private val ActionBarHeight: Dp = 56.dp
private val ActionBarIconSize: Dp = 32.dp
private val ActionBarIconBox: Dp = 20.dp
/**
 * The gap between the edge of the 32dp touch box and the 20dp glyph centered in it: (32 - 20) / 2
 * = 6dp.
 */
private val ActionBarIconInset: Dp = (ActionBarIconSize - ActionBarIconBox) / 2
/**
 * 16 - 6 = 10dp of outer padding, so the drawn back arrow lands 16dp from the start edge while its
 * touch box stays 32dp.
 */
private val ActionBarBackIconStart: Dp = 16.dp - ActionBarIconInset
private val ActionBarSmallGap: Dp = 10.dp
/**
 * 8 - 6 = 2dp, which leaves 8dp of visible space between the back arrow glyph and whatever follows
 * it.
 */
private val ActionBarBackIconEnd: Dp = 8.dp - ActionBarIconInset
private val ActionBarTinyGap: Dp = 4.dp
/**
 * 6 + 8 = 14dp of title end padding, used when end icons or a close button follow the title.
 */
private val ActionBarSubtitlePadding: Dp = 6.dp + 8.dp
/**
 * 6 + 10 = 16dp of title end padding, used when the end slot is empty.
 */
private val ActionBarTitlePadding: Dp = 6.dp + ActionBarSmallGap
private val ActionBarCloseSize: Dp = 36.dp
private val ActionBarCloseBgSize: Dp = 24.dp
private val ActionBarCloseIconSize: Dp = 16.dp
private val ActionBarDotSize: Dp = 8.dp
private val ActionBarDotInnerSize: Dp = 6.dp
/**
 * The offsets are measured from the top-start of the 32dp icon box. The dot spans x 20..28dp and y
 * 4..12dp, so it overlaps the top-right corner of the glyph, which spans 6..26dp.
 */
private val ActionBarDotOffsetX: Dp = 20.dp
private val ActionBarDotOffsetY: Dp = 4.dp
private val ActionBarBadgeHeight: Dp = 16.dp
private val ActionBarBadgeMinWidth: Dp = 16.dp
/**
 * The count pill starts 16dp into the icon box and grows to the right from there.
 */
private val ActionBarBadgeOffsetX: Dp = 16.dp
private val ActionBarBadgePadding: Dp = 4.dp

@Composable
private fun ActionBarBackIcon(
    @DrawableRes iconRes: Int,
    onBack: () -> Unit
) {
    // The padding sits before size in the modifier chain, so it lies outside the 32dp box: 10 + 32
    // + 2 = 44dp wide in total. Only the inner 32dp responds to taps.
    ActionBarIcon(
        iconRes,
        Modifier.padding(start = ActionBarBackIconStart, end = ActionBarBackIconEnd),
        onClick = onBack
    )
}

@Composable
private fun ActionBarCloseIcon(onClose: () -> Unit) {
    // The close button stacks three sizes: a 36dp tappable box, a 24dp circular background and a
    // 16dp glyph, all centered.
    Box(
        modifier = Modifier
            .size(ActionBarCloseSize)
            .clickableFastFilter { onClose() },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(ActionBarCloseBgSize)
                .background(AppTheme.colors.bg, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(ActionBarCloseIconSize),
                painter = painterResource(R.drawable.ic_uniform_stroke_close_big_s24),
                contentDescription = "close",
                tint = AppTheme.colors.text
            )
        }
    }
}

@Composable
private fun ActionBarEndIcons(
    list: List<ActionBarEndIcon>,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing, so the end slot measures 0dp wide and the title can take that
    // width.
    if (list.isEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ActionBarTinyGap)
    ) {
        list.forEach { action ->
            ActionBarIcon(action.iconRes, null, action.multiColor, action.badge, action.onClick)
        }
    }
}

@Composable
internal fun ActionBarIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier? = Modifier,
    useMultiColorIcon: Boolean = false,
    badge: BadgeType? = null,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = (modifier ?: Modifier)
            .size(ActionBarIconSize)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (useMultiColorIcon) {
            MultiColorIcon(iconRes, Modifier.size(ActionBarIconBox))
        } else {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(ActionBarIconBox),
                colorFilter = ColorFilter.tint(AppTheme.colors.text)
            )
        }
        when (val safeBadge = badge) {
            // The outer circle in the surface color forms a ring around the 6dp red dot, setting
            // it off from the glyph underneath.
            BadgeType.Dot -> {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(ActionBarDotOffsetX, ActionBarDotOffsetY)
                        .size(ActionBarDotSize)
                        .background(color = AppTheme.colors.surface, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(ActionBarDotInnerSize)
                            .background(color = AppTheme.colors.red, shape = CircleShape)
                    )
                }
            }

            is BadgeType.UnreadCount -> {
                // A count of zero or less draws no badge at all.
                if (safeBadge.count > 0) {
                    // Counts above 99 are replaced by the string resource formatted with 99. For
                    // example, 150 and 1000 produce the same label, which keeps the pill width
                    // bounded.
                    val count = if (safeBadge.count > 99) {
                        stringResource(R.string.placeholder_with_plus, 99)
                    } else {
                        safeBadge.count.toString()
                    }
                    // The corner radius is half the 16dp height, so a one-digit count gives a 16dp
                    // circle. Longer text widens the pill, with 4dp of padding on each side.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(x = ActionBarBadgeOffsetX)
                            .height(ActionBarBadgeHeight)
                            .widthIn(min = ActionBarBadgeMinWidth)
                            .background(
                                color = AppTheme.colors.red,
                                shape = RoundedCornerShape(ActionBarBadgeHeight / 2)
                            )
                            .padding(horizontal = ActionBarBadgePadding),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = count,
                            color = AppTheme.colors.white,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = AppTheme.typography.caption.medium().compact()
                        )
                    }
                }
            }

            null -> Unit
        }
    }
}

@Composable
fun ActionBarLayout(
    modifier: Modifier = Modifier,
    titleAlignment: SwitchAlignment = SwitchAlignment.Start,
    startContent: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {},
    centerContent: @Composable () -> Unit
) {
    // The order of the three children matters: measurables[0] is start, [1] is end and [2] is
    // center. Each slot is wrapped in a Box so it measures as a single child.
    Layout(
        content = {
            Box { startContent() }
            Box { endContent() }
            Box { centerContent() }
        },
        modifier = modifier.fillMaxWidth().height(ActionBarHeight)
    ) { measurables, constraints ->
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // These constraints have a minimum of 0, so a slot can be narrower or shorter than the
        // bar.
        val childConstraints = Constraints(maxWidth = width, maxHeight = height)
        // Start and end are measured before center because the width left for center depends on
        // both of them.
        val start = measurables[0].measure(childConstraints)
        val end = measurables[1].measure(childConstraints)
        // Width the center content may not use, so it never overlaps the start and end content
        val occupied = when (titleAlignment) {
            // Example: width 360, start 44, end 80 leaves the title at most 360 - 124 = 236px.
            SwitchAlignment.Start -> start.width + end.width
            // Reserving twice the wider side lets a centered title clear both sides. With start 44
            // and end 80, it reserves 160 and leaves 200.
            SwitchAlignment.Center -> max(start.width, end.width) * 2
        }
        // Clamping at 0 keeps maxWidth from going negative when the side slots together are wider
        // than the bar, since Constraints rejects a negative maxWidth.
        val center = measurables[2].measure(
            Constraints(maxWidth = (width - occupied).coerceAtLeast(0), maxHeight = height)
        )
        layout(width, height) {
            // CenterVertically.align returns (height - childHeight) / 2. placeRelative mirrors the
            // x position in right-to-left layouts.
            start.placeRelative(0, Alignment.CenterVertically.align(start.height, height))
            // The end slot sits flush against the end edge.
            end.placeRelative(width - end.width, Alignment.CenterVertically.align(end.height, height))
            // Start alignment begins the title right after the start slot. Center alignment
            // centers it on the full width, e.g. (360 - 200) / 2 = 80.
            val centerX = when (titleAlignment) {
                SwitchAlignment.Start -> start.width
                SwitchAlignment.Center -> (width - center.width) / 2
            }
            center.placeRelative(centerX, Alignment.CenterVertically.align(center.height, height))
        }
    }
}

/**
 * Keeps the title to one line with an ellipsis; endPadding holds space between the text and the
 * end slot.
 */
@Composable
internal fun ActionBarTitle(
    text: String,
    modifier: Modifier = Modifier,
    endPadding: Dp = 0.dp
) {
    Text(
        modifier = modifier.padding(end = endPadding),
        text = text,
        color = AppTheme.colors.text,
        style = AppTheme.typography.title.medium(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * A fixed 56dp Row with a 52dp back button (16dp side padding leaves a 20dp glyph) and a title
 * weighted to fill the rest. The optional icons are 48dp wide with 12/16dp padding, which also
 * leaves 20dp glyphs. Each click calls its callback only if one was given.
 */
@Deprecated("Deprecated")
@Composable
fun CommonActionBar(
    title: String,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    onBackClick: () -> Unit,
    onLeftClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.height(56.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
            contentDescription = "back",
            modifier = Modifier
                .fillMaxHeight()
                .width(52.dp)
                .clickableFastFilter { onBackClick() }
                .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 18.dp),
            tint = AppTheme.colors.icon
        )

        Text(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(end = 2.dp)
                .wrapContentHeight(),
            text = title,
            color = AppTheme.colors.text,
            style = AppTheme.textStyles.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        if (leftIcon != null) {
            Icon(
                painter = painterResource(leftIcon),
                contentDescription = "left icon",
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .clickableFastFilter { onLeftClick?.invoke() }
                    .padding(start = 12.dp, top = 18.dp, end = 16.dp, bottom = 18.dp),
                tint = AppTheme.colors.text
            )
        }

        if (rightIcon != null) {
            Icon(
                painter = painterResource(rightIcon),
                contentDescription = "right icon",
                modifier = Modifier
                    .fillMaxHeight()
                    .width(48.dp)
                    .clickableFastFilter { onRightClick?.invoke() }
                    .padding(start = 12.dp, top = 18.dp, end = 16.dp, bottom = 18.dp),
                tint = AppTheme.colors.icon
            )
        }
    }
}

/**
 * Picks 16dp of title end padding when there are no end icons and 14dp otherwise, then passes the
 * title as slot content to the slot overload.
 */
@Composable
fun CommonActionBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes backIcon: Int = R.drawable.ic_uniform_stroke_arrow_start_s24,
    endIcons: List<ActionBarEndIcon> = emptyList()
) {
    CommonActionBar(
        onBackClick = onBackClick,
        modifier = modifier,
        backIcon = backIcon,
        endIcons = endIcons,
        titleContent = {
            ActionBarTitle(
                text = title,
                endPadding = if (endIcons.isEmpty()) ActionBarTitlePadding else ActionBarSubtitlePadding
            )
        }
    )
}

/**
 * Wires the back icon into the start slot and the end icons, inset 10dp from the end, into the end
 * slot. titleAlignment is passed straight through to the layout's measuring rules.
 */
@Composable
fun CommonActionBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes backIcon: Int = R.drawable.ic_uniform_stroke_arrow_start_s24,
    endIcons: List<ActionBarEndIcon> = emptyList(),
    titleAlignment: SwitchAlignment = SwitchAlignment.Start,
    titleContent: @Composable () -> Unit
) {
    ActionBarLayout(
        modifier = modifier,
        titleAlignment = titleAlignment,
        startContent = {
            ActionBarBackIcon(backIcon, onBackClick)
        },
        endContent = {
            ActionBarEndIcons(endIcons, Modifier.padding(end = ActionBarSmallGap))
        },
        centerContent = titleContent
    )
}

/**
 * The end slot here always holds a close button, so it is never empty, and the title's end padding
 * is fixed at 14dp.
 */
@Composable
fun CommonCloseEndActionBar(
    title: String,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    endIcons: List<ActionBarEndIcon> = emptyList()
) {
    ActionBarLayout(
        modifier = modifier,
        startContent = {
            ActionBarBackIcon(R.drawable.ic_uniform_stroke_arrow_start_s24, onBackClick)
        },
        endContent = {
            Row(
                modifier = Modifier.padding(end = ActionBarSmallGap),
                horizontalArrangement = Arrangement.spacedBy(ActionBarTinyGap),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // End icons are drawn before the close button, so the close button is always the
                // last item in the row.
                endIcons.forEach { action ->
                    ActionBarIcon(
                        action.iconRes, null,
                        action.multiColor,
                        action.badge,
                        action.onClick
                    )
                }
                ActionBarCloseIcon(onCloseClick)
            }
        },
        centerContent = {
            ActionBarTitle(text = title, endPadding = ActionBarSubtitlePadding)
        }
    )
}

/**
 * weight(1f, fill = false) lets a long title shrink and ellipsize so the arrow stays visible,
 * while a short title keeps its natural width.
 */
@Composable
internal fun PreviewDropdownTitle(title: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionBarTitle(
            text = title,
            modifier = Modifier.weight(1f, fill = false)
        )
        Icon(
            modifier = Modifier.size(10.dp),
            painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
            contentDescription = null,
            tint = AppTheme.colors.text
        )
    }
}

/**
 * Returns count identical help icons with no-op clicks. A count of 0 gives an empty list, and a
 * negative count makes the ArrayList constructor throw IllegalArgumentException.
 */
internal fun makeIcons(count: Int): List<ActionBarEndIcon> {
    val list = ArrayList<ActionBarEndIcon>(count)
    repeat(count) {
        list += ActionBarEndIcon(R.drawable.ic_uniform_stroke_help_s24, onClick = {})
    }
    return list
}
