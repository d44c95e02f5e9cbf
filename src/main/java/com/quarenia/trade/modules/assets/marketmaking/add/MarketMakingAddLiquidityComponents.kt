/*
 * Compose building blocks for an add-liquidity screen: a per-asset amount input card, warning and
 * error banners, a bottom bar with an optional price-range tip and a submit button, and a dashed
 * connector drawn on a Canvas. Every composable here is stateless except AmountField. AmountField
 * keeps a local TextFieldValue so the cursor position survives recomposition, while the amount
 * string itself belongs to the caller and comes back through onAmountChanged. LiquidityInputCard
 * reads a LiquidityInputCardState and forwards edits, clears, "All" taps and add taps to caller
 * lambdas. Most colors switch to disabled variants from the single inputEnabled flag.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.warningColor
import com.quarenia.composeui.theme.withDefaultWeight
import com.quarenia.composeui.widget.button.ButtonStyleDefaults
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.AutoSizeBasicTextField
import com.quarenia.trade.widget.compose.common.assetIcon

/**
 * Card with an asset header row, an amount row with optional clear and "All" actions, and an
 * available-balance row. Every tint and the icon alpha are chosen from state.inputEnabled. A
 * non-null state.error only adds a red border here; the error text itself is not rendered by this
 * card.
 */
@Composable
fun LiquidityInputCard(
    state: LiquidityInputCardState,
    label: String,
    onAmountChanged: (String) -> Unit,
    onAllClick: () -> Unit,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for clip and border, so the error outline follows the rounded corners
    // exactly.
    val shape = RoundedCornerShape(12.dp)
    val background = if (state.inputEnabled) AppTheme.colors.bgCard else AppTheme.colors.bgDisabled
    // Both branches clip before painting the background, so the fill is cut to the 12dp corners;
    // the error branch adds the 1dp border last so it draws on top of the fill.
    val cardModifier = if (state.error != null) {
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background)
            .border(BorderStroke(1.dp, AppTheme.colors.error), shape)
    } else {
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background)
    }
    val symbolColor = if (state.inputEnabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
    val allColor = if (state.inputEnabled) AppTheme.colors.primary else AppTheme.colors.textDisabled
    val availableLabelColor = if (state.inputEnabled) AppTheme.colors.textSecondary else AppTheme.colors.textDisabled
    val availableColor = if (state.inputEnabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
    val addIconTint = if (state.inputEnabled) AppTheme.colors.primary else AppTheme.colors.textDisabled

    Column(
        modifier = cardModifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When input is disabled the coin icon is faded to 20% opacity, matching the
                // greyed text colors chosen above.
                assetIcon(
                    state.coinIconUrl,
                    24.dp,
                    if (state.inputEnabled) Modifier else Modifier.alpha(0.2f),
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = state.symbol,
                    style = AppTheme.typography.subtitle,
                    color = symbolColor,
                )
            }

            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The field takes weight(1f), so it shrinks to leave room for the clear icon
                    // and "All" text at the row's end.
                    AmountField(
                        value = state.amount,
                        label = label,
                        enabled = state.inputEnabled,
                        onValueChange = onAmountChanged,
                        modifier = Modifier.weight(1f),
                    )
                    // Clearing sends "" through the same onAmountChanged path as typing. The
                    // caller then passes back an empty amount, and AmountField resyncs its local
                    // state and shows the hint.
                    val showClear = state.amount.isNotEmpty() && state.inputEnabled
                    if (showClear) {
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickableFastFilter { onAmountChanged("") },
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                                contentDescription = null,
                                tint = AppTheme.colors.textTertiary,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                    }
                    if (state.showAllButton) {
                        // "All" is only clickable while the input is enabled
                        val clickModifier = if (state.inputEnabled) {
                            Modifier.clickableFastFilter(onClick = onAllClick)
                        } else {
                            Modifier
                        }
                        // Start padding is 8dp when the clear icon sits before "All" and 12dp when
                        // it does not, so "All" keeps a comparable gap from whatever precedes it.
                        Text(
                            text = stringResource(R.string.all),
                            modifier = Modifier
                                .padding(start = if (showClear) 8.dp else 12.dp)
                                .then(clickModifier),
                            color = allColor,
                            style = AppTheme.typography.body,
                        )
                    }
                }

                // The inner column has no spacing, so this hairline sits directly under the 48dp
                // amount row, inset 16dp on both sides like the content above.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.available_balance),
                color = availableLabelColor,
                style = AppTheme.typography.body,
            )
            // The balance text and the plus icon share one click target that calls onAddClick.
            Row(
                modifier = Modifier.clickableFastFilter(onClick = onAddClick),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = state.available,
                    color = availableColor,
                    style = AppTheme.typography.body,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
                    contentDescription = null,
                    tint = addIconTint,
                    modifier = Modifier.size(14.dp),
                )
            }
        }
    }
}

