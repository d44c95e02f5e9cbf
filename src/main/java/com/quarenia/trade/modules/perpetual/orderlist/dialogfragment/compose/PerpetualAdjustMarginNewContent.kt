/*
 * Renders a panel with rounded top corners for adding or removing margin on a perpetual position,
 * with two linked inputs: the margin amount and the liquidation price after the change. The public
 * composable holds all the state (direction, amount text, liquidation price text) and passes
 * values and callbacks down to private, stateless pieces: header, position summary, add/sub
 * segment, stacked input fields and info rows. Typing an amount clamps it to the maximum for the
 * current direction and recomputes the liquidation price. Typing a liquidation price, which is
 * editable only for isolated positions, derives the margin change and can switch the direction.
 * Confirm hands the amount text and direction to the caller.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.isValidDecimal
import com.quarenia.trade.utils.extensions.perpetual.currentLiqPrice
import com.quarenia.trade.utils.extensions.perpetual.getLiquidationPriceForAmount
import com.quarenia.trade.utils.extensions.perpetual.getRiskAdjustedAmount
import com.quarenia.trade.utils.extensions.perpetual.getMoneyPrecisionOfPosition
import com.quarenia.trade.utils.extensions.perpetual.marginInputPrecision
import com.quarenia.trade.utils.extensions.perpetual.marginUnit
import com.quarenia.trade.utils.extensions.perpetual.getMoneyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.scaleTo
import com.quarenia.uicommon.extension.toDisplayAmount

/**
 * Title row with a close icon; onClose is the only way this header reports back. The clip radius
 * of 12dp is half the 24dp icon size, so the icon background is a circle. clickable comes before
 * padding, so the whole 24dp area responds to taps and not just the inner glyph.
 */
@Composable
private fun AdjustMarginHeader(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // keeps the title centered against the close icon
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.perpetual_adjust_margin),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.medium(),
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.iconBackground)
                .clickable { onClose() }
                .padding(5.dp),
            tint = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Shows the position's side, market and margin mode with leverage, all read straight from the
 * position with no state of its own. A side value of 2 is shown as buy with the buy color, and any
 * other value as sell. A type of 1 picks the isolated-margin string and every other type the
 * cross-margin one. In both cases the leverage is passed as the format argument.
 */
@Composable
private fun AdjustMarginPositionInfoRow(position: PerpetualPosition) {
    val context = LocalContext.current
    val isBuy = position.side == 2
    val sideColor = if (isBuy) AppTheme.colors.buyColor else AppTheme.colors.sellColor
    val sideText = stringResource(id = if (isBuy) R.string.perpetual_buy else R.string.perpetual_sell)
    val leverageText = if (position.type == 1)
        context.getString(R.string.perpetual_isolated_margin, position.leverage)
    else
        context.getString(R.string.perpetual_cross_margin, position.leverage)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .height(18.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(sideColor)
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = sideText,
                color = AppTheme.colors.textWhite,
                maxLines = 1,
                style = AppTheme.typography.caption,
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = position.market,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.medium(),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(AppTheme.colors.inputBackground)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = leverageText,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption,
            )
        }
    }
}

/**
 * Two equal-weight tabs that report true for the add tab and false for the subtract tab. The
 * highlight follows isAdd alone, so the caller's state decides which tab looks selected; a tap
 * only sends a request through onTypeChange.
 */
@Composable
private fun AdjustMarginTypeSegment(
    isAdd: Boolean,
    onTypeChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val selectedColor = AppTheme.colors.buyColor
    val cornerRadius = 6.dp

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .border(1.dp, AppTheme.colors.lineColor, RoundedCornerShape(8.dp))
            .padding(2.dp)
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(28.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(if (isAdd) selectedColor else AppTheme.colors.background)
                .clickable { onTypeChange(true) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.add),
                color = if (isAdd) AppTheme.colors.textWhite else AppTheme.colors.textSecondary,
                style = AppTheme.typography.button.medium()
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .height(28.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(if (!isAdd) selectedColor else AppTheme.colors.background)
                .clickable { onTypeChange(false) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.sub),
                color = if (!isAdd) AppTheme.colors.textWhite else AppTheme.colors.textSecondary,
                style = AppTheme.typography.button
            )
        }
    }
}

