/*
 * Builds the bottom-sheet content for closing a perpetual position: a header, a market row, a
 * market/limit toggle, price and amount inputs, a slider, info rows and a confirm button. All
 * editable state (price type, typed price, saved limit price, amount) lives in
 * PerpetualFlatPositionNewContent and flows down to stateless child composables, which report
 * edits back through callbacks. The amount field and the slider write the same amount state, so
 * moving one redraws the other. The estimated value is derived from the amount and an effective
 * price: the best bid or ask in market mode, or the typed price in limit mode. The confirm button
 * hands these values to onConfirm.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.perpetual.PerpetualBBOData
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.getValueComposeTextColor
import com.quarenia.trade.utils.extensions.perpetual.PerpetualPositionUtils
import com.quarenia.uicommon.extension.StringDecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * onConfirm receives the price type, an empty trade price in market mode or the typed price in
 * limit mode, the entered amount, and the derived value string, which is empty when no value could
 * be computed.
 */
@Composable
fun PerpetualFlatPositionNewContent(
    position: PerpetualPosition,
    perpetualBBOData: PerpetualBBOData?,
    onConfirm: (
        isMarketPrice: Boolean,
        tradePrice: String,
        amount: String,
        amountValue: String
    ) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // isLong is true only when side is 2. It picks the tag color, the title and direction labels,
    // the side of the book used as the market price, and the slider theme.
    val isLong = position.side == 2
    val color = if (isLong) AppTheme.colors.buyColor else AppTheme.colors.primary
    val direction = stringResource(if (isLong) R.string.close_long else R.string.close_short)
    val closeAction = stringResource(if (isLong) R.string.sell_close_long else R.string.buy_close_short)
    val marketBestPrice = stringResource(R.string.market_best_price)

    // A type of 1 selects the isolated-margin label and any other type selects cross margin; the
    // leverage is formatted into whichever string is chosen.
    val marginType = if (position.type == 1) R.string.perpetual_isolated_margin else R.string.perpetual_cross_margin
    val marketTag =
        stringResource(id = marginType, position.leverage)

    val baseUnit = remember(position) { PerpetualPositionUtils.getBaseUnit(position, context) }

    // The largest closable amount: the position amount passed through roundDown at the amount
    // precision, then stripTrailingZeros. It caps both the typed amount and the slider, and is
    // recomputed only when the position changes.
    val positionAmountStr = remember(position) {
        StringDecimalUtils.stripTrailingZeros(
            StringDecimalUtils.roundDown(
                position.amount,
                PerpetualPositionUtils.getAmountPrecision(position)
            )
        )
    }

    // Saveable state, so the chosen price type, prices and amount are restored after the activity
    // is recreated.
    var isMarketPriceType by rememberSaveable { mutableStateOf(true) }
    // Limit price kept aside while the market price type is selected
    var savedPrice by rememberSaveable { mutableStateOf(PerpetualPositionUtils.getLastPrice(position)) }
    // Stays empty while market is selected; holds the raw typed limit price otherwise.
    var tradePrice by rememberSaveable { mutableStateOf("") }
    // Starts at the full closable amount, so the sheet opens ready to close the whole position.
    var amount by rememberSaveable { mutableStateOf(positionAmountStr) }

    // Resets the amount whenever the closable amount changes, discarding any edit. It also runs on
    // first composition, so an amount restored by rememberSaveable is replaced by the full
    // position amount.
    LaunchedEffect(key1 = positionAmountStr) {
        amount = positionAmountStr
    }

    // In market mode a long uses the bid and a short uses the ask. If that quote is missing, empty
    // or not positive, the last price is used instead. In limit mode the typed price is used as
    // is, even when empty.
    val bboPrice = if (isMarketPriceType) {
        val price = (if (isLong) perpetualBBOData?.bidPrice else perpetualBBOData?.askPrice) ?: ""
        if (!StringDecimalUtils.isPositive(price)) {
            PerpetualPositionUtils.getLastPrice(position)
        } else {
            price
        }
    } else {
        tradePrice
    }
    // Recomputed whenever the price, amount or position changes. An empty price or amount yields
    // an empty string, which the info row renders as "--".
    val valueStr by remember(bboPrice, amount, position) {
        derivedStateOf {
            if (bboPrice.isEmpty() || amount.isEmpty()) {
                ""
            } else {
                PerpetualPositionUtils.getValue(
                    position,
                    context,
                    bboPrice,
                    amount,
                    false,
                    4,
                    8
                )
            }
        }
    }

    // Confirm needs a non-empty, non-zero amount, and limit mode also needs a non-empty, non-zero
    // price. For example, limit mode with price "0" stays disabled, while market mode ignores the
    // price field entirely.
    val enableConfirm by remember(isMarketPriceType, tradePrice, amount) {
        derivedStateOf {
            amount.isNotEmpty()
                    && StringDecimalUtils.isNonZero(amount)
                    && (isMarketPriceType
                    || (tradePrice.isNotEmpty() && StringDecimalUtils.isNonZero(tradePrice)))
        }
    }

    // Rounded top corners suit a bottom sheet, and navigation bar padding keeps the confirm button
    // above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color = AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        FlatPositionHeader(closeAction, onClose)

        Spacer(modifier = Modifier.height(8.dp))

        FlatPositionMarketRow(position.market, direction, color, marketTag)

        Spacer(modifier = Modifier.height(16.dp))

        // Taps on the already-selected tab are ignored. Switching to market stashes the typed
        // price, but only if it is non-empty so a blank field cannot wipe the stash, then clears
        // the field. Switching to limit restores the stash. Example: typing "25000" in limit,
        // going to market and back refills the field with "25000".
        FlatPositionPriceTypeSegment(
            isMarket = isMarketPriceType,
            selectedColor = AppTheme.colors.primary,
            onSelectMarket = {
                if (isMarketPriceType != it) {
                    if (it) {
                        if (tradePrice.isNotEmpty()) {
                            savedPrice = tradePrice
                        }
                        tradePrice = ""
                    } else {
                        tradePrice = savedPrice
                    }
                    isMarketPriceType = it
                }
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // In market mode this shows the best-price label instead of an editable field, so
        // tradePrice cannot change there.
        FlatPositionPriceInput(
            priceText = tradePrice,
            onPriceModify = {
                tradePrice = it
            },
            isMarketPrice = isMarketPriceType,
            leftLabel = marketBestPrice,
            rightLabel = PerpetualPositionUtils.getPriceUnit(position)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Typed text is clamped to the amount precision and to the closable amount before it
        // reaches the amount state.
        FlatPositionAmountInput(
            amount = amount,
            baseUnit = baseUnit,
            precision = PerpetualPositionUtils.getAmountPrecision(position),
            maxInputValue = positionAmountStr
        ) {
            amount = it
        }

        // The slider reads and writes the same amount as the text field above it.
        FlatPositionSeekBar(
            isLong = isLong,
            amount = amount,
            maxAmount = positionAmountStr,
            precision = PerpetualPositionUtils.getAmountPrecision(position)
        ) {
            amount = it
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Always shows the full rounded position amount, independent of the amount being closed.
        FlatPositionInfoRows(
            baseUnit = baseUnit,
            moneyUnit = PerpetualPositionUtils.getMoneyUnit(position),
            positionAmount = StringDecimalUtils.stripTrailingZeros(
                StringDecimalUtils.roundDown(
                    position.amount,
                    PerpetualPositionUtils.getAmountPrecision(position)
                )
            ),
            value = valueStr
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The enabled flag also disables the click itself, so onConfirm cannot fire while the
        // inputs are invalid.
        FlatPositionConfirmButton(
            enabled = enableConfirm,
            color = AppTheme.colors.primary,
            onClick = {
                onConfirm.invoke(
                    isMarketPriceType,
                    if (isMarketPriceType) "" else tradePrice,
                    amount,
                    valueStr
                )
            }
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Background, text color and clickability all follow enabled, so a disabled button looks and
 * behaves inert.
 */
@Composable
private fun FlatPositionConfirmButton(enabled: Boolean, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = if (enabled) color else AppTheme.colors.disabledButton)
            .clickable(enabled = enabled) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.confirm),
            style = AppTheme.typography.body.medium(),
            color = if (enabled) AppTheme.colors.onPrimary else AppTheme.colors.disabledText
        )
    }
}

/**
 * The field keeps its own TextFieldValue for cursor handling. The value is keyed on amount, so any
 * amount change from the slider, the clear icon or the reset rebuilds it with the cursor at the
 * end. Because the key is the amount itself, every accepted edit also rebuilds the value this way.
 */
@Composable
private fun FlatPositionAmountInput(
    amount: String,
    baseUnit: String,
    precision: Int,
    maxInputValue: String,
    onValueChanged: (String) -> Unit,
) {
    // Local focus flag; it controls the placeholder and the clear icon.
    var hasFocus by remember { mutableStateOf(false) }

    var textFieldValue by remember(key1 = amount) {
        mutableStateOf(
            TextFieldValue(
                text = amount,
                selection = TextRange(amount.length)
            )
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.inputBackground)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder shows only when the field is empty and unfocused, so it disappears
            // as soon as the user taps in.
            if (amount.isEmpty() && !hasFocus) {
                Text(
                    text = stringResource(R.string.amount),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.placeholderText
                )
            }

            // Every edit is clamped first. If clamping changed the text, the cursor is moved to
            // its end; otherwise the user's selection is kept. The parent always receives the
            // clamped text.
            BasicTextField(
                value = textFieldValue,
                onValueChange = { newValue ->
                    val newText = clampDecimalInput(newValue.text, precision, maxInputValue)
                    textFieldValue = if (newText != newValue.text) {
                        TextFieldValue(text = newText, selection = TextRange(newText.length))
                    } else {
                        newValue
                    }
                    onValueChanged(newText)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { hasFocus = it.isFocused },
                textStyle = TextStyle(
                    color = AppTheme.colors.primaryText,
                    fontSize = AppTheme.typography.body.fontSize
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.cursor)
            )
        }

        // Clearing sends an empty amount to the parent. The keyed remember then rebuilds the field
        // as empty.
        if (hasFocus && amount.isNotEmpty()) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_clear_input),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickable { onValueChanged("") },
                tint = AppTheme.colors.placeholderText
            )
        }

        Spacer(modifier = Modifier.width(8.dp))
        Text(text = baseUnit, style = AppTheme.typography.body, color = AppTheme.colors.tertiaryText)
    }
}

