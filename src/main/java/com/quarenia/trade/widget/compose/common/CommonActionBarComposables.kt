/*
 * Holds sample action bars built from the shared action bar composables, each kept as a stored
 * composable lambda. Private composables put together bars that vary in start and end icons, title
 * length and alignment, end-icon count, a multi-color icon and badges. The centered bar and the
 * icon row pass other stored lambdas into their slots instead of calling composables inline. Every
 * click handler is an empty lambda, so the bars draw but do nothing when tapped. Only the two
 * empty slot lambdas can be reached from outside the object.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.quarenia.trade.play.R

object CommonActionBarComposables {

    /**
     * Each lambda is an object property, so it is created once and the same instance is passed
     * every time it fills a slot.
     */
    private val lambdaTitleVariants: @Composable () -> Unit = { TitleVariants() }

    private val titleText: @Composable () -> Unit = { TitleText() }

    private val longTitleText: @Composable () -> Unit = { LongTitleText() }

    private val iconRowContent: @Composable () -> Unit = { IconRow() }

    private val actionBarWithMenu: @Composable () -> Unit = { ActionBarWithMenu() }

    /**
     * These two public lambdas render nothing and can fill a slot that must stay blank.
     */
    val emptyBox: @Composable () -> Unit = { EmptyBox() }

    val emptyPlaceholder: @Composable () -> Unit = { EmptyPlaceholder() }

    private val arrowStartIcon: @Composable () -> Unit = { ArrowStartIcon() }

    private val closeIcon: @Composable () -> Unit = { CloseIcon() }

    private val centerTitle: @Composable () -> Unit = { CenterTitle() }

    private val centerAlignedActionBar: @Composable () -> Unit = { CenterAlignedActionBar() }

    @Composable
    private fun CloseIcon() {
        ActionBarIcon(
            iconRes = R.drawable.ic_uniform_stroke_close_big_s24,
        )
    }

    @Composable
    private fun ArrowStartIcon() {
        ActionBarIcon(
            iconRes = R.drawable.ic_uniform_stroke_arrow_start_s24,
        )
    }

    // Slot content that renders nothing.
    @Composable
    private fun EmptyPlaceholder() {
    }

    /**
     * Uses a 12-character title with two end icons. Both icons use the same help drawable and have
     * no-op handlers.
     */
    @Composable
private fun ActionBarWithMenu() {
    CommonCloseEndActionBar(
        title = "标题标题标题标题标题标题",
        onCloseClick = {},
        onBackClick = {},
        endIcons = listOf(
            ActionBarEndIcon(
                iconRes = R.drawable.ic_uniform_stroke_help_s24,
                onClick = {},
            ),
            ActionBarEndIcon(
                iconRes = R.drawable.ic_uniform_stroke_help_s24,
                onClick = {},
            ),
        ),
    )
    }

    @Composable
    private fun CenterAlignedActionBar() {
        // Its start, end and center slots come from the stored arrowStartIcon, closeIcon and
        // centerTitle lambdas. The title alignment is set to center.
        ActionBarLayout(
            titleAlignment = SwitchAlignment.Center,
            startContent = arrowStartIcon,
            endContent = closeIcon,
            centerContent = centerTitle,
        )
    }

    @Composable
    private fun CenterTitle() {
    ActionBarTitle(text = "居中标题")
}

    @Composable
    private fun TitleText() {
        PreviewDropdownTitle(title = "标题")
    }

    // Slot content that renders nothing.
    @Composable
    private fun EmptyBox() {
    }

    @Composable
private fun IconRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One bar per end-icon count, 0, 1 and 2, all with the short title.
        listOf(0, 1, 2).forEach { iconCount ->
            CommonActionBar(
                onBackClick = {},
                endIcons = makeIcons(count = iconCount),
                titleAlignment = SwitchAlignment.Center,
                titleContent = titleText,
            )
        }
        // Repeats the two-icon case with the long title, so that title is shown next to the most
        // end icons.
        CommonActionBar(
            onBackClick = {},
            endIcons = makeIcons(count = 2),
            titleAlignment = SwitchAlignment.Center,
            titleContent = longTitleText,
        )
    }
}

    /**
     * This 20-character title is the long case in IconRow, against the two-character title in
     * TitleText.
     */
    @Composable
    private fun LongTitleText() {
        PreviewDropdownTitle(title = "超长标题超长标题超长标题超长标题超长标题")
    }

    @Composable
private fun TitleVariants() {
    // Puts the title variants side by side with 8 dp gaps, centered vertically, in the order of
    // the calls below.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        titledActionBar(title = "标题", onBackClick = {})
        titledActionBar(title = "标题", onBackClick = {}, endIcons = makeIcons(count = 2))
        // Uses a 24-character title, longer than LongTitleText, paired with two end icons.
        titledActionBar(
            title = "超长标题超长标题超长标题超长标题超长标题超长标题",
            onBackClick = {},
            endIcons = makeIcons(count = 2),
        )
        // The second icon sets multiColor to true while the first keeps the default, so the two
        // render side by side.
        titledActionBar(
            title = "标题",
            onBackClick = {},
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onClick = {},
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_ai,
                    multiColor = true,
                    onClick = {},
                ),
            ),
        )
        // Covers one badge type on each icon: a dot, then unread counts of 100 and 9, a
        // three-digit and a one-digit value.
        titledActionBar(
            title = "标题",
            onBackClick = {},
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_star_s24,
                    badge = BadgeType.Dot,
                    onClick = {},
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_list_record_s24,
                    badge = BadgeType.UnreadCount(count = 100),
                    onClick = {},
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    badge = BadgeType.UnreadCount(count = 9),
                    onClick = {},
                ),
            ),
        )
    }
}
}