/**
 * Single-line decimal field whose title sits above the text while it is focused or holds a value,
 * and otherwise acts as a placeholder. The caller's value is the source of truth. The local
 * TextFieldValue only keeps the cursor and selection while the user types. Max and clear actions
 * go straight to the caller's callbacks.
 */
@Composable
private fun AdjustMarginStackedInput(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    unit: String,
    isMaxVisible: Boolean,
    onMaxClick: () -> Unit,
    readOnly: Boolean,
    maxDecimalPlaces: Int,
    modifier: Modifier = Modifier
) {
    var isFocused by remember { mutableStateOf(false) }
    // Keeps the cursor between keystrokes. When the caller's value differs from it, e.g. a clamped
    // amount or a derived price, the shown state is rebuilt from value with the cursor at the end.
    var fieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // If the caller changed the text, for example by clamping "150" to "100", the texts differ and
    // a fresh value with the cursor at the end is shown. Otherwise the locally kept cursor
    // position is kept.
    val shownValue = if (fieldValue.text == value) fieldValue else TextFieldValue(value, TextRange(value.length))
    // This flag switches both the decoration layout and the text style, from body to medium input,
    // so the title moves above the text.
    val showHint = isFocused || value.isNotEmpty()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.inputBackground)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = shownValue,
            onValueChange = {
                // input with more decimals than allowed is ignored
                if (it.text.isValidDecimal(maxDecimalPlaces)) {
                    // When the check fails, neither the local state nor the caller is updated, so
                    // the field keeps its previous text.
                    fieldValue = it
                    onValueChange(it.text)
                }
            },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { isFocused = it.isFocused },
            readOnly = readOnly,
            textStyle = (if (showHint) AppTheme.typography.input.medium() else AppTheme.typography.body)
                .copy(color = AppTheme.colors.textPrimary),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (showHint) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.textTertiary,
                            style = AppTheme.typography.caption,
                        )
                        innerTextField()
                    }
                } else {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        if (value.isEmpty()) {
                            Text(
                                text = title,
                                color = AppTheme.colors.textTertiary,
                                style = AppTheme.typography.body,
                            )
                        }
                        innerTextField()
                    }
                }
            }
        )

        // Clear only goes through the caller. The next recomposition sees that the text differs
        // and rebuilds shownValue empty. The icon is hidden for read-only fields and when the
        // field is unfocused or empty.
        if (!readOnly && isFocused && value.isNotEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clear_input),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickable { onValueChange("") },
                tint = AppTheme.colors.textTertiary
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        if (isMaxVisible) {
            Text(
                style = AppTheme.typography.body,
                text = stringResource(id = R.string.max),
                color = AppTheme.colors.primary,
                modifier = Modifier.clickable { onMaxClick() }
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            style = AppTheme.typography.body,
            text = unit,
            color = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Two label/value rows: the position's occupied margin and a second figure picked by the caller.
 * Both values get the same unit suffix, marketUnit, joined with a single space.
 */
@Composable
private fun AdjustMarginInfoRows(
    occupiedMargin: String,
    marketUnit: String,
    primary: String,
    secondaryLabel: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                style = AppTheme.typography.label,
                text = stringResource(id = R.string.occupied_margin),
                color = AppTheme.colors.textSecondary,
            )
            Text(
                text = "$occupiedMargin ${marketUnit}",
                style = AppTheme.typography.body.medium(),
                color = AppTheme.colors.textPrimary
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                style = AppTheme.typography.label,
                text = secondaryLabel,
                color = AppTheme.colors.textSecondary
            )
            Text(
                style = AppTheme.typography.body.medium(),
                text = "$primary ${marketUnit}",
                color = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Entry point for the panel. title and subtitle act as the maximum amounts for adding and for
 * subtracting margin, and they are compared as decimal strings. onConfirmClick gets the raw amount
 * text and whether add is selected.
 */
@Composable
fun PerpetualAdjustMarginNewContent(
    position: PerpetualPosition,
    title: String,
    subtitle: String,
    onConfirmClick: (String, Boolean) -> Unit, // amount, isAdd
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Add is the default direction; the direction and both texts survive recreation through
    // rememberSaveable.
    var isAddSelected by rememberSaveable { mutableStateOf(true) }
    var amountText by rememberSaveable { mutableStateOf("") }
    // Starts from the position's current liquidation price and is set back to it whenever the
    // amount is cleared on an isolated position.
    var liqPriceText by rememberSaveable { mutableStateOf(position.currentLiqPrice(context)) }
    // guards against the amount and liq price inputs updating each other in a loop
    val isUpdating = remember { mutableStateOf(false) }
    // Confirm needs a non-empty amount whose sign is not zero, so "0" and "0.00" keep the button
    // disabled.
    val isAmountValid by remember {
        derivedStateOf { amountText.isNotEmpty() && DecimalUtils.signum(amountText) != 0 }
    }
    val isIsolated = position.type == 1

    // Switching direction always clears the amount. The liquidation price is reset only for
    // isolated positions, because only there is it editable.
    fun onTypeChange(isAdd: Boolean) {
        isAddSelected = isAdd
        amountText = ""
        if (isIsolated) {
            liqPriceText = position.currentLiqPrice(context)
        }
    }

    // Ignored while the other field is being updated. Otherwise the input is clamped, stored, and
    // used to derive the liquidation price.
    fun onAmountChange(input: String) {
        if (isUpdating.value) {
            return
        }
        // Example: with add selected and title "100", an input of "150" compares greater and is
        // replaced by "100". The shown text then snaps to the maximum.
        val maxAmount = if (isAddSelected) title else subtitle
        var amount = input
        if (amount.isNotEmpty() && DecimalUtils.compare(amount, maxAmount) > 0) {
            amount = maxAmount
        }
        amountText = amount
        // An empty amount stops the liquidation price calculation and, for isolated positions,
        // brings back the current liquidation price.
        if (amount.isEmpty()) {
            if (isIsolated) {
                isUpdating.value = true
                liqPriceText = position.currentLiqPrice(context)
                isUpdating.value = false
            }
            return
        }
        isUpdating.value = true
        // A result of "+∞" is kept as it is. Any finite result above 1000000000 is replaced by
        // that cap. Finite results then lose their trailing zeros, so "25.500" is shown as "25.5".
        var liqPrice = position.getLiquidationPriceForAmount(isAddSelected, amount)
        if ("+\u221e" != liqPrice && DecimalUtils.compare(liqPrice, "1000000000") > 0) {
            liqPrice = "1000000000"
        }
        liqPriceText = if ("+\u221e" != liqPrice) DecimalUtils.stripTrailingZeros(liqPrice) else liqPrice
        isUpdating.value = false
    }

    // Uses the same path as typing, so the maximum also updates the liquidation price.
    fun onMaxClick() {
        onAmountChange(if (isAddSelected) title else subtitle)
    }

    // Works the other way round: from a typed liquidation price it derives how much margin to add
    // or remove, and it may change the selected direction.
    fun onLiqPriceChange(input: String) {
        if (isUpdating.value) {
            return
        }
        // A lone "+" clears the field instead of being stored, and the amount is left as it was.
        if (input == "+") {
            liqPriceText = ""
            return
        }
        // An empty or zero price is kept as typed and the amount is cleared, which leaves confirm
        // disabled.
        if (input.isEmpty() || DecimalUtils.signum(input) == 0) {
            liqPriceText = input
            isUpdating.value = true
            amountText = ""
            isUpdating.value = false
            return
        }
        // Above the cap the price is handled as the cap itself, so the amount follows the cap.
        if (DecimalUtils.compare(input, "1000000000") > 0) {
            // The call runs this method again with the cap, so the stored text and the derived
            // amount both match the cap.
            onLiqPriceChange("1000000000")
            return
        }
        liqPriceText = input
        // The sign of the derived delta sets the direction: zero or positive means add, negative
        // means subtract. Unlike a tab tap, a direction change here does not reset the liquidation
        // price.
        val marginDelta = position.getRiskAdjustedAmount(input)
        val absDelta = DecimalUtils.abs(marginDelta)
        val isAdd = DecimalUtils.signum(marginDelta) >= 0
        if (isAdd != isAddSelected) {
            isAddSelected = isAdd
        }
        // If the needed change is larger than the maximum for that direction (subtitle for
        // subtract, title for add), the amount is cleared instead of clamped. The typed price
        // stays in place.
        if (DecimalUtils.compare(absDelta, if (!isAdd) subtitle else title) > 0) {
            isUpdating.value = true
            amountText = ""
            isUpdating.value = false
            return
        }
        isUpdating.value = true
        // Example: a delta of "-12.50" with an input precision of 2 gives subtract selected, an
        // absolute value of 12.50, and the amount text "12.5".
        amountText = DecimalUtils.stripTrailingZeros(DecimalUtils.setScale(absDelta, position.marginInputPrecision()).toPlainString())
        isUpdating.value = false
    }

    // Layout order: header, position summary, direction tabs, amount field, liquidation price
    // field, info rows, then confirm. navigationBarsPadding keeps the button above the system
    // navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        AdjustMarginHeader(onClose)
        Spacer(modifier = Modifier.height(8.dp))
        AdjustMarginPositionInfoRow(position)
        Spacer(modifier = Modifier.height(16.dp))
        AdjustMarginTypeSegment(
            isAdd = isAddSelected,
            onTypeChange = ::onTypeChange,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        AdjustMarginStackedInput(
            title = stringResource(id = R.string.amount),
            value = amountText,
            onValueChange = ::onAmountChange,
            unit = position.marginUnit(),
            isMaxVisible = true,
            onMaxClick = ::onMaxClick,
            readOnly = false,
            maxDecimalPlaces = position.marginInputPrecision(),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Read-only unless the position is isolated. Decimals are limited to the money precision,
        // while the amount field uses the margin input precision.
        AdjustMarginStackedInput(
            title = stringResource(id = R.string.perpetual_after_adjust_liq_price),
            value = liqPriceText,
            onValueChange = ::onLiqPriceChange,
            unit = position.getMoneyUnit(),
            isMaxVisible = false,
            onMaxClick = {},
            readOnly = !isIsolated,
            maxDecimalPlaces = position.getMoneyPrecision(),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The occupied margin is scaled to the position's money precision before display. The
        // second row shows title or subtitle depending on the direction, next to the matching
        // max-can-add or max-can-sub label.
        AdjustMarginInfoRows(
            occupiedMargin = position.marginAmount
                .scaleTo(position.getMoneyPrecisionOfPosition())
                .toDisplayAmount(),
            marketUnit = position.marginUnit(),
            primary = if (isAddSelected) title else subtitle,
            secondaryLabel = stringResource(id = if (isAddSelected) R.string.perpetual_max_can_add else R.string.perpetual_max_can_sub),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Sends amountText as currently shown, which may already have been clamped or derived from
        // the liquidation price, together with the selected direction.
        FillButton(
            text = stringResource(id = R.string.confirm),
            onClick = {
                onConfirmClick(amountText, isAddSelected)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = FillButtonStyles.primary(),
            size = ButtonSizes.large,
            enabled = isAmountValid,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
