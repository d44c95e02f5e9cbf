/*
 * Lays out label and value pairs with Compose: a row with a bounded-width label followed by caller
 * content, a row that splits label and value text by weights, and two column variants that stack a
 * label above either caller content or a value string. Each function builds its own Row or Column
 * and shares only theme defaults, so callers can pick one without any setup or call order.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * Places a label whose width is clamped, then a fixed gap, then the caller's row content in the
 * remaining space. The default maxWidth follows the current screen width: on a 360dp screen it is
 * 360/2 - 4 = 176dp.
 */
@Composable
fun LabelSlotItem(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body2,
    color: Color = AppTheme.colors.textPrimary,
    minWidth: Dp = 80.dp,
    maxWidth: Dp = LocalConfiguration.current.screenWidthDp.dp / 2 - 4.dp,
    spacing: Dp = 8.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // The row always fills the available width; the click handler is attached only when onClick is
    // given, so a row without it gets no click modifier.
    val rowModifier = modifier
        .fillMaxWidth()
        .let { m ->
            if (onClick != null) {
                m.clickableFastFilter(onClick = onClick)
            } else m
        }

    Row(
        modifier = rowModifier,
        verticalAlignment = verticalAlignment,
    ) {
        // widthIn keeps the label between minWidth and maxWidth, so a short label still reserves
        // 80dp by default and a long one wraps instead of pushing content off screen.
        Text(
            modifier = Modifier.widthIn(
                min = minWidth,
                max = maxWidth,
            ),
            text = text,
            color = color,
            style = style,
        )

        Spacer(modifier = Modifier.width(spacing))

        content()
    }
}

/**
 * Label and value share the row by weight. A weight above zero makes that text take a proportional
 * share, and zero or below makes it wrap its content. With both weights at 1 the row splits
 * evenly.
 */
@Composable
fun LabelValueItem(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    label: String,
    labelStyle: TextStyle = AppTheme.typography.body2,
    labelColor: Color = AppTheme.colors.textPrimary,
    labelWeight: Float = 1f,
    value: String,
    valueStyle: TextStyle = withMediumWeight(
        AppTheme.typography.body2
    ),
    valueColor: Color = AppTheme.colors.textSecondary,
    valueWeight: Float = 1f,
    maxLines: Int = Int.MAX_VALUE,
    spacing: Dp = 0.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
    ) {
        // Modifier.weight only accepts positive values, so the check sends zero and negative
        // weights to wrapContentWidth instead.
        Text(
            modifier = if (labelWeight > 0f) Modifier.weight(labelWeight) else Modifier.wrapContentWidth(),
            text = label,
            color = labelColor,
            style = labelStyle,
            textAlign = TextAlign.Start,
            maxLines = maxLines,
        )

        // Both weights negative: push the value to the end; otherwise keep a minimum gap
        Spacer(
            modifier = if (valueWeight < 0f && labelWeight < 0f) {
                // Only when both weights are negative does this flexible spacer take the free
                // space. If either weight is zero, the value sits just after the label, separated
                // only by spacing.
                Modifier.weight(1f)
            } else {
                // The gap is at least spacing wide, so the default of 0dp leaves no gap.
                Modifier.defaultMinSize(minWidth = spacing)
            }
        )

        // When the value is weighted, the Box is wider than its text, and CenterEnd keeps the
        // value against the row's end. TextAlign.End does the same for each line of wrapped text.
        Box(
            modifier = if (valueWeight > 0f) Modifier.weight(valueWeight) else Modifier.wrapContentWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = value,
                color = valueColor,
                style = valueStyle,
                textAlign = TextAlign.End,
                maxLines = maxLines,
            )
        }
    }
}

/**
 * Variant that stacks the label above caller-supplied column content.
 */
@Composable
fun LabelValueVerticalItem(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    label: String,
    labelStyle: TextStyle = AppTheme.typography.body1,
    labelColor: Color = AppTheme.colors.textPrimary,
    content: @Composable ColumnScope.() -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    spacing: Dp = 0.dp,
    textAlign: TextAlign = TextAlign.Start,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Filling the width lets textAlign position the label across the whole column, while
        // horizontalAlignment only affects the narrower content below.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            color = labelColor,
            style = labelStyle,
            textAlign = textAlign,
            maxLines = maxLines,
        )

        // A spacing of exactly 0dp skips the Spacer entirely instead of adding an empty one.
        if (spacing != 0.dp) {
            Spacer(modifier = Modifier.height(spacing))
        }

        content()
    }
}

/**
 * Variant with a plain value string under the label. Both texts fill the width, so textAlign alone
 * decides their horizontal position and horizontalAlignment has no visible effect.
 */
@Composable
fun LabelValueVerticalItem(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    label: String,
    labelStyle: TextStyle = AppTheme.typography.body1,
    labelColor: Color = AppTheme.colors.textPrimary,
    value: String,
    valueStyle: TextStyle = withMediumWeight(
        AppTheme.typography.body1
    ),
    valueColor: Color = AppTheme.colors.textSecondary,
    maxLines: Int = Int.MAX_VALUE,
    spacing: Dp = 0.dp,
    textAlign: TextAlign = TextAlign.Start,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            color = labelColor,
            style = labelStyle,
            textAlign = textAlign,
            maxLines = maxLines,
        )

        if (spacing != 0.dp) {
            Spacer(modifier = Modifier.height(spacing))
        }

        // The value uses the same maxLines and textAlign as the label, so the two lines stay
        // aligned.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = value,
            color = valueColor,
            style = valueStyle,
            textAlign = textAlign,
            maxLines = maxLines,
        )
    }
}
