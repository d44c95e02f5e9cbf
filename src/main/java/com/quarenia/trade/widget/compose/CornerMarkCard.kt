/*
 * Lays out a card with an optional badge label over its top start corner and a small dark triangle
 * under the label's start edge. A Box stacks the card first and the label second, both at top
 * start, so the label paints on top. The label passes the layout direction to the private helper,
 * which mirrors the triangle for right-to-left layouts.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.uicommon.extension.isNotEmpty

@Composable
fun CornerMarkCard(
    modifier: Modifier,
    text: String? = null,
    border: BorderStroke? = null,
    colors: CardColors = CardColors(
        containerColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.textPrimary,
        disabledContainerColor = AppTheme.colors.disabled,
        disabledContentColor = AppTheme.colors.disabled
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // The card is inset 5 dp on each side, so the label sits at the Box's start edge and sticks
    // out 5 dp past the card's border.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Card(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .wrapContentSize(),
            shape = ThemeShapes.medium,
            colors = colors,
            border = border,
            content = content
        )

        // Without text, neither the label nor its triangle is composed, and only the card shows.
        if (text.isNotEmpty()) {
            // Captured as a plain Boolean for the drawBehind lambda, where it picks which end of
            // the label gets the triangle.
            val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
            // drawBehind comes before padding, so the size it sees includes the 8 dp and 3 dp
            // padding; for example, text 14 px tall at 1x density gives a 20 px tab, and the
            // triangle starts at y = 20.
            Text(
                text = text.orEmpty(),
                modifier = Modifier
                    .wrapContentSize()
                    .drawBehind { drawCornerMarkTab(isRtl = isRtl, drawScope = this) }
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Color(0xFFFFC549), Color(0xFFFFE869))
                        ),
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 2.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 2.dp
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Traces a right triangle just below the tab's bounds: from the bottom corner at the start edge, 5
 * dp inward, 3.5 dp straight down, then back to the start. Its 5 dp width equals the card's
 * horizontal inset.
 */
private fun drawCornerMarkTab(isRtl: Boolean, drawScope: DrawScope) {
    val density = drawScope.size.width
    val tabHeight = drawScope.size.height
    val bottomPadding = drawScope.run { 5.dp.toPx() }
    val length = drawScope.run { 3.5.dp.toPx() }

    val path = Path()
    // In RTL the same shape is measured from the right edge, density, and moves left instead of
    // right.
    if (isRtl) {
        path.moveTo(x = density, y = tabHeight)
        path.lineTo(x = density - bottomPadding, y = tabHeight)
        path.lineTo(x = density - bottomPadding, y = tabHeight + length)
        path.lineTo(x = density, y = tabHeight)
    } else {
        path.moveTo(x = 0f, y = tabHeight)
        path.lineTo(x = 0f + bottomPadding, y = tabHeight)
        path.lineTo(x = 0f + bottomPadding, y = tabHeight + length)
        path.lineTo(x = 0f, y = tabHeight)
    }

    drawScope.drawPath(path, color = Color(0xFF912E00))
}