/**
 * Yellow tip banner with an attention icon and a wrapping message that takes the remaining width.
 */
@Composable
fun LiquidityWarningTipCard(message: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppTheme.colors.bgWarning)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 16dp-tall box centres the 14dp icon in a fixed band at the top of the row. Because
        // the row aligns to Top, the icon stays at the top instead of drifting to the middle when
        // the message wraps.
        Box(
            modifier = Modifier.height(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                contentDescription = null,
                tint = warningColor,
                modifier = Modifier.size(14.dp),
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = warningColor,
            style = AppTheme.typography.small,
        )
    }
}

/**
 * Bottom action area: an optional price-range tip above a full-width primary button whose enabled
 * state is fully controlled by the caller.
 */
@Composable
fun AddLiquidityBottomBar(
    enabled: Boolean,
    limitPriceTip: LimitPriceTipState?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.bgPrimary)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
    ) {
        // The tip row and its 12dp bottom gap appear only when limitPriceTip is non-null;
        // otherwise the button sits directly under the 12dp top padding.
        limitPriceTip?.let { tip ->
            LimitPriceTipRow(
                state = tip,
                modifier = Modifier.padding(bottom = 12.dp),
            )
        }
        FillButton(
            text = stringResource(R.string.market_making_add_liquidity_button),
            onClick = clickFastFilter(onClick = onClick),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            style = FillButtonStyles.primaryColorPrimary(),
            size = ButtonStyleDefaults.defaultSize(),
        )
    }
}

/**
 * Fills the format resource with minPrice first and maxPrice second, so the resource's
 * placeholders must expect them in that order.
 */
@Composable
fun LimitPriceTipRow(state: LimitPriceTipState, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(
            R.string.market_making_finite_tips,
            state.minPrice,
            state.maxPrice,
        ),
        modifier = modifier,
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption,
    )
}

/**
 * Vertical decoration, 20dp by 136dp, drawn between two input cards: a dashed bracket on a Canvas
 * with a rounded plus badge over its right edge. Pixel sizes are converted from dp with the
 * current density. dotRadius is used as the dash length, with an equal 3dp gap.
 */
@Composable
fun LiquidityConnectorDecoration(modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val dotRadius = with(density) { 3.dp.toPx() }
    val dotGap = with(density) { 3.dp.toPx() }
    val strokeWidth = with(density) { 1.dp.toPx() }
    val cornerRadius = with(density) { 11.dp.toPx() }
    val lineWidth = with(density) { 1.dp.toPx() }
    val lineColor = AppTheme.colors.divider
    // With the 1dp round-capped stroke, each 3dp dash grows by half the stroke width at each end.
    // At density 2 that is a 6px dash plus 1px caps on both sides, so 8px visible, and the 6px gap
    // shrinks to 4px.
    val dashedStroke = androidx.compose.ui.graphics.PathEffect.dashPathEffect(
        intervals = floatArrayOf(dotRadius, dotGap),
        phase = 0f,
    )
    Box(
        modifier = modifier
            .width(20.dp)
            .height(136.dp),
    ) {
        // The Canvas is declared first, so it draws underneath the badge declared after it.
        Canvas(modifier = Modifier.matchParentSize()) {
            drawConnector(
                strokeWidth = strokeWidth,
                lineWidth = lineWidth,
                cornerRadius = cornerRadius,
                lineColor = lineColor,
                dashedStroke = dashedStroke,
                drawScope = this,
            )
        }
        // The 16dp badge aligned to the end of the 20dp box spans x from 4dp to 20dp. The
        // bracket's vertical segment, at about 12.5dp, runs behind its middle.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(16.dp)
                .height(24.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(lineColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_add_s24),
                contentDescription = null,
                tint = AppTheme.colors.iconPrimary,
                modifier = Modifier.size(12.dp),
            )
        }
    }
}

