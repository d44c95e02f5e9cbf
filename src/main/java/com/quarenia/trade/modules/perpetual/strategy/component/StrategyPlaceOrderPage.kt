/*
 * Builds the grid-strategy order page for perpetual contracts from one StrategyPlaceOrderModel,
 * which every form section shares, and a StrategyOrderRecordModel for the record list under the
 * form. Two nested collapsing scaffolds frame it: the outer one hides the action bar, the inner
 * one hides the whole order form, and the model's scrollToTop value expands both again. Form
 * sections read and write model.formState directly. Each text field filters keystrokes locally,
 * clears its own error after an accepted edit, and leaves full validation to a model check method
 * that runs when the field loses focus. Pressing create runs model.checkBeforeCreate, which either
 * opens a confirmation sheet built from formState and model-derived strings or, on failure,
 * expands the senior settings so their errors can show, while every info link opens the one tip
 * dialog held in model.tipDialogState.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.shapeExtraSmall
import com.quarenia.composeui.theme.shapeSmall
import com.quarenia.composeui.widget.button.AppButton
import com.quarenia.composeui.widget.button.AppButtonDefaults
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.ScrollStrategy
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarScaffoldState
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyPlaceOrderModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TrackUtil
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.utils.extensions.formatThousands
import com.quarenia.trade.utils.extensions.isValidDecimal
import com.quarenia.trade.widget.PercentSlider
import com.quarenia.trade.widget.compose.CommonTextField
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.common.DashUnderlineText
import com.quarenia.trade.widget.compose.common.ImageCheckbox
import com.quarenia.trade.widget.compose.common.TextWithLeadingIcon
import com.quarenia.trade.widget.compose.common.TextWithTrailingIcon
import com.quarenia.trade.widget.compose.common.TipDialog
import com.quarenia.uicommon.extension.isBiggerThan
import com.quarenia.uicommon.extension.isPositiveNumber
import com.quarenia.uicommon.extension.removeTrailingZeros
import com.quarenia.uicommon.extension.scaleDown
import com.quarenia.uicommon.utils.ResourceUtils

/**
 * Hosts the whole page. Both view models default to viewModel(), so a call without arguments gets
 * the instances scoped to the current ViewModelStoreOwner. Every section below is passed this same
 * model instance, so all of them work on one formState. The callbacks are forwarded unchanged to
 * the help icon, the market row, the leverage chip, the record list and the confirmation sheet;
 * this function adds no behaviour of its own to them.
 */
