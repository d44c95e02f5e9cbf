/*
 * Builds a scrollable developer demo screen that stacks captioned examples of the shared action
 * bar composables, each configured differently: no end icon, one, two or three icons, a
 * multi-colour icon, badges, centred custom title content, and a variant with a close button.
 * Every bar reuses the caller's onBackClick. Each end-icon or close callback calls a private
 * top-level function that shows a short fixed toast, so a tap shows which kind of handler ran.
 * DemoLabel draws the captions and DemoDropdownTitle fills the centred title slot.
 */
package com.quarenia.trade.modules.setting.devconfig.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.BadgeType
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonCloseEndActionBar
import com.quarenia.trade.widget.compose.common.SwitchAlignment
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * Children of the Column render top to bottom in the order written here, so moving a DemoLabel
 * call away from the bar after it breaks the pairing between caption and example.
 */
@Composable
internal fun CommonActionBarDemoContent(onBackClick: () -> Unit) {
    // Modifiers apply outer to inner, so the background is drawn before statusBarsPadding and also
    // covers the status bar inset. The padding comes after verticalScroll, which puts the 16dp top
    // and bottom space inside the scrolled content, where it scrolls with the examples.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Baseline case: only title and back callback are passed, so endIcons keeps whatever
        // default titledActionBar declares.
        DemoLabel("默认（左对齐）：无末尾图标")
        CommonActionBar.titledActionBar(
            title = "标题",
            onBackClick = onBackClick,
        )

        DemoLabel("默认：单个末尾图标")
        CommonActionBar.titledActionBar(
            title = "标题",
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onClick = { onDefaultHelpClick() },
                ),
            ),
        )

        // Uses a title far longer than the other examples, together with two end icons that take
        // up row space.
        DemoLabel("默认：两个末尾图标 + 超长标题截断")
        CommonActionBar.titledActionBar(
            title = "超长标题超长标题超长标题超长标题超长标题超长标题",
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_list_record_s24,
                    onClick = { onListRecordClick() },
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onClick = { onListIconClick() },
                ),
            ),
        )

        DemoLabel("末尾多色图标（不被统一染色）")
        // Only the second icon sets multiColor = true, so a default icon and a multiColor icon sit
        // next to each other for comparison.
        CommonActionBar.titledActionBar(
            title = "标题",
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onClick = { showHelpToast() },
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_deposit_colorful,
                    multiColor = true,
                    onClick = { showColorfulToast() },
                ),
            ),
        )

        // Covers the three badge forms: Dot, and UnreadCount with 100 and with 9, a three-digit
        // and a single-digit count.
        DemoLabel("末尾图标 Badge（红点 / 未读数）")
        CommonActionBar.titledActionBar(
            title = "标题",
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    badge = BadgeType.Dot,
                    onClick = { onDotBadgeClick() },
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_list_record_s24,
                    badge = BadgeType.UnreadCount(100),
                    onClick = { onBadge99Click() },
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    badge = BadgeType.UnreadCount(9),
                    onClick = { onBadge9Click() },
                ),
            ),
        )

        // Draws three bars with 0, 1 and 2 icons. List(iconCount) builds that many identical
        // icons, and for 0 it gives an empty list. These bars call the CommonActionBar composable
        // with a titleContent slot and SwitchAlignment.Center instead of titledActionBar with a
        // plain title.
        DemoLabel("居中：右侧 0 / 1 / 2 个图标，标题始终整条居中")
        listOf(0, 1, 2).forEach { iconCount ->
            CommonActionBar(
                onBackClick = onBackClick,
                endIcons = List(iconCount) {
                    // All generated icons share one drawable and one handler, so the three bars
                    // differ only in icon count.
                    ActionBarEndIcon(
                        iconRes = R.drawable.ic_uniform_stroke_help_s24,
                        onClick = { onCenteredHelpClick() },
                    )
                },
                titleAlignment = SwitchAlignment.Center,
                titleContent = { DemoDropdownTitle(text = "标题") },
            )
        }

        // CommonCloseEndActionBar takes onCloseClick as a separate callback next to the endIcons
        // list.
        DemoLabel("带圆形关闭按钮")
        CommonCloseEndActionBar(
            title = "标题",
            onBackClick = onBackClick,
            onCloseClick = { onCloseClick() },
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_list_record_s24,
                    onClick = { onBorderedHelpClick() },
                ),
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_s24,
                    onClick = { onHelpBadgeClick() },
                ),
            ),
        )
    }
}

/**
 * Custom title for the centred bars: one line of text plus a 16dp down arrow, 4dp apart and
 * vertically centred. maxLines = 1 with Ellipsis cuts long text off with an ellipsis instead of
 * wrapping it. The arrow has a null contentDescription and the same tint as the text.
 */
@Composable
private fun DemoDropdownTitle(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_down_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.text,
        )
    }
}

/**
 * Section caption inset 16dp horizontally; it uses the secondary text colour and body style, which
 * sets it apart from the bar titles.
 */
@Composable
private fun DemoLabel(text: String) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = text,
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body,
    )
}

/**
 * Each handler below shows one fixed string. Several share the same text: "help" comes from five
 * handlers and "list" from two, so a toast does not always identify which bar was tapped.
 */
private fun showHelpToast() {
    ToastUtils.showToast("help")
}

private fun showColorfulToast() {
    ToastUtils.showToast("colorful")
}

private fun onDefaultHelpClick() {
    ToastUtils.showToast("help")
}

private fun onListRecordClick() {
    ToastUtils.showToast("list")
}

private fun onListIconClick() {
    ToastUtils.showToast("help")
}

private fun onDotBadgeClick() {
    ToastUtils.showToast("dot")
}

/**
 * Wired to the UnreadCount(100) badge, yet the toast text is "99+".
 */
private fun onBadge99Click() {
    ToastUtils.showToast("99+")
}

private fun onBadge9Click() {
    ToastUtils.showToast("9")
}

private fun onCenteredHelpClick() {
    ToastUtils.showToast("help")
}

private fun onCloseClick() {
    ToastUtils.showToast("close")
}

private fun onBorderedHelpClick() {
    ToastUtils.showToast("list")
}

private fun onHelpBadgeClick() {
    ToastUtils.showToast("help")
}
