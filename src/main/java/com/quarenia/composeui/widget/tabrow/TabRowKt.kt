/*
 * Supplies pieces for text tab rows: a default tab style, spacing constants, a badge dot, a click
 * modifier without feedback, and helpers that add text tabs to a TabRowContent through addTab. Two
 * standalone composables draw complete rows from a list of strings. Each one marks the tab whose
 * index equals selectedIndex with a medium-weight style and selected colours, and reports taps as
 * an index through onTabSelected.
 */
package com.quarenia.composeui.widget.tabrow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * The factory runs only when no provider supplies a value, so it reads the private sizes declared
 * below it after they have been initialised. The icon size reuses the 16dp tab padding, and the
 * icon-text gap reuses the 4dp spacing.
 */
val LocalTabStyle = compositionLocalOf {
    TabContentSpec(
        iconSize = tabPadding,
        iconTextGap = tabSpacing,
        textMaxLines = 1
    )
}

private val tabPadding = 16.dp
private val tabSpacing = 4.dp
/**
 * The 6dp inner circle is centred on the 8dp outer one, which leaves a 1dp ring of the primary
 * colour around an onPrimary centre.
 */
private val dotInnerSize = 6.dp
private val dotOuterSize = 8.dp

val tabIndicatorSpacing = 4.dp
val tabIndicatorOffset = (-4).dp

@Composable
fun TabBadgeDot(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(dotOuterSize)
            .background(AppTheme.colors.primary, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(dotInnerSize)
                .background(AppTheme.colors.onPrimary, shape = CircleShape)
        )
    }
}

/**
 * Passing null for both the interaction source and the indication gives the tab no ripple or
 * pressed-state visual.
 */
fun Modifier.tabClickable(enabled: Boolean, onClick: () -> Unit) = clickable(
    interactionSource = null,
    indication = null,
    enabled = enabled,
    onClick = onClick
)

/**
 * The Text reads LocalTabStyle when the content is composed, not when Tab is called, so a provider
 * around the row can change the line limit. Text beyond the limit ends in an ellipsis.
 */
fun TabRowContent.Tab(
    text: String,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    addTab(enabled, selected, onClick) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = LocalTabStyle.current.textMaxLines
        )
    }
}

fun TabRowContent.Tabs(
    tabs: List<String>,
) {
    // Each string becomes an enabled, unselected tab with no onClick of its own.
    tabs.forEach { Tab(it) }
}

@Composable
fun TabRowBlockMain(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll position lives in a remembered ScrollState and does not move when selectedIndex
    // changes.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selectedIndex outside the list highlights no tab.
        tabs.forEachIndexed { index, tabText ->
            val isSelected: Boolean = index == selectedIndex
            val textStyle =
                if (isSelected) withMediumWeight(AppTheme.typography.textStyles)
                else AppTheme.typography.textStyles
            val textColor =
                if (isSelected) AppTheme.colors.selectedText else AppTheme.colors.unselectedText
            val backgroundColor =
                if (isSelected) AppTheme.colors.selectedBackground else AppTheme.colors.unselectedBackground
            // The background and clickable come before the padding, so both the fill and the tap
            // area cover the 12dp by 5dp padding.
            Text(
                text = tabText,
                modifier = Modifier
                    .background(color = backgroundColor, shape = RoundedCornerShape(6.dp))
                    .clickable(onClick = { onTabSelected(index) })
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                color = textColor,
                style = textStyle,
            )
        }
    }
}

@Composable
fun TabRowBlockFill(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The intrinsic minimum height, together with fillMaxHeight on each item, makes all segments
    // as tall as the tallest label. The 2dp padding insets the selected fill inside the track.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(color = AppTheme.colors.bgSecondary, shape = RoundedCornerShape(8.dp))
            .padding(2.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        tabs.forEachIndexed { index, tabText ->
            val isSelected: Boolean = index == selectedIndex
            val textStyle =
                if (isSelected) withMediumWeight(AppTheme.typography.textStyles)
                else AppTheme.typography.textStyles
            val textColor =
                if (isSelected) AppTheme.colors.textPrimary
                else AppTheme.colors.textSecondary
            // Weight 1 splits the width equally. For example, three tabs in a 300dp row share
            // 296dp after the padding, about 98.7dp each, with at least 28dp each.
            val itemModifier = Modifier
                .weight(1f)
                .widthIn(min = 28.dp)
                .fillMaxHeight()
            val backgroundModifier =
                if (isSelected) Modifier.background(
                    AppTheme.colors.fillSelectedBackground,
                    shape = RoundedCornerShape(8.dp)
                ) else Modifier
            // The clickable is applied after the horizontal padding, so the 12dp at each side of a
            // segment does not respond to taps.
            Box(
                modifier = itemModifier
                    .then(backgroundModifier)
                    .padding(horizontal = 12.dp)
                    .clickable { onTabSelected(index) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = tabText,
                    color = textColor,
                    style = textStyle,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