@Composable
fun StrategyPlaceOrderPage(
    model: StrategyPlaceOrderModel = viewModel(),
    recordModel: StrategyOrderRecordModel = viewModel(),
    onMarketClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
    onKlineClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    onAllOrdersClick: () -> Unit = {},
    onLeverageClick: () -> Unit = {},
    onOrderClick: (StrategyGridOrder) -> Unit = {},
    onConfirmCreate: () -> Unit = {}
) {
    // Whether the confirmation sheet is open. It is held with remember, so it lasts only while
    // this composable stays in the composition. Only a passing checkBeforeCreate sets it to true.
    // The same MutableState is handed to the sheet, which can therefore set it back to false.
    val showConfirmSheet = remember { mutableStateOf(false) }
    // formState is captured here and reused later by the create-button callback and the
    // confirmation sheet, so those code paths see the same form object that the sections edit.
    val formState = model.formState
    // Collecting scrollToTop as Compose state means each new value from the model recomposes this
    // function and restarts the effect below.
    val scrollToTop = model.scrollToTop.collectAsState()
    // Two independent scaffold states: outerState controls the action-bar toolbar, and innerState
    // controls the order-form toolbar above the record list.
    val outerState = rememberCollapsingToolbarScaffoldState()
    val innerState = rememberCollapsingToolbarScaffoldState()

    // Expand both toolbars whenever a scroll-to-top is requested
    LaunchedEffect(scrollToTop.value) {
        // The effect is keyed on the value, so it restarts only when the model emits a different
        // number. A value of 0 or below, such as a starting value, does nothing, so emitting 1, 2
        // and 3 asks for three expansions. Inside one coroutine the inner scaffold is expanded
        // first and the outer one second.
        if (scrollToTop.value > 0) {
            innerState.animateTo()
            outerState.animateTo()
        }
    }

    // The outer scaffold collapses only the action bar. Its body starts with the market row, which
    // belongs to no toolbar, and then the inner scaffold, so the market row stays in the body
    // while the action bar moves away.
    CollapsingToolbarScaffold(
        modifier = Modifier.fillMaxSize(),
        state = outerState,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Spacer(modifier = Modifier.height(0.dp))
            ActionBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .parallax(1f),
                onHelpClick = { onHelpClick() }
            )
        }
    ) {
        // clipToBounds limits drawing by the market row and the inner scaffold to this column's
        // bounds.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
        ) {
            MarketInfo(
                model,
                onMarketClick = { onMarketClick() },
                onKlineClick = { onKlineClick() },
                onMoreClick = { onMoreClick() }
            )
            // The inner scaffold's toolbar is the whole order form, create button included, and
            // its body is the record list. With ExitUntilCollapsed the form can collapse out of
            // view as the list is scrolled, and the create button goes with it.
            CollapsingToolbarScaffold(
                modifier = Modifier.fillMaxSize(),
                state = innerState,
                scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                toolbar = {
                    Spacer(modifier = Modifier.height(0.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .parallax(1f)
                    ) {
                        // The sections are laid out in form order and all take the same model. A
                        // change made in one of them, such as the direction set in StrategySide,
                        // is read by the others: the button colour, the market-price option and
                        // the confirmation sheet all depend on it.
                        StrategySide(model)
                        PriceRange(model)
                        GridAmount(model)
                        MarginInfo(model, onLeverageClick)
                        SeniorSettings(model)
                        // The button colour follows the current direction. A click first makes the
                        // two tracking calls and then asks the model to validate the whole form.
                        // The model reports the result through the callback as one boolean.
                        CreateStrategyButton(
                            direction = model.formState.direction,
                            onClick = {
                                TrackUtil.trackClick(1702)
                                TrackUtil.trackEvent(1703)
                                model.checkBeforeCreate { valid ->
                                    if (valid) {
                                        // A passing check only opens the confirmation sheet.
                                        // Nothing is submitted at this point; submission goes
                                        // through onConfirmCreate, which is called from the sheet.
                                        showConfirmSheet.value = true
                                    } else {
                                        // On failure, the senior settings panel is opened when it
                                        // is collapsed and any of its three error flags is set,
                                        // because those fields and their messages are composed
                                        // only while isExpanded is true. Errors in the fields that
                                        // are always shown need no such step. Even after the panel
                                        // opens, a flagged field appears only if its own checkbox
                                        // is enabled.
                                        val seniorSettings = formState.seniorSettings
                                        // Expand the senior settings so that their errors become visible
                                        if (!seniorSettings.isExpanded && (seniorSettings.triggerPriceError.first ||
                                                    seniorSettings.takeProfitPriceError.first ||
                                                    seniorSettings.stopLossPriceError.first)
                                        ) {
                                            seniorSettings.isExpanded = true
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            ) {
                StrategyListContent(recordModel, onAllOrdersClick, onOrderClick)
            }
        }
    }

    // The model's tipDialogState serves every info link on the page. Its visible state is passed
    // on as a state object, so the dialog can close itself by writing to it.
    if (model.tipDialogState.visible.value) {
        TipDialog(model.tipDialogState.visible, model.tipDialogState.title, model.tipDialogState.content)
    }

    // The sheet's texts are built again on every recomposition while the sheet is open, so they
    // always show the form and model values of that moment.
    if (showConfirmSheet.value) {
        val market = formState.market
        val direction = formState.direction
        val marginAsset = formState.marginAsset
        val priceUnit = formState.priceUnit
        // Both bounds come from model.lowestPrice and model.highestPrice, not from the raw text
        // fields. Each passes through removeTrailingZeros and formatThousands, and the two are
        // joined with " - ".
        val priceRange = model.lowestPrice.removeTrailingZeros().formatThousands() + " - " +
                model.highestPrice.removeTrailingZeros().formatThousands()
        // Leverage is passed as a plain toString with no unit, unlike the leverage chip, which
        // appends margin_leverage_unit.
        val leverage = formState.leverage.toString()
        val gridCountText = model.gridCountText
        val openMargin = model.openMargin
        val reservedMargin = model.reservedMargin
        val totalMargin = model.totalMargin
        val profitPerGrid = model.profitPerGrid
        val estLiqPrice = model.estLiqPrice.removeTrailingZeros().formatThousands()
        // The trigger price is shown whenever its checkbox is enabled, whatever the field holds.
        // When the checkbox is off, the double-dash placeholder is used.
        val triggerPrice = if (formState.seniorSettings.triggerPriceEnabled) {
            formState.seniorSettings.triggerPrice.text.removeTrailingZeros().formatThousands()
        } else {
            stringResource(R.string.double_dash_placeholder)
        }
        // Stop-loss and take-profit each need both the shared checkbox and non-empty text; if
        // either is missing, the placeholder is shown. With the box checked, one of the two can
        // show a price while the other shows a dash.
        val stopLossPrice = if (formState.seniorSettings.takeProfitStopLossEnabled &&
            formState.seniorSettings.stopLossPrice.text.isNotEmpty()
        ) {
            formState.seniorSettings.stopLossPrice.text.removeTrailingZeros().formatThousands()
        } else {
            stringResource(R.string.double_dash_placeholder)
        }
        val takeProfitPrice = if (formState.seniorSettings.takeProfitStopLossEnabled &&
            formState.seniorSettings.takeProfitPrice.text.isNotEmpty()
        ) {
            formState.seniorSettings.takeProfitPrice.text.removeTrailingZeros().formatThousands()
        } else {
            stringResource(R.string.double_dash_placeholder)
        }
        // openAtMarketPrice is passed exactly as stored, even when the direction is NEUTRAL and
        // its checkbox is hidden.
        val openAtMarketPrice = formState.seniorSettings.openAtMarketPrice
        // Every value reaches the sheet as a ready string; the sheet does no formatting of these
        // values. It receives showConfirmSheet itself, and onConfirm forwards to the host's
        // onConfirmCreate.
        StrategyOrderConfirmBottomSheet(
            showBottomSheet = showConfirmSheet,
            market = market,
            marginUnit = marginAsset,
            priceUnit = priceUnit,
            direction = direction,
            priceRange = priceRange,
            leverage = leverage,
            investment = totalMargin,
            openMargin = openMargin,
            reservedMargin = reservedMargin,
            gridCount = gridCountText,
            profitPerGrid = profitPerGrid,
            liquidationPrice = estLiqPrice,
            triggerPrice = triggerPrice,
            takeProfitPrice = takeProfitPrice,
            stopLossPrice = stopLossPrice,
            isMarketPriceEntry = openAtMarketPrice,
            onConfirm = { onConfirmCreate() }
        )
    }
}

/**
 * Top bar of the page, with the grid tag on the left and the help icon on the right. It is the
 * outer scaffold's toolbar, so it is what collapses when the outer scaffold collapses.
 */
@Composable
private fun ActionBar(modifier: Modifier, onHelpClick: () -> Unit = {}) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding before the background leaves a 16dp outer margin. The padding after the
        // background sets the tag's inner spacing, 12dp on each side and 5dp above and below.
        Text(
            text = stringResource(R.string.perpetual_strategy_grid),
            style = AppTheme.typography.body.medium(),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .padding(start = 16.dp)
                .background(AppTheme.colors.tagBackground, shapeExtraSmall)
                .padding(horizontal = 12.dp, vertical = 5.dp)
        )
        // Modifier order sets the hit area. The 36dp size comes before the click, so the whole
        // 36dp box is tappable. The trailing 8dp padding then shrinks the drawn icon to 36 − 2 × 8
        // = 20dp, and the leading 8dp end padding stays outside the tappable box.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_help_center_s24),
            contentDescription = null,
            tint = AppTheme.colors.textTertiary,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(36.dp)
                .clickableFastFilter { onHelpClick() }
                .padding(8.dp)
        )
    }
}

/**
 * Market name, last price and two shortcut icons. All three values are read from formState on each
 * composition, and every tap is forwarded to the host.
 */
@Composable
private fun MarketInfo(
    model: StrategyPlaceOrderModel = viewModel(),
    onMarketClick: () -> Unit = {},
    onKlineClick: () -> Unit = {},
    onMoreClick: () -> Unit = {}
) {
    val market = model.formState.market
    val lastPrice = model.formState.lastPrice
    val changeRate = model.formState.changeRate
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // The name and its arrow sit in one clickable row, so tapping either one calls
            // onMarketClick.
            Row(
                modifier = Modifier.clickableFastFilter { onMarketClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = market,
                    modifier = Modifier,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title.bold()
                )
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                    contentDescription = null,
                    tint = AppTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(8.dp)
                )
            }
            // In inspection mode, as in previews, the raw lastPrice string is shown without
            // formatThousands; at runtime it is formatted. The text colour comes from the sign of
            // changeRate and falls back to textSecondary when the rate is zero, null or not a
            // number.
            Text(
                text = if (LocalInspectionMode.current) lastPrice else lastPrice.formatThousands(),
                style = AppTheme.typography.caption.medium(),
                modifier = Modifier,
                color = changeRate.toChangeColor(AppTheme.colors.textSecondary)
            )
        }
        // The weighted spacer takes all the free width and pushes both icons to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Each shortcut icon has a 24dp hit area, and the 2dp inner padding draws the glyph at
        // 20dp. The more icon puts its 12dp start padding before the clickable modifier, so that
        // gap is not tappable.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_kline_s24),
            contentDescription = null,
            tint = AppTheme.colors.textTertiary,
            modifier = Modifier
                .size(24.dp)
                .clickableFastFilter { onKlineClick() }
                .padding(2.dp)
        )
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_more_s24),
            contentDescription = null,
            tint = AppTheme.colors.textTertiary,
            modifier = Modifier
                .padding(start = 12.dp)
                .size(24.dp)
                .clickableFastFilter { onMoreClick() }
                .padding(2.dp)
        )
    }
}