/**
 * Drops a lone dot, cuts the fraction to [precision] digits and caps the result at [maxValue].
 */
private fun clampDecimalInput(input: String, precision: Int, maxValue: String): String {
    // An empty input stays empty, and the cap is never applied to it.
    if (input.isEmpty()) {
        return ""
    }
    // A lone dot would not parse as a number for the comparison below.
    if (input == ".") {
        return ""
    }
    var text = input
    // With precision 0 the fraction is removed along with the dot, so "12.5" becomes "12" before
    // the cap is applied.
    if (precision == 0 && text.contains(".")) {
        text = text.substringBefore(".")
        // Input such as ".5" with precision 0 leaves nothing before the dot and becomes empty.
        if (text.isEmpty()) {
            return ""
        }
    }
    // A trailing dot such as "12." is kept untouched so the user can go on typing the fraction.
    if (text.contains(".") && !text.endsWith(".")) {
        val dotIndex = text.indexOf(".")
        // substring(dotIndex) includes the dot, hence the +1. Example with precision 2: "1.2345"
        // has dot index 1 and ".2345" has length 5, which is more than 3, so the text is cut to
        // "1.23".
        if (text.substring(dotIndex).length > precision + 1) {
            text = text.substring(0, dotIndex + precision + 1)
        }
    }
    // Anything above the maximum is replaced by the maximum itself. Example: maxValue "1.5" and
    // input "2" return "1.5".
    return if (DecimalUtils.compare(text, maxValue) <= 0) text else maxValue
}

