/*
 * Places a row of circular avatar cells sized to the container's measured width. AvatarStack reads
 * maxWidth from BoxWithConstraints and passes it to computeAvatarStackLayout. It then offsets each
 * cell by step times its index, so later cells draw over earlier ones where they overlap. When the
 * layout reports overflow, one more cell at the next step holds the overflow slot, which receives
 * the hidden count.
 */
package com.quarenia.composeui.widget.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withLineHeight

/**
 * Renders a horizontal stack of [count] avatars. When they don't fit the
 * container's width the step shrinks towards the overlap, and if that is
 * still too wide the tail entries collapse into an overflow badge.
 */
@Composable
fun AvatarStack(
    count: Int,
    modifier: Modifier = Modifier,
    avatarSize: Dp = 24.dp,
    borderWidth: Dp = 1.dp,
    spacing: Dp = 4.dp,
    overlap: Dp = 4.dp,
    borderColor: Color = AppTheme.colors.border,
    overflow: @Composable (Int) -> Unit = { AvatarStackOverflow(it) },
    content: @Composable (index: Int) -> Unit,
) {
    if (count <= 0) return

    // The border is added on both sides, and padding later insets the content by borderWidth, so
    // the circle background shows as a ring.
    val cellSize = avatarSize + borderWidth * 2
    val addedSpacing = avatarSize + spacing
    // This is the smallest step allowed before entries collapse into overflow: 20dp with the
    // defaults, against 28dp when spacing is used.
    val maxedSpacing = avatarSize - overlap

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth().height(cellSize),
    ) {
        // Because maxWidth comes from BoxWithConstraints, the layout is worked out against the
        // measured width.
        val layout = computeAvatarStackLayout(
            maxWidth,
            count,
            cellSize,
            addedSpacing,
            maxedSpacing
        )

        for (index in 0..<layout.visibleAvatars) {
            AvatarStackCell(
                offset = layout.step * index,
                size = cellSize,
                borderWidth = borderWidth,
                color = borderColor,
            ) {
                content(index)
            }
        }

        if (layout.showOverflow) {
            // In the overflow branch, step times visibleAvatars equals maxWidth minus cellSize, so
            // this cell's right edge lands on the container's edge.
            AvatarStackCell(
                offset = layout.step * layout.visibleAvatars,
                size = cellSize,
                borderWidth = borderWidth,
                color = borderColor,
            ) {
                val overflowCount = count - layout.visibleAvatars
                overflow(overflowCount)
            }
        }
    }
}

@Composable
private fun AvatarStackCell(
    offset: Dp,
    size: Dp,
    borderWidth: Dp,
    color: Color,
    content: @Composable () -> Unit,
) {
    // Modifier order matters: background paints the full circle before padding shrinks the area
    // given to the content.
    Box(
        modifier = Modifier
            .offset(x = offset)
            .size(size)
            .background(color, CircleShape)
            .padding(borderWidth),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Overflow badge showing the number of hidden avatars, capped at "99+".
 */
@Composable
private fun AvatarStackOverflow(
    count: Int,
    modifier: Modifier = Modifier
) {
    val text = if (count > 99) "99+" else "$count+"
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = withLineHeight(AppTheme.typography.textStyles),
        )
    }
}

@Preview
@Composable
internal fun PreviewAvatar() {
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.surface, CircleShape))
}

/**
 * Uses [stepWithSpacing] when all avatars fit, otherwise squeezes the step down
 * to at most [stepWithOverlap]; if even that is too wide, shows as many avatars
 * as fit followed by an overflow cell.
 */
fun computeAvatarStackLayout(
    maxWidth: Dp,
    count: Int,
    cellSize: Dp,
    stepWithSpacing: Dp,
    stepWithOverlap: Dp,
): AvatarStackLayout {
    // A single avatar has zero gaps, so both fit checks reduce to cellSize against maxWidth, and
    // the division by gaps below is never reached.
    val gaps = (count - 1).toFloat()
    val fitsWithSpacing = stepWithSpacing * gaps + cellSize <= maxWidth
    val fitsWithOverlap = stepWithOverlap * gaps + cellSize <= maxWidth
    return if (fitsWithSpacing) {
        AvatarStackLayout(count, stepWithSpacing, false)
    } else if (fitsWithOverlap) {
        // The step falls between the two extremes. With maxWidth 100, count 4 and the defaults,
        // 28*3+26=110 fails while 20*3+26=86 fits, so the step is 74/3, about 24.7dp.
        AvatarStackLayout(count, (maxWidth - cellSize) / gaps, false)
    } else {
        val available = maxWidth - cellSize
        // Slots counts positions at the overlap step, including the overflow cell. The floor of 2
        // keeps at least one avatar visible and visible nonzero. For example, maxWidth 100 and
        // count 5 give available 74; 74/20 truncates to 3, so slots is 4, showing three avatars
        // plus overflow at step 74/3.
        val slots = ((available / stepWithOverlap).toInt() + 1).coerceAtLeast(2)
        val visible = slots - 1
        AvatarStackLayout(visible, available / visible, true)
    }
}