/**
 * Three-way segmented control for the grid direction. Tapping a segment writes its value into
 * formState.direction. The selected segment gets a filled background and textOnColor; the other
 * two keep textSecondary and no background.
 */
@Composable
private fun StrategySide(model: StrategyPlaceOrderModel = viewModel()) {
    val direction = model.formState.direction
    // The outer padding comes before the border, so the border sits inside the 16dp side margins.
    // The 1dp padding after the border keeps the selected segment's fill off the border line. The
    // height is fixed at 30dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            .height(30.dp)
            .border(1.dp, AppTheme.colors.divider, shapeSmall)
            .padding(1.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each segment has weight 1f, so all three share the width equally once the two 4dp gaps
        // are taken out. fillMaxHeight followed by wrapContentHeight lets the background fill the
        // whole segment while the text is centred vertically within it.
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_side_bug),
            style = AppTheme.typography.body.medium(),
            color = if (direction == StrategyGridDirection.LONG) {
                AppTheme.colors.textOnColor
            } else {
                AppTheme.colors.textSecondary
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(
                    if (direction == StrategyGridDirection.LONG) {
                        // The fill is buyBackground for LONG, sellBackground for SHORT and brand
                        // for NEUTRAL. The create button picks its colours the same way.
                        Modifier.background(AppTheme.colors.buyBackground, shapeSmall)
                    } else {
                        Modifier
                    }
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .clickableFastFilter { model.formState.direction = StrategyGridDirection.LONG },
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_side_sell),
            style = AppTheme.typography.body.medium(),
            color = if (direction == StrategyGridDirection.SHORT) {
                AppTheme.colors.textOnColor
            } else {
                AppTheme.colors.textSecondary
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(
                    if (direction == StrategyGridDirection.SHORT) {
                        Modifier.background(AppTheme.colors.sellBackground, shapeSmall)
                    } else {
                        Modifier
                    }
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .clickableFastFilter { model.formState.direction = StrategyGridDirection.SHORT },
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_side_neutral),
            style = AppTheme.typography.body.medium(),
            color = if (direction == StrategyGridDirection.NEUTRAL) {
                AppTheme.colors.textOnColor
            } else {
                AppTheme.colors.textSecondary
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(
                    if (direction == StrategyGridDirection.NEUTRAL) {
                        Modifier.background(AppTheme.colors.brand, shapeSmall)
                    } else {
                        Modifier
                    }
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .clickableFastFilter { model.formState.direction = StrategyGridDirection.NEUTRAL },
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Title row with an optional clear action, then the lowest and highest price fields side by side,
 * then one error line that both fields share.
 */
@Composable
private fun PriceRange(model: StrategyPlaceOrderModel = viewModel()) {
    val formState = model.formState
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.price_range),
            style = AppTheme.typography.body.medium(),
            color = AppTheme.colors.textPrimary
        )
        Spacer(modifier = Modifier.weight(1f))
        // The clear action appears only when formState.showClear is true, and tapping it calls
        // formState.clearParameters. Neither the condition nor the clearing is decided in this
        // composable.
        if (formState.showClear) {
            TextWithLeadingIcon(
                modifier = Modifier.clickableFastFilter { formState.clearParameters() },
                text = stringResource(R.string.clear_parameters),
                style = AppTheme.typography.caption.medium(),
                color = AppTheme.colors.textPrimary,
                iconModifier = Modifier
                    .padding(end = 2.dp)
                    .size(12.dp),
                painter = painterResource(R.drawable.ic_uniform_stroke_bin_s24),
                iconTint = AppTheme.colors.textPrimary
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each keystroke is rebuilt as a TextFieldValue with the cursor at the end. The edit is
        // accepted only if it passes isValidDecimal for model.pricePrecision and is at most 20
        // characters long; a rejected edit is dropped and the field keeps its previous text, so a
        // 21st character never appears. errorState carries only the flag with an empty message, so
        // the field shows error styling while the message is drawn below.
        CommonTextField(
            modifier = Modifier.weight(1f),
            value = formState.lowestPrice.text,
            placeholder = stringResource(R.string.lowest_price),
            suffix = formState.priceUnit,
            errorState = Pair(formState.lowestPriceError.first, ""),
            onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                if (it.text.isValidDecimal(model.pricePrecision) && it.text.length <= 20) {
                    // An accepted edit clears a pending error at once. Full validation waits for
                    // onLoseFocus, which calls the model's check for this field.
                    formState.lowestPrice = it
                    if (formState.lowestPriceError.first) {
                        formState.lowestPriceError = Pair(false, "")
                    }
                }
            },
            onLoseFocus = { model.checkLowestPrice() }
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .width(12.dp),
            thickness = 1.dp,
            color = AppTheme.colors.textQuaternary
        )
        // Uses the same filter and error handling as the lowest price, but writes to highestPrice
        // and clears highestPriceError.
        CommonTextField(
            modifier = Modifier.weight(1f),
            placeholder = stringResource(R.string.highest_price),
            suffix = formState.priceUnit,
            value = formState.highestPrice.text,
            errorState = Pair(formState.highestPriceError.first, ""),
            onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                if (it.text.isValidDecimal(model.pricePrecision) && it.text.length <= 20) {
                    formState.highestPrice = it
                    if (formState.highestPriceError.first) {
                        formState.highestPriceError = Pair(false, "")
                    }
                }
            },
            onLoseFocus = { model.checkHighestPrice() }
        )
    }
    // One error line serves both price fields. If both are flagged, only the lowest-price message
    // shows; the highest-price message appears once the lowest-price error has been cleared.
    if (formState.lowestPriceError.first || formState.highestPriceError.first) {
        Text(
            text = if (formState.lowestPriceError.first) {
                formState.lowestPriceError.second
            } else {
                formState.highestPriceError.second
            },
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textError,
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
        )
    }
}

/**
 * Grid count input, followed by the row showing the profit per grid.
 */
@Composable
private fun GridAmount(model: StrategyPlaceOrderModel = viewModel()) {
    val formState = model.formState
    Text(
        text = stringResource(R.string.spot_grid_count),
        style = AppTheme.typography.body.medium(),
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    )
    // The placeholder is filled with the model's minimum and maximum grid counts. The whole error
    // pair is passed, so this field shows its own message, unlike the price fields.
    CommonTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        placeholder = stringResource(R.string.single_dash_placeholder, model.minGridCount, model.maxGridCount),
        value = formState.gridCount.text,
        errorState = formState.gridCountError,
        onValueChange = { str ->
            val value = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
            // Grid count accepts digits only
            if (value.text.all { it.isDigit() } && value.text.length <= 20) {
                // An empty string passes all { isDigit() }, because all is true when there are no
                // characters, so the user can clear the field. Signs, separators and decimal
                // points are rejected, and the length is capped at 20 digits.
                formState.gridCount = value
                if (formState.gridCountError.first) {
                    formState.gridCountError = Pair(false, "")
                }
            }
        },
        onLoseFocus = { model.checkGridCount() }
    )
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dashed label opens the shared tip dialog with a title and a description.
        // ResourceUtils.getString is used because stringResource is composable and cannot be
        // called inside a click lambda.
        DashUnderlineText(
            stringResource(R.string.perpetual_strategy_grid_profit_margin_per_grid),
            AppTheme.typography.body,
            AppTheme.colors.textSecondary,
            Modifier.clickableFastFilter {
                model.tipDialogState.show(
                    ResourceUtils.getString(R.string.perpetual_strategy_grid_profit_margin_per_grid),
                    ResourceUtils.getString(R.string.perpetual_strategy_grid_profit_margin_per_grid_description)
                )
            }
        )
        // profitPerGrid is shown exactly as the model supplies it, with no formatting here.
        Text(
            text = model.profitPerGrid,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Margin section. It holds the available balance, the margin amount with a leverage chip, a
 * percentage slider, the auto-reserve option with an optional manual amount, and read-only rows
 * for the derived margins and the liquidation price.
 */
@Composable
private fun MarginInfo(model: StrategyPlaceOrderModel = viewModel(), onLeverageClick: () -> Unit = {}) {
    val formState = model.formState
    // The context is read during composition because the transfer screen is started from a click
    // lambda, and LocalContext cannot be read there.
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_deposit_margin),
            style = AppTheme.typography.body.medium(),
            color = AppTheme.colors.textPrimary
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.available_use),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary
        )
        TextWithTrailingIcon(
            modifier = Modifier
                .padding(start = 4.dp)
                .noRippleClickable {
                    // Tapping the balance text or its add icon opens AssetsTransferActivity for
                    // formState.marginAsset. noRippleClickable gives no ripple feedback.
                    AssetsTransferActivity.start(context, formState.marginAsset, 1)
                },
            text = formState.availableBalance + " " + formState.marginAsset,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            painter = painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
            iconTint = AppTheme.colors.textPrimary,
            iconModifier = Modifier
                .padding(start = 4.dp)
                .size(12.dp)
        )
    }
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The placeholder carries model.minMargin. The keystroke filter is the same as for the
        // price fields but uses marginPrecision, the whole error pair is passed so the field shows
        // its own message, and model.checkMargin validates on focus loss.
        CommonTextField(
            modifier = Modifier.weight(1f),
            placeholder = stringResource(R.string.greater_than_something, model.minMargin),
            suffix = formState.marginAsset,
            value = formState.marginInput.text,
            errorState = formState.marginError,
            onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                if (it.text.isValidDecimal(model.marginPrecision) && it.text.length <= 20) {
                    formState.marginInput = it
                    if (formState.marginError.first) {
                        formState.marginError = Pair(false, "")
                    }
                }
            },
            onLoseFocus = { model.checkMargin() }
        )
        // Leverage chip. A 40dp height with 12dp vertical padding leaves 16dp for the text row. A
        // tap only calls onLeverageClick; the label shows formState.leverage followed by the unit
        // string.
        Row(
            modifier = Modifier
                .padding(start = 4.dp)
                .height(40.dp)
                .background(AppTheme.colors.inputBackground, shapeSmall)
                .clickableFastFilter { onLeverageClick() }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = model.formState.leverage.toString() + stringResource(R.string.margin_leverage_unit),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.wrapContentHeight(Alignment.CenterVertically)
            )
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(6.dp)
            )
        }
    }
    // The Box holds the slider, shifted up by 12dp. offset moves only where it is drawn, so the
    // slider still takes its full 36dp of layout height.
    androidx.compose.foundation.layout.Box {
        // The slider's progress state is model.marginSliderProgress. The first callback argument
        // is ignored; only the fraction and the fromUser flag are used.
        PercentSlider(
            model.marginSliderProgress,
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .offset(y = (-12).dp)
        ) { _, fraction, fromUser ->
            // Fill the margin with the chosen share of the available balance
            if (fromUser && formState.availableBalance.isPositiveNumber()) {
                // Only user moves change the margin, so progress set by code does not overwrite
                // typed text, and nothing happens unless the balance is positive. The float
                // fraction is turned into a string, so 0.25f becomes "0.25" and 1/3f becomes
                // "0.33333334". For example, 0.25 of a balance of 1000 multiplies to 250, which is
                // then passed through scaleDown with marginPrecision and removeTrailingZeros.
                val text = DecimalUtils.multiply(fraction.toString(), formState.availableBalance)
                    .toPlainString()
                    .scaleDown(model.marginPrecision)
                    .removeTrailingZeros()
                // The result is written straight into marginInput with the cursor at the end. This
                // skips the onValueChange filter and leaves marginError as it was.
                formState.marginInput = formState.marginInput.copy(text = text, selection = TextRange(text.length))
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the senior-settings checkboxes, this one stores the value passed to
        // onCheckedChange rather than flipping the current one.
        ImageCheckbox(
            modifier = Modifier
                .padding(2.dp)
                .size(14.dp),
            checked = formState.reserveMargin.isAuto,
            checkedPainter = painterResource(R.drawable.ic_checkbox_checked_s16),
            checkedTint = AppTheme.colors.textPrimary,
            uncheckedPainter = painterResource(R.drawable.ic_checkbox_uncheck_s14),
            uncheckedTint = AppTheme.colors.textPrimary,
            onCheckedChange = {
                formState.reserveMargin.isAuto = it
                TrackUtil.trackClick(1694)
                TrackUtil.trackEvent(1695)
            }
        )
        DashUnderlineText(
            stringResource(R.string.perpetual_strategy_grid_auto_reserve_margin),
            AppTheme.typography.body,
            AppTheme.colors.textTertiary,
            Modifier.clickableFastFilter {
                model.tipDialogState.show(
                    ResourceUtils.getString(R.string.perpetual_strategy_grid_auto_reserve_margin),
                    ResourceUtils.getString(R.string.perpetual_strategy_grid_auto_reserve_margin_description)
                )
            }
        )
    }
    // The manual reserve field is composed only while auto reserve is off. While it is hidden, its
    // amount and error stay in formState unchanged.
    if (!formState.reserveMargin.isAuto) {
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_reserved_margin_optional),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textTertiary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        // Uses the same filter as the margin field with marginPrecision and writes to
        // reserveMargin.amount. model.checkReserveMargin runs on focus loss.
        CommonTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            placeholder = stringResource(R.string.amount),
            suffix = formState.marginAsset,
            value = formState.reserveMargin.amount.text,
            errorState = formState.reserveMargin.amountError,
            onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                if (it.text.isValidDecimal(model.marginPrecision) && it.text.length <= 20) {
                    formState.reserveMargin.amount = it
                    if (formState.reserveMargin.amountError.first) {
                        formState.reserveMargin.amountError = Pair(false, "")
                    }
                }
            },
            onLoseFocus = { model.checkReserveMargin() }
        )
    }
    // The three summary rows show model-derived strings combined with the margin or price unit
    // through space_middle. Nothing is calculated here.
    LabelValueItem(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        label = stringResource(R.string.perpetual_strategy_grid_open_margin),
        labelStyle = AppTheme.typography.caption,
        labelColor = AppTheme.colors.textSecondary,
        valueStyle = AppTheme.typography.caption.medium(),
        valueColor = AppTheme.colors.textPrimary,
        value = stringResource(R.string.space_middle, model.openMargin, formState.marginAsset)
    )
    LabelValueItem(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        label = stringResource(R.string.perpetual_strategy_grid_reserved_margin),
        labelStyle = AppTheme.typography.caption,
        labelColor = AppTheme.colors.textSecondary,
        valueStyle = AppTheme.typography.caption.medium(),
        valueColor = AppTheme.colors.textPrimary,
        value = stringResource(R.string.space_middle, model.reservedMargin, formState.marginAsset)
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
    LabelValueItem(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        label = stringResource(R.string.est_liq_price),
        labelStyle = AppTheme.typography.caption,
        labelColor = AppTheme.colors.textSecondary,
        valueStyle = AppTheme.typography.caption.medium(),
        valueColor = AppTheme.colors.textPrimary,
        value = stringResource(R.string.space_middle, model.estLiqPrice, formState.priceUnit)
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
}

/**
 * Collapsible advanced options: trigger price, take-profit and stop-loss, and, when the direction
 * is not NEUTRAL, opening at market price. Every value lives in formState.seniorSettings.
 * isExpanded is toggled by the header arrow and is also set by the create button's failure path.
 */
@Composable
private fun SeniorSettings(model: StrategyPlaceOrderModel = viewModel()) {
    val seniorSettings = model.formState.seniorSettings
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = stringResource(R.string.senior_settings),
            modifier = Modifier.padding(start = 16.dp),
            style = AppTheme.typography.body.medium(),
            color = AppTheme.colors.textPrimary
        )
        // The icon's 36 by 30dp box is the tap target. Padding of 11dp on the start, top and end
        // leaves a 14 by 19dp area for the arrow, and because there is no bottom padding the arrow
        // sits at the box's bottom edge.
        Icon(
            painter = if (seniorSettings.isExpanded) {
                painterResource(R.drawable.ic_uniform_stroke_arrow_up_s24)
            } else {
                painterResource(R.drawable.ic_uniform_stroke_arrow_down_s24)
            },
            contentDescription = null,
            tint = AppTheme.colors.textPrimary,
            modifier = Modifier
                .padding(start = 5.dp, top = 5.dp, end = 5.dp)
                .size(width = 36.dp, height = 30.dp)
                .clickableFastFilter { seniorSettings.isExpanded = !seniorSettings.isExpanded }
                .padding(start = 11.dp, top = 11.dp, end = 11.dp)
        )
    }
    // Every control below is composed only while the panel is expanded. Collapsing hides the
    // fields and their error messages, but the error flags stay set.
    if (seniorSettings.isExpanded) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange ignores its argument and flips triggerPriceEnabled, so each call
            // toggles the stored value.
            ImageCheckbox(
                modifier = Modifier
                    .padding(2.dp)
                    .size(14.dp),
                checked = seniorSettings.triggerPriceEnabled,
                checkedPainter = painterResource(R.drawable.ic_checkbox_checked_s16),
                checkedTint = AppTheme.colors.textPrimary,
                uncheckedPainter = painterResource(R.drawable.ic_checkbox_uncheck_s14),
                uncheckedTint = AppTheme.colors.textPrimary,
                onCheckedChange = {
                    seniorSettings.triggerPriceEnabled = !seniorSettings.triggerPriceEnabled
                    TrackUtil.trackClick(1696)
                    TrackUtil.trackEvent(1697)
                }
            )
            DashUnderlineText(
                stringResource(R.string.perpetual_strategy_grid_preset_trigger_price),
                AppTheme.typography.body,
                AppTheme.colors.textTertiary,
                Modifier.clickableFastFilter {
                    model.tipDialogState.show(
                        ResourceUtils.getString(R.string.perpetual_strategy_grid_preset_trigger_price),
                        ResourceUtils.getString(R.string.perpetual_strategy_grid_preset_trigger_price_description)
                    )
                }
            )
        }
        if (seniorSettings.triggerPriceEnabled) {
            // The trigger field appears only while its checkbox is enabled. Its text and error
            // remain when it is disabled, but the confirmation sheet then shows a dash instead.
            // The filter uses pricePrecision and a 20-character cap, and model.checkTriggerPrice
            // runs on focus loss.
            CommonTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                placeholder = stringResource(R.string.plan_order_stop_price),
                suffix = model.formState.priceUnit,
                value = seniorSettings.triggerPrice.text,
                errorState = seniorSettings.triggerPriceError,
                onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                    if (it.text.isValidDecimal(model.pricePrecision) && it.text.length <= 20) {
                        seniorSettings.triggerPrice = it
                        if (seniorSettings.triggerPriceError.first) {
                            seniorSettings.triggerPriceError = Pair(false, "")
                        }
                    }
                },
                onLoseFocus = { model.checkTriggerPrice() }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One checkbox controls both the take-profit and the stop-loss fields, and it is
            // flipped the same way as the trigger checkbox.
            ImageCheckbox(
                modifier = Modifier
                    .padding(2.dp)
                    .size(14.dp),
                checked = seniorSettings.takeProfitStopLossEnabled,
                checkedPainter = painterResource(R.drawable.ic_checkbox_checked_s16),
                checkedTint = AppTheme.colors.textPrimary,
                uncheckedPainter = painterResource(R.drawable.ic_checkbox_uncheck_s14),
                uncheckedTint = AppTheme.colors.textPrimary,
                onCheckedChange = {
                    seniorSettings.takeProfitStopLossEnabled = !seniorSettings.takeProfitStopLossEnabled
                    TrackUtil.trackClick(1698)
                    TrackUtil.trackEvent(1699)
                }
            )
            DashUnderlineText(
                stringResource(R.string.perpetual_take_profit_stop_loss),
                AppTheme.typography.body,
                AppTheme.colors.textTertiary,
                Modifier.clickableFastFilter {
                    model.tipDialogState.show(
                        ResourceUtils.getString(R.string.perpetual_take_profit_stop_loss),
                        ResourceUtils.getString(R.string.perpetual_strategy_grid_take_profit_stop_loss_desc)
                    )
                }
            )
        }
        if (seniorSettings.takeProfitStopLossEnabled) {
            // Besides the precision and 20-character checks, take-profit input is rejected when
            // isBiggerThan("999999999999") holds for it. model.checkTakeProfitPrice runs on focus
            // loss.
            CommonTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                placeholder = stringResource(R.string.stop_profit_price),
                suffix = model.formState.priceUnit,
                value = seniorSettings.takeProfitPrice.text,
                errorState = seniorSettings.takeProfitPriceError,
                onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                    if (it.text.isValidDecimal(model.pricePrecision) && it.text.length <= 20 &&
                        !it.text.isBiggerThan("999999999999")
                    ) {
                        seniorSettings.takeProfitPrice = it
                        if (seniorSettings.takeProfitPriceError.first) {
                            seniorSettings.takeProfitPriceError = Pair(false, "")
                            // When typing clears the take-profit error, a stop-loss error is
                            // cleared too if the stop-loss text is empty, so both flags drop
                            // together.
                            if (seniorSettings.stopLossPriceError.first &&
                                seniorSettings.stopLossPrice.text.isEmpty()
                            ) {
                                seniorSettings.stopLossPriceError = Pair(false, "")
                            }
                        }
                    }
                },
                onLoseFocus = { model.checkTakeProfitPrice() }
            )
            // Stop-loss uses the same three input checks as take-profit, and
            // model.checkStopLossPrice runs on focus loss.
            CommonTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                placeholder = stringResource(R.string.stop_loss_price),
                suffix = model.formState.priceUnit,
                value = seniorSettings.stopLossPrice.text,
                errorState = seniorSettings.stopLossPriceError,
                onValueChange = { str ->
                val it = androidx.compose.ui.text.input.TextFieldValue(str, androidx.compose.ui.text.TextRange(str.length))
                    if (it.text.isValidDecimal(model.pricePrecision) && it.text.length <= 20 &&
                        !it.text.isBiggerThan("999999999999")
                    ) {
                        seniorSettings.stopLossPrice = it
                        if (seniorSettings.stopLossPriceError.first) {
                            seniorSettings.stopLossPriceError = Pair(false, "")
                            // Mirror of the take-profit rule: clearing the stop-loss error by
                            // typing also clears an error on an empty take-profit field.
                            if (seniorSettings.takeProfitPriceError.first &&
                                seniorSettings.takeProfitPrice.text.isEmpty()
                            ) {
                                seniorSettings.takeProfitPriceError = Pair(false, "")
                            }
                        }
                    }
                },
                onLoseFocus = { model.checkStopLossPrice() }
            )
        }
        // The market-price option is hidden for NEUTRAL. The flag keeps its value while hidden,
        // and the confirmation sheet passes it on whatever the direction.
        if (model.formState.direction != StrategyGridDirection.NEUTRAL) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImageCheckbox(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(14.dp),
                    checked = seniorSettings.openAtMarketPrice,
                    checkedPainter = painterResource(R.drawable.ic_checkbox_checked_s16),
                    checkedTint = AppTheme.colors.textPrimary,
                    uncheckedPainter = painterResource(R.drawable.ic_checkbox_uncheck_s14),
                    uncheckedTint = AppTheme.colors.textPrimary,
                    onCheckedChange = {
                        seniorSettings.openAtMarketPrice = !seniorSettings.openAtMarketPrice
                        TrackUtil.trackClick(1700)
                        TrackUtil.trackEvent(1701)
                    }
                )
                DashUnderlineText(
                    stringResource(R.string.perpetual_strategy_grid_open_positions_at_market_price),
                    AppTheme.typography.body,
                    AppTheme.colors.textTertiary,
                    Modifier.clickableFastFilter {
                        model.tipDialogState.show(
                            ResourceUtils.getString(R.string.perpetual_strategy_grid_open_positions_at_market_price),
                            ResourceUtils.getString(
                                R.string.perpetual_strategy_grid_open_positions_at_market_price_description
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Full-width large button whose colours follow the direction and whose click is forwarded
 * unchanged.
 */
@Composable
private fun CreateStrategyButton(
    direction: StrategyGridDirection = StrategyGridDirection.LONG,
    onClick: () -> Unit = {}
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    val text = stringResource(R.string.auto_invest_user_guide_step_first_title)
    val size = ButtonSize.Large
    // LONG gets the buy colours and SHORT the sell colours. The else branch covers NEUTRAL and any
    // other direction value, using the buy colours with brand as the container colour.
    val colors = when (direction) {
        StrategyGridDirection.LONG -> AppButtonDefaults.buyColors()
        StrategyGridDirection.SHORT -> AppButtonDefaults.sellColors()
        else -> AppButtonDefaults.buyColors().copy(containerColor = AppTheme.colors.brand)
    }
    AppButton(
        text = text,
        onClick = { onClick() },
        modifier = modifier,
        colors = colors,
        size = size
    )
}

/** Colour of a change rate: up colour above zero, down colour below, the given colour otherwise. */
@Composable
private fun String?.toChangeColor(neutral: androidx.compose.ui.graphics.Color): androidx.compose.ui.graphics.Color {
    // Trims the text, drops one trailing "%" and parses the rest. A null receiver or unparsable
    // text returns the neutral colour. For example, "+1.25%" parses to 1.25 (up), " -0.5% " to
    // -0.5 (down), and "" gives null (neutral).
    val value = this?.trim()?.removeSuffix("%")?.toBigDecimalOrNull() ?: return neutral
    // signum ignores scale, so "0.00%" counts as zero and gets the neutral colour.
    return when {
        value.signum() > 0 -> AppTheme.colors.up
        value.signum() < 0 -> AppTheme.colors.down
        else -> neutral
    }
}
