/*
 * Shows a dismissible tooltip in a focusable popup: a small upward triangle above a rounded card
 * that holds a title with a badge image, a description and a close icon. The outer composable
 * measures the rendered content through onSizeChanged and feeds that width back into the popup
 * offset, so placement relies on a measure-then-recompose cycle. Tapping the close icon and the
 * popup's own dismiss request both call the same caller-supplied callback, so the caller owns
 * whether the tooltip is shown.
 */
package com.quarenia.trade.modules.perpetualdemotrading.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

@Composable
fun PerpetualDemoTradingMoreTooltip(onDismissRequest: () -> Unit) {
    // Holds the last measured content width in pixels; it starts at 0, so on the first frame the
    // popup is not yet shifted left and only moves once the size is reported.
    val tooltipWidth = remember { mutableIntStateOf(0) }
    // 24dp converted to pixels and used on both axes; at density 3 this is 72px.
    val offsetY = with(LocalDensity.current) { 24.dp.roundToPx() }

    // Worked example: at density 3 with content 600px wide, x = 72 - 600 = -528 and y = 72.
    Popup(
        // Shift the popup left by its measured width so the arrow lines up with the anchor
        offset = IntOffset(offsetY - tooltipWidth.intValue, offsetY),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true)
    ) {
        // The size callback writes the state read by the offset above, which causes one extra
        // recomposition after the first measurement and another only when the size changes.
        PerpetualDemoTradingMoreTooltipContent(
            modifier = Modifier.onSizeChanged { it ->
                tooltipWidth.intValue = it.width
            },
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
private fun PerpetualDemoTradingMoreTooltipContent(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // End alignment pins the arrow to the right edge of the card.
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The 12dp end padding puts the arrow tip 16dp from the card's right edge, which is 12dp
        // plus half of the 8dp width.
        UpArrow(
            color = AppTheme.colors.background,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(8.dp, 4.dp)
        )
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background)
                .widthIn(max = 240.dp)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets the text column take only the width left over, so the close icon
            // stays visible inside the 240dp cap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.functional_upgrade),
                        color = AppTheme.colors.titleText,
                        style = AppTheme.typography.title
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_new),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp, 14.dp)
                    )
                }

                Text(
                    text = stringResource(R.string.perpetual_two_way_position_tooltip_desc),
                    color = AppTheme.colors.bodyText,
                    style = AppTheme.typography.body
                )
            }
            // This icon is the only clickable element in the card, so taps elsewhere inside the
            // card do not dismiss it.
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = onDismissRequest),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon)
            )
        }
    }
}

@Composable
private fun UpArrow(
    color: Color,
    modifier: Modifier = Modifier
) {
    // Fills a triangle from bottom-left to top-centre to bottom-right of the canvas, which gives
    // an 8dp base and a 4dp-tall tip in the card's background colour so it reads as part of the
    // card.
    Canvas(modifier = modifier) {
        val path = Path().apply {
            moveTo(0f, size.height)
            lineTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            close()
        }
        drawPath(path, color)
    }
}