// Dashed outline from the bottom-left, around both right-hand corners, back to the top-left.
private fun drawConnector(
    strokeWidth: Float,
    lineWidth: Float,
    cornerRadius: Float,
    lineColor: Color,
    dashedStroke: androidx.compose.ui.graphics.PathEffect,
    drawScope: DrawScope,
) {
    // Offsetting by half the stroke width keeps the centred stroke inside the canvas at the left,
    // top and bottom edges.
    val startX = strokeWidth / 2f
    val bottomY = drawScope.size.height - startX
    // Worked at density 1 with height 136: startX 0.5, bottomY 135.5, corner 1.5, right 12.5,
    // curveStart -9.5. Each arc rect is 22px square, centred at x 1.5 with radius 11.
    val corner = startX + lineWidth
    val right = corner + cornerRadius
    val curveStart = corner - cornerRadius
    val path = Path().apply {
        moveTo(startX, bottomY)
        lineTo(corner, bottomY)
        // The angle runs from 90° (the bottom point of the oval, (1.5, 135.5)) back to 0° (its
        // right point, (12.5, 124.5)), curving the line up into the right edge.
        arcTo(
            rect = Rect(
                left = curveStart,
                top = bottomY - cornerRadius * 2f,
                right = right,
                bottom = bottomY,
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false,
        )
        // The straight right edge runs from y 124.5 up to 11.5 in the example, where the top arc
        // begins.
        lineTo(right, startX + cornerRadius)
        // This rect spans y 0.5 to 22.5. Sweeping from 0° to -90° goes from the right point (12.5,
        // 11.5) to the top point (1.5, 0.5).
        arcTo(
            rect = Rect(
                left = curveStart,
                top = startX,
                right = right,
                bottom = startX + cornerRadius * 2f,
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false,
        )
        // The path is left open on the left side; nothing is closed back to the start.
        lineTo(startX, startX)
    }
    // The dash effect comes from the caller, so this drawing is dashed only because the decoration
    // passes dashPathEffect.
    drawScope.drawPath(
        path = path,
        color = lineColor,
        style = Stroke(
            width = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = dashedStroke,
        ),
    )
}

/**
 * Red error banner with an attention icon and a message. Unlike the warning tip, the message has
 * no weight, and the icon is centred vertically against the text.
 */
@Composable
fun LiquidityErrorPill(message: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppTheme.colors.bgError)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            tint = AppTheme.colors.error,
            modifier = Modifier.size(14.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = message,
            color = AppTheme.colors.error,
            style = AppTheme.typography.small,
        )
    }
}

/**
 * Single-line amount input that shows a hint when empty. It uses a local TextFieldValue to keep
 * selection state while the caller owns the text.
 */
@Composable
private fun AmountField(
    value: String,
    label: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val textStyle = withDefaultWeight(AppTheme.typography.headline).copy(textAlign = TextAlign.Start)
    val textColor = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
    val hintColor = if (enabled) AppTheme.colors.textTertiary else AppTheme.colors.textDisabled
    // remember keeps the TextFieldValue across recompositions; without it, every recomposition
    // would reset the cursor. The initial cursor is placed at the end of the initial value.
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(value, TextRange(value.length)))
    }
    // Keep the local field state in sync when the amount is changed from outside
    if (value != textFieldValue.value.text) {
        // An outside change puts the cursor at the end. For example, "All" setting "12.5" gives a
        // selection at index 4.
        textFieldValue.value = TextFieldValue(value, TextRange(value.length))
    }

    // KeyboardType.Decimal only picks the keyboard layout; the lambda forwards whatever text the
    // field produces without filtering it.
    AutoSizeBasicTextField(
        textFieldValue.value,
        { newValue ->
            textFieldValue.value = newValue
            // The caller is notified only when the text differs from the current value, so cursor
            // moves or selection changes update the local state without calling onValueChange.
            if (newValue.text != value) {
                onValueChange(newValue.text)
            }
        },
        textStyle.copy(color = textColor),
        20.sp,
        modifier,
        enabled,
        KeyboardOptions(keyboardType = KeyboardType.Decimal),
        SolidColor(AppTheme.colors.primary),
    ) { innerTextField ->
        Box(modifier = Modifier.fillMaxWidth()) {
            // The hint uses textStyle without the color override so hintColor applies. The inner
            // field is drawn after it in the same Box, so the cursor appears over the hint.
            if (textFieldValue.value.text.isEmpty()) {
                Text(
                    text = label,
                    style = textStyle,
                    color = hintColor,
                )
            }
            innerTextField()
        }
    }
}
