/*
 * Lays out search-history strings as clickable chips. Each chip is subcomposed and measured first,
 * and a greedy row fit then decides whether they overflow one row; only in that case is a toggle
 * arrow subcomposed. Collapsed, one row is shown, with the arrow taking the place of the first
 * chip that would not fit. Expanded, chips wrap onto up to three rows, with room left on the final
 * row for the arrow. The remembered expand flag is the only state, and flipping it through the
 * arrow reruns measurement and placement.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import kotlin.math.min

/**
 * 历史记录标签，带展开功能
 */
@Composable
fun HistoryRecordTags(
    list: List<String>,
    modifier: Modifier = Modifier,
    onTagClick: (String) -> Unit = {},
) {
    // Returning before remember means an empty list emits no layout and keeps no expand state.
    if (list.isEmpty()) return
    // Read inside the measure block, so toggling it from the arrow's click triggers a new measure
    // and layout pass.
    var expand by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val maxTagWidth = 200.dp
    // Pixel values are truncated to Int because placement coordinates and Placeable widths are
    // integers. tagHeight must match TagItem's fixed 24dp height for row offsets to line up.
    val maxTagWidthPx = with(density) { maxTagWidth.toPx().toInt() }
    val horizontalGap = with(density) { 8.dp.toPx().toInt() }
    val verticalGap = with(density) { 12.dp.toPx().toInt() }
    val tagHeight = with(density) { 24.dp.toPx().toInt() }
    val arrowSize = with(density) { 24.dp.toPx().toInt() }

    // Subcomposition lets chip widths be known before deciding whether the arrow is composed at
    // all and how many rows to reserve.
    SubcomposeLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) { constraints ->
        val maxWidth = constraints.maxWidth
        // maxWidth here already excludes the 16dp padding on each side.
        val tagPlaceables = list.mapIndexed { index, text ->
            subcompose("tag_$index") {
                TagItem(
                    text = text,
                    maxWidth = maxTagWidth,
                ) {
                    onTagClick(text)
                }
            }.map {
                // Capping each chip at the row width as well as 200dp means no single chip exceeds
                // a row by itself, which the greedy row counting relies on. first() takes the one
                // Box each TagItem emits.
                it.measure(Constraints(maxWidth = min(maxTagWidthPx, maxWidth)))
            }.first()
        }
        val hasOverMaxLines = hasOverflow(
            placeables = tagPlaceables,
            available = maxWidth,
            spacing = horizontalGap,
        )
        val arrowPlaceable = if (hasOverMaxLines) {
            subcompose("arrow") {
                ExpandArrow(expand = expand) {
                    expand = !expand
                }
            }.map { it.measure(Constraints()) }.firstOrNull()
        } else {
            null
        }
        // A list that fits one row, or a collapsed one, uses a single row; only the expanded state
        // asks for up to three.
        val rows = if (hasOverMaxLines && expand) {
            countVisibleTags(
                placeables = tagPlaceables,
                available = maxWidth,
                spacing = horizontalGap,
                arrowWidth = arrowSize,
                maxLines = 3,
            )
        } else {
            1
        }
        // For example, three rows at a density of 1 give 3*24 + 2*12 = 96px, while one row gives
        // just the tag height with no gap.
        val height = rows * tagHeight + (rows - 1) * verticalGap
        layout(maxWidth, height) {
            if (hasOverMaxLines) {
                if (!expand) {
                    // 收起时只显示一行，放不下的第一个标签位置改放箭头
                    val available = maxWidth - ((arrowPlaceable?.width ?: 0) + horizontalGap)
                    var x = 0
                    for ((index, placeable) in tagPlaceables.withIndex()) {
                        val width = placeable.width
                        if (index > 0) {
                            x += horizontalGap
                        }
                        val start = x
                        x = start + width
                        if (x > available) {
                            arrowPlaceable?.placeRelative(start, 0)
                            break
                        }
                        placeable.placeRelative(start, 0)
                    }
                } else {
                    // 展开时按行排列，最后一行给箭头留出位置
                    val arrowSpace = (arrowPlaceable?.width ?: 0) + horizontalGap
                    var y = 0
                    var row = 0
                    var x = 0
                    for (placeable in tagPlaceables) {
                        val width = placeable.width
                        // Only the last counted row is shortened by the arrow width plus a gap,
                        // matching the space countVisibleTags checked.
                        val rowAvailable = if (row == rows - 1) maxWidth - arrowSpace else maxWidth
                        val hasPrevious = x > 0
                        val overflow = if (x == 0) {
                            width > rowAvailable
                        } else {
                            (if (hasPrevious) horizontalGap else 0) + width + x > rowAvailable
                        }
                        // A chip that does not fit starts the next row at x 0. Once rows are used
                        // up, the remaining chips stay unplaced, leaving row equal to rows and x
                        // at the end of the last placed chip.
                        if (overflow) {
                            row++
                            if (row >= rows) break
                            y = (tagHeight + verticalGap) * row
                            x = 0
                        } else if (hasPrevious) {
                            x += horizontalGap
                        }
                        placeable.placeRelative(x, y)
                        x += width
                    }
                    // The arrow follows the last placed tag after one gap. It goes to the row
                    // start when nothing sits on that row, or to the start of the next row when
                    // it does not fit after the last tag.
                    val arrowX = if (x == 0) 0 else x + horizontalGap
                    // The next-row fallback only applies while a row remains below the current
                    // one. On the last row, the reserved arrow space keeps arrowX plus the arrow
                    // within maxWidth.
                    if (row < rows - 1 && arrowX + (arrowPlaceable?.width ?: 0) > maxWidth) {
                        arrowPlaceable?.placeRelative(0, (tagHeight + verticalGap) * (row + 1))
                    } else {
                        arrowPlaceable?.placeRelative(arrowX, y)
                    }
                }
            } else {
                // Without overflow, every chip fits on one row, so they are placed in sequence
                // with one gap between neighbours and no arrow.
                var x = 0
                tagPlaceables.forEachIndexed { index, placeable ->
                    if (index > 0) {
                        x += horizontalGap
                    }
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                }
            }
        }
    }
}