@Composable
private fun FlatPositionSeekBar(
    isLong: Boolean,
    amount: String,
    maxAmount: String,
    precision: Int,
    onAmountChange: (String) -> Unit
) {
    // The progress fraction is amount divided by maxAmount, with 2 passed to DecimalUtils.divide;
    // an empty amount counts as "0". A non-positive maximum skips the division and gives 0.
    val progress = remember(amount, maxAmount) {
        val amountValue = if (amount.isEmpty()) "0" else amount
        if (!StringDecimalUtils.isPositive(maxAmount)) {
            0f
        } else {
            DecimalUtils.divide(amountValue, maxAmount, 2).toFloat()
        }
    }
    // The listener is built inside update, so reading through rememberUpdatedState makes it call
    // the latest onAmountChange.
    val currentOnAmountChange by rememberUpdatedState(onAmountChange)

    // factory creates the view once; update runs again whenever the state it reads changes, such
    // as progress, isLong or maxAmount.
    AndroidView(
        factory = { context ->
            RoundSliderSeekBar(context).apply {
                setPaddings(16, 16)
                setTheme(if (isLong) 0 else 1)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(33.dp)
            .offset(y = (-6).dp),
        update = { seekBar ->
            // The listener is detached while the progress is set from the current amount
            seekBar.setOnProgressChangeListener(null)
            seekBar.setTheme(if (isLong) 0 else 1)
            seekBar.isEnabled = StringDecimalUtils.isPositive(maxAmount)
            seekBar.setProgress(progress)
            seekBar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progressValue: Int, progress: Float, fromUser: Boolean) {
                    // The amount is the maximum times the slider fraction, cut down to the
                    // precision and printed without trailing zeros. Example: maxAmount "1.234",
                    // progress 0.5 and precision 3 give 0.6170, which becomes "0.617". maxAmount
                    // must parse as a decimal here, or the BigDecimal constructor throws
                    // NumberFormatException. fromUser is not checked.
                    val newAmount = BigDecimal(maxAmount)
                        .multiply(BigDecimal(progress.toString()))
                        .setScale(precision, RoundingMode.DOWN)
                        .stripTrailingZeros()
                        .toPlainString()
                    currentOnAmountChange(newAmount)
                }
            })
        }
    )
}