@Composable
private fun TagItem(
    text: String,
    maxWidth: Dp,
    onClick: () -> Unit,
) {
    // The fixed height keeps every chip equal to the parent's tagHeight. The width cap plus the
    // single-line ellipsis truncates long queries instead of letting them grow.
    Box(
        modifier = Modifier
            .height(24.dp)
            .widthIn(max = maxWidth)
            .background(
                color = AppTheme.colors.bg,
                shape = RoundedCornerShape(6.dp),
            )
            .clickableFastFilter { onClick() }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
private fun ExpandArrow(
    expand: Boolean,
    onClick: () -> Unit,
) {
    // The click only reports to the caller, which flips expand; the icon points up while expanded
    // and down while collapsed.
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(
                color = AppTheme.colors.bg,
                shape = RoundedCornerShape(6.dp),
            )
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(
                if (expand)
                    R.drawable.ic_uniform_stroke_arrow_up_s24
                else
                    R.drawable.ic_uniform_stroke_arrow_down_s24,
            ),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.text),
        )
    }
}

/**
 * 计算展开时需要显示的行数：最后一行需空出放箭头的位置，否则多占一行，最多 maxLines 行。
 * @param placeables 每项测量结果，顺序与展示顺序一致
 * @param available 每行可用宽度（px）
 * @param spacing 项之间的间距（px）
 * @param arrowWidth 箭头宽度（px）
 * @param maxLines 展开时的最大行数
 * @return 显示行数
 */
private fun countVisibleTags(
    placeables: List<Placeable>,
    available: Int,
    spacing: Int,
    arrowWidth: Int,
    maxLines: Int,
): Int {
    if (placeables.isEmpty()) return 0
    val arrowNeed = arrowWidth + spacing
    val (totalLines, lastLineWidth) = measureRows(
        placeables = placeables,
        available = available,
        spacing = spacing,
    )
    // Example with available 300 and arrowNeed 32: two rows whose last is 280 wide leave 20px,
    // which is too little, so the arrow gets a third row. With three or more rows the result stays
    // at maxLines, and chips beyond those rows are not placed.
    return if (totalLines < maxLines) {
        if (arrowNeed <= available - lastLineWidth) {
            // 最后一行放得下箭头
            totalLines
        } else {
            // 箭头需要单独占一行
            min(totalLines + 1, maxLines)
        }
    } else {
        maxLines
    }
}

/**
 * 贪心装箱：按顺序放入每行，返回 (行数, 最后一行宽度)。
 */
private fun measureRows(
    placeables: List<Placeable>,
    available: Int,
    spacing: Int,
): Pair<Int, Int> {
    if (placeables.isEmpty()) return 0 to 0
    var lines = 1
    var currentWidth = 0
    placeables.forEach { placeable ->
        val w = placeable.width
        // A row's first chip needs only its own width, and each later one adds the gap before it.
        // A chip that does not fit opens a new row holding just itself, so the returned width
        // belongs to the last row.
        val need = if (currentWidth == 0) w else currentWidth + spacing + w
        if (need <= available) {
            currentWidth += if (currentWidth == 0) w else spacing + w
        } else {
            lines++
            currentWidth = w
        }
    }
    return lines to currentWidth
}

/**
 * 判断所有项是否无法在一行内放下。
 */
private fun hasOverflow(
    placeables: List<Placeable>,
    available: Int,
    spacing: Int,
): Boolean {
    if (placeables.isEmpty()) return false
    var currentWidth = 0
    placeables.forEach { placeable ->
        val w = placeable.width
        val need = if (currentWidth == 0) w else currentWidth + spacing + w
        if (need <= available) {
            currentWidth += if (currentWidth == 0) w else spacing + w
        } else {
            // Stops at the first chip that would not fit on the first row, giving the same answer
            // as measureRows reporting more than one line.
            return true
        }
    }

    return false
}