/**
 * Unlike the amount input, the price text is passed up unclamped. In market mode the field is
 * replaced by leftLabel on a disabled-style background.
 */
@Composable
private fun FlatPositionPriceInput(
    priceText: String,
    onPriceModify: (String) -> Unit,
    isMarketPrice: Boolean,
    leftLabel: String,
    rightLabel: String
) {
    var hasFocus by remember { mutableStateOf(false) }

    // Keyed on priceText, so an outside change such as a restored limit price or the clear icon
    // rebuilds the field with the cursor at the end.
    var textFieldValue by remember(key1 = priceText) {
        mutableStateOf(
            TextFieldValue(
                text = priceText,
                selection = TextRange(priceText.length)
            )
        )
    }

    // The clear icon appears only in limit mode, while focused and when there is text.
    val showClear = !isMarketPrice && hasFocus && priceText.isNotEmpty()
    val backgroundColor = if (isMarketPrice) {
        AppTheme.colors.inputDisabledBackground
    } else {
        AppTheme.colors.inputBackground
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            if (isMarketPrice) {
                Text(text = leftLabel, style = AppTheme.typography.body, color = AppTheme.colors.placeholderText)
            } else {
                if (priceText.isEmpty() && !hasFocus) {
                    Text(
                        text = stringResource(R.string.price),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.placeholderText
                    )
                }

                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { newValue ->
                        textFieldValue = newValue
                        onPriceModify(newValue.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { hasFocus = it.isFocused },
                    textStyle = TextStyle(
                        color = AppTheme.colors.primaryText,
                        fontSize = AppTheme.typography.body.fontSize
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.cursor)
                )
            }
        }

        if (showClear) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_clear_input),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickable { onPriceModify("") },
                tint = AppTheme.colors.placeholderText
            )
        }

        // The price unit is shown only when a price can be typed.
        if (!isMarketPrice) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = rightLabel, style = AppTheme.typography.body, color = AppTheme.colors.tertiaryText)
        }
    }
}

/**
 * Header row with a centered title and a close icon on the right.
 */
@Composable
private fun FlatPositionHeader(title: String, onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This 24dp spacer mirrors the 24dp close icon, so SpaceBetween keeps the title centered.
        Spacer(modifier = Modifier.size(24.dp))

        Text(
            text = title,
            style = AppTheme.typography.title.medium(),
            color = AppTheme.colors.primaryText
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.iconBackground)
                .clickable { onClose.invoke() }
                .padding(6.dp),
            tint = AppTheme.colors.primaryText
        )
    }
}

/**
 * tag is drawn on a tagColor chip before the market name, and text on a neutral chip after it; the
 * caller passes the direction and the margin/leverage label.
 */
@Composable
private fun FlatPositionMarketRow(market: String, tag: String, tagColor: Color, text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = tagColor)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = tag, style = AppTheme.typography.label, color = AppTheme.colors.onPrimary, maxLines = 1)
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = market, style = AppTheme.typography.body.medium(), color = AppTheme.colors.primaryText)
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = AppTheme.colors.inputBackground)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, style = AppTheme.typography.label, color = AppTheme.colors.primaryText)
        }
    }
}

/**
 * Pass a weighted modifier, because fillMaxWidth alone would let one tab take the whole row.
 */
@Composable
private fun SegmentTab(label: String, isSelected: Boolean, selectedColor: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color = if (isSelected) selectedColor else Color.Transparent)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        val color = if (isSelected) AppTheme.colors.onPrimary else AppTheme.colors.secondaryText
        Text(text = label, style = AppTheme.typography.bodySmall.medium(), color = color)
    }
}

/**
 * The two tabs have equal weight. onSelectMarket receives true for the market tab and false for
 * the limit tab, even when that tab is already selected.
 */
@Composable
private fun FlatPositionPriceTypeSegment(
    isMarket: Boolean,
    selectedColor: Color,
    onSelectMarket: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = 16.dp)
            .border(width = 1.dp, color = AppTheme.colors.border, shape = RoundedCornerShape(8.dp))
            .padding(2.dp)
    ) {
        SegmentTab(
            label = stringResource(R.string.trade_type_market),
            isSelected = isMarket,
            selectedColor = selectedColor,
            onClick = { onSelectMarket.invoke(true) },
            modifier = Modifier.weight(1f)
        )

        SegmentTab(
            label = stringResource(R.string.trade_type_limit),
            isSelected = !isMarket,
            selectedColor = selectedColor,
            onClick = { onSelectMarket.invoke(false) },
            modifier = Modifier.weight(1f)
        )
    }
}


/**
 * Two label/value rows: the full position amount, and the estimated profit and loss for the amount
 * being closed.
 */
@Composable
private fun FlatPositionInfoRows(
    baseUnit: String,
    moneyUnit: String,
    positionAmount: String,
    value: String
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.perpetual_position_amount_with_unit, baseUnit),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.secondaryText
            )
            Text(
                text = positionAmount,
                style = AppTheme.typography.body.medium(),
                color = AppTheme.colors.primaryText
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The color is read during composition and captured, because the drawBehind lambda
            // runs in the draw phase, outside composition.
            val lineColor = AppTheme.colors.secondaryText
            Text(
                text = stringResource(R.string.estimated_profit_and_loss) + "($moneyUnit)",
                style = AppTheme.typography.caption,
                color = AppTheme.colors.secondaryText,
                modifier = Modifier
                    .clickable {
                        // Tapping the dashed-underlined label opens a dialog that explains the
                        // estimate.
                        DialogUtil.showSimpleDialog(
                            context,
                            context.getString(R.string.estimated_profit_and_loss),
                            context.getString(R.string.estimated_profit_and_loss_description)
                        )
                    }
                    .drawBehind {
                        // Dashed underline along the bottom edge of the label
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = 0.5.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3.dp.toPx(), 2.dp.toPx()), 0f)
                        )
                    }
            )
            // An empty value shows "--". A positive value gets a leading "+", so "12.5" becomes
            // "+12.5", while "-3" is shown unchanged. Left-to-right direction keeps the sign in
            // front of the number in right-to-left locales, and the color comes from the value's
            // own sign helper unless the value is empty.
            Text(
                text = value.takeIf { it.isNotEmpty() }?.let {
                    if (StringDecimalUtils.isPositive(it)) {
                        "+${it}"
                    } else {
                        it
                    }
                } ?: "--",
                style = AppTheme.typography.body.medium().copy(textDirection = TextDirection.Ltr),
                color = if (value.isEmpty()) {
                    AppTheme.colors.primaryText
                } else {
                    value.getValueComposeTextColor()
                }
            )
        }
    }
}
