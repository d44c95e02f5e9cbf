/*
 * Builds the modal bottom sheets for a perpetual grid strategy: an order summary shown before
 * placement, an operations menu, editors for the preset trigger price, take-profit/stop-loss and
 * reserved margin, and a termination preview. Each public sheet takes a MutableState<Boolean> that
 * opens it, and its own buttons set that flag to false. Sheets with input reseed their ViewModel
 * state in a LaunchedEffect keyed on that flag, so each opening starts from the caller's current
 * values. Edits pass per-field filters, a ViewModel validation fills an error pair, and confirm
 * calls the server method only when the error flag is false; on success the sheet shows a toast,
 * hides itself and reports new values to the caller.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.borderShape
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.composeui.widget.tabrow.ScrollableTabRowItem
import com.quarenia.trade.model.perpetual.strategy.StrategyGridAdjustType
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridStatus
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyAdjustMarginViewModel
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyAdjustTriggerViewModel
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyBottomSheetViewModel
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyTerminatePreviewViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.checkNumAndPrecision
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.utils.extensions.compose.rememberDebouncedClick
import androidx.compose.ui.platform.LocalInspectionMode
import com.quarenia.trade.utils.extensions.displayValue
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.LabelTextField
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.common.CommonText
import com.quarenia.trade.widget.compose.scrollbar.VerticalScrollbar
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isNegativeOrZero
import com.quarenia.uicommon.extension.largerThan
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

/**
 * Read-only summary of a grid order before it is placed. Every value arrives as a preformatted
 * string and is shown as-is, so number formatting belongs to the caller. There are two ways out:
 * cancel only hides the sheet, and confirm hides it and then runs onConfirm.
 */
@Composable
fun StrategyOrderConfirmBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    market: String,
    marginUnit: String,
    priceUnit: String,
    direction: StrategyGridDirection,
    priceRange: String,
    leverage: String,
    investment: String,
    openMargin: String,
    reservedMargin: String,
    gridCount: String,
    profitPerGrid: String,
    liquidationPrice: String,
    triggerPrice: String,
    takeProfitPrice: String,
    stopLossPrice: String,
    isMarketPriceEntry: Boolean,
    onConfirm: () -> Unit
) {
    // The scrolling column and the VerticalScrollbar share this state, so the bar tracks the same
    // offset the content uses.
    val scrollState = rememberScrollState()
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.order_confirm),
    ) {
        // IntrinsicSize.Min takes the Box's height from its content, which gives the scrollbar's
        // fillMaxHeight a bounded height to match instead of the column's unbounded scroll space.
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
                    .verticalScroll(scrollState)
            ) {
                // The title is the market name and the grid label joined by a single space.
                Text(
                    text = market + " " + stringResource(R.string.perpetual_strategy_grid),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headline.bold()
                )
                Text(
                    text = stringResource(R.string.base_info),
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
                // The when is used as an expression over the enum, so it must cover every
                // StrategyGridDirection. Adding a constant to the enum stops this from compiling
                // until a label is chosen here.
                val directionText = when (direction) {
                    StrategyGridDirection.LONG -> stringResource(R.string.perpetual_strategy_grid_side_bug)
                    StrategyGridDirection.SHORT -> stringResource(R.string.perpetual_strategy_grid_side_sell)
                    StrategyGridDirection.NEUTRAL -> stringResource(R.string.perpetual_strategy_grid_side_neutral)
                }
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(R.string.perpetual_strategy_grid_strategy_direction),
                    value = directionText
                )
                // Labels that carry a unit nest string resources: brackets_with_placeholder wraps
                // the unit and space_middle joins it to the field name. Every priced row below
                // uses the same pattern.
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.price_range),
                        stringResource(R.string.brackets_with_placeholder, priceUnit)
                    ),
                    value = priceRange
                )
                // Leverage gets a literal "X" suffix, so "10" displays as "10X" and the caller
                // must pass the bare number.
                StrategyBottomSheetLabelValueItem(label = stringResource(R.string.perpetual_leverage_multiple), value = "${leverage}X")
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.perpetual_strategy_grid_deposit_margin),
                        stringResource(R.string.brackets_with_placeholder, marginUnit)
                    ),
                    value = investment
                )
                StrategyBottomSheetLabelValueItem(label = stringResource(R.string.spot_grid_count), value = gridCount)
                StrategyBottomSheetLabelValueItem(label = stringResource(R.string.perpetual_strategy_grid_profit_margin_per_grid), value = profitPerGrid)
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.est_liq_price),
                        stringResource(R.string.brackets_with_placeholder, priceUnit)
                    ),
                    value = liquidationPrice
                )
                Text(
                    text = stringResource(R.string.senior_settings),
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.perpetual_strategy_grid_preset_trigger_price),
                        stringResource(R.string.brackets_with_placeholder, priceUnit)
                    ),
                    value = triggerPrice
                )
                // The boolean is shown as the localized yes or no text, not as a raw value.
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(R.string.perpetual_strategy_grid_market_price_entry_point),
                    value = if (isMarketPriceEntry) stringResource(R.string.yes) else stringResource(R.string.no)
                )
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.stop_profit_price),
                        stringResource(R.string.brackets_with_placeholder, priceUnit)
                    ),
                    value = takeProfitPrice
                )
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(
                        R.string.space_middle,
                        stringResource(R.string.stop_loss_price),
                        stringResource(R.string.brackets_with_placeholder, priceUnit)
                    ),
                    value = stopLossPrice
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxHeight(),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider
                )
                Text(
                    text = stringResource(R.string.perpetual_margin),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium()
                )
                // Here the margin unit is appended to the value through space_middle, unlike the
                // rows above, where the unit sits in the label.
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(R.string.perpetual_strategy_grid_open_margin),
                    value = stringResource(R.string.space_middle, openMargin, marginUnit)
                )
                StrategyBottomSheetLabelValueItem(
                    label = stringResource(R.string.perpetual_strategy_grid_reserved_margin),
                    value = stringResource(R.string.space_middle, reservedMargin, marginUnit)
                )
                CommonText(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.perpetual_strategy_grid_open_order_tip_1),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary
                )
                CommonText(
                    modifier = Modifier.padding(top = 6.dp),
                    text = stringResource(R.string.perpetual_strategy_grid_open_order_tip_2),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary
                )
                // Equal weights split the row evenly between cancel and confirm, with an 8dp gap
                // between them.
                Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
                    ActionButton(
                        text = stringResource(R.string.cancel),
                        onClick = rememberDebouncedClick { showBottomSheet.value = false },
                        modifier = Modifier.weight(1f),
                        size = ButtonSizes.large,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    FillButton(
                        text = stringResource(R.string.confirm),
                        onClick = rememberDebouncedClick {
                            // The flag is cleared before onConfirm runs, so the sheet is already
                            // being dismissed while the caller places the order. This sheet never
                            // places the order itself.
                            showBottomSheet.value = false
                            onConfirm()
                        },
                        modifier = Modifier.weight(1f),
                        size = ButtonSizes.large,
                    )
                }
            }
            // Aligned to the Box's end edge, the bar overlays the column inside its 16dp end
            // padding.
            VerticalScrollbar(
                scrollState = scrollState,
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 0.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Menu of actions for an existing grid. Each row runs its callback and then hides the sheet, so
 * the callback decides what opens next. Callbacks default to no-ops, so a caller may omit one and
 * the row still only closes the sheet.
 */
@Composable
fun StrategyOrderOperationBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    strategyStatus: StrategyGridStatus,
    onAdjustMargin: () -> Unit = {},
    onAdjustTrigger: () -> Unit = {},
    onCopyStrategy: () -> Unit = {},
) {
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.operation),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // Modifier order matters here. The border and click area cover the full 52dp-high box,
            // while the horizontal padding and the centered wrapContentHeight applied after them
            // only position the text inside that box.
            Text(
                text = stringResource(R.string.perpetual_strategy_grid_adjust_reserved_margin),
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth()
                    .border(1.dp, AppTheme.colors.divider, borderShape)
                    .noRippleClickable {
                        // The callback runs first and the hide second, so a caller that opens
                        // another sheet from here still sees this sheet's flag as true during the
                        // call.
                        onAdjustMargin()
                        showBottomSheet.value = false
                    }
                    .padding(horizontal = 16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyLarge.medium()
            )
            // Adjusting the preset trigger price is offered only while the status is CREATED. For
            // any other status the menu shows only the margin and copy rows.
            if (strategyStatus == StrategyGridStatus.CREATED) {
                Text(
                    text = stringResource(R.string.perpetual_strategy_grid_adjust_preset_trigger_price),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(52.dp)
                        .fillMaxWidth()
                        .border(1.dp, AppTheme.colors.divider, borderShape)
                        .noRippleClickable {
                            onAdjustTrigger()
                            showBottomSheet.value = false
                        }
                        .padding(horizontal = 16.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.bodyLarge.medium()
                )
            }
            // Copying parameters is offered whatever the status is.
            Text(
                text = stringResource(R.string.perpetual_strategy_grid_copy_parameters),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(52.dp)
                    .fillMaxWidth()
                    .border(1.dp, AppTheme.colors.divider, borderShape)
                    .noRippleClickable {
                        onCopyStrategy()
                        showBottomSheet.value = false
                    }
                    .padding(horizontal = 16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyLarge.medium()
            )
        }
    }
}

/**
 * Editor for a grid's preset trigger price, with its input held in
 * StrategyAdjustTriggerViewModel.triggerState. It seeds the field from triggerPrice on each
 * opening, filters keystrokes, and validates both on focus loss and on confirm. It sends
 * modifyTriggerPrice for gridId only when validation leaves no error.
 */
@Composable
fun StrategyPresetTriggerPriceBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    viewModel: StrategyAdjustTriggerViewModel = viewModel(),
    market: String,
    triggerPrice: String,
    gridId: Int,
    onTriggerPriceSet: () -> Unit = {},
) {
    // Keyed on the visibility flag, this block reruns on every opening and closing. Because it
    // acts only on true, each opening resets the field to the caller's current triggerPrice and
    // drops unsent edits from the last opening.
    LaunchedEffect(showBottomSheet.value) {
        if (showBottomSheet.value) {
            viewModel.triggerState.updateInput(triggerPrice)
            // The market lookup is refreshed together with the input, so a sheet reused for
            // another market picks up that market's data on its next opening.
            viewModel.marketInfo = PerpetualMarketUtils.onlineMarketByName(market)
        }
    }
    val triggerPriceState = viewModel.triggerState
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.perpetual_strategy_grid_preset_trigger_price_title),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // An edit is kept only if it passes checkNumAndPrecision at the ViewModel's
            // pricePrecision and is at most 20 characters long. A rejected edit is dropped and the
            // field keeps its previous text. An accepted edit clears any shown error, so the
            // message never outlives the text it referred to.
            LabelTextField(
                modifier = Modifier.padding(top = 4.dp),
                value = triggerPriceState.inputField,
                onValueChange = { newText ->
                    if (newText.text.checkNumAndPrecision(viewModel.pricePrecision) && newText.text.length <= 20) {
                        triggerPriceState.inputField = newText
                        if (triggerPriceState.errorState.first) {
                            triggerPriceState.errorState = Pair(false, "")
                        }
                    }
                },
                text = stringResource(R.string.perpetual_strategy_grid_please_input_trigger_price),
                suffix = viewModel.moneyUnit,
                error = triggerPriceState.errorState,
                onFocusLost = {
                    viewModel.validateTriggerPrice()
                },
            )
            CommonText(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(R.string.perpetual_strategy_grid_preset_trigger_price_tip),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
                ActionButton(
                    text = stringResource(R.string.cancel),
                    onClick = rememberDebouncedClick { showBottomSheet.value = false },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
                Spacer(modifier = Modifier.width(8.dp))
                FillButton(
                    text = stringResource(R.string.confirm),
                    onClick = rememberDebouncedClick {
                        // Validation reruns on confirm because focus loss may never have fired.
                        // The error flag is read right after, so validateTriggerPrice must set
                        // triggerState.errorState before it returns.
                        viewModel.validateTriggerPrice()
                        if (!triggerPriceState.errorState.first) {
                            // Only the success flag is used. On failure the sheet stays open with
                            // the input intact, and this code shows nothing.
                            viewModel.modifyTriggerPrice(gridId, triggerPriceState.inputField.text) { success, _ ->
                                if (success) {
                                    // On success the order is: toast, then hide, then notify the
                                    // caller so it can refresh the grid.
                                    ToastUtils2.show(StringResources.getString(R.string.set_success_1))
                                    showBottomSheet.value = false
                                    onTriggerPriceSet()
                                }
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
            }
        }
    }
}

/**
 * Editor for the take-profit and stop-loss of an existing grid. Prices are filtered by the
 * market's money precision and validated per field against market and side. Confirm sends only the
 * fields that differ from the values passed in, and on success hands the caller the resulting
 * pair.
 */
@Composable
fun StrategyTakeProfitStopLossBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    viewModel: StrategyBottomSheetViewModel = viewModel(),
    takeProfitPrice: String,
    stopLossPrice: String,
    market: String,
    side: StrategyGridDirection,
    gridId: Int,
    onConfirm: (String, String) -> Unit,
) {
    // The pair is the value shown in the IDE preview. For an unknown market
    // the suffix is empty and the precision is 8, which is the same precision as the fallback.
    val (marketUnit, precision) = if (LocalInspectionMode.current) Pair("USDT", 8) else run {
        // The lookup runs on every recomposition, outside remember, so the unit and precision
        // always follow the current market argument.
        val marketInfo = PerpetualMarketUtils.onlineMarketByName(market)
        if (marketInfo != null) {
            val unit = marketInfo.money
            Pair(unit, PerpetualMarketUtils.moneyPrecision(marketInfo))
        }
        else {
            Pair("", 8)
        }
    }
    // In stateHolder, lowerInput and lowerError belong to the take-profit field and upperInput and
    // upperError to the stop-loss field. The validate and modify calls below read those same
    // fields.
    val dataState = viewModel.stateHolder
    // Both fields are reseeded from the caller's prices each time the flag turns true, so edits
    // left from a cancelled opening are not shown again.
    LaunchedEffect(showBottomSheet.value) {
        if (showBottomSheet.value) {
            dataState.setValues(takeProfitPrice, stopLossPrice)
        }
    }
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.perpetual_take_profit_stop_loss),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.stop_profit_price),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // Besides the precision and 20-character checks, any text larger than 999999999999 is
            // refused. For example, typing a thirteenth integer digit after "999999999999" leaves
            // the field unchanged.
            LabelTextField(
                modifier = Modifier.padding(top = 4.dp),
                value = dataState.lowerInput,
                onValueChange = { newText ->
                    if (newText.text.checkNumAndPrecision(precision) && newText.text.length <= 20 && !newText.text.largerThan("999999999999")) {
                        dataState.lowerInput = newText
                        if (dataState.lowerError.first) {
                            dataState.lowerError = Pair(false, "")
                        }
                    }
                },
                text = stringResource(R.string.please_input),
                suffix = marketUnit,
                error = dataState.lowerError,
                onFocusLost = { viewModel.validateTakeProfit(market, side) },
            )
            Text(
                text = stringResource(R.string.stop_loss_price),
                modifier = Modifier.padding(top = 12.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.bodyMedium
            )
            // This uses the same three-part filter as the take-profit field, but writes upperInput
            // and clears upperError. Focus loss runs validateStopLoss with the same market and
            // side that confirm passes.
            LabelTextField(
                modifier = Modifier.padding(top = 4.dp),
                value = dataState.upperInput,
                onValueChange = { newText ->
                    if (newText.text.checkNumAndPrecision(precision) && newText.text.length <= 20 && !newText.text.largerThan("999999999999")) {
                        dataState.upperInput = newText
                        if (dataState.upperError.first) {
                            dataState.upperError = Pair(false, "")
                        }
                    }
                },
                text = stringResource(R.string.please_input),
                suffix = marketUnit,
                error = dataState.upperError,
                onFocusLost = { viewModel.validateStopLoss(market, side) },
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
            CommonText(
                text = stringResource(R.string.perpetual_strategy_grid_take_profit_stop_loss_tip_1),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            CommonText(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.perpetual_strategy_grid_take_profit_stop_loss_tip_2),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            CommonText(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.perpetual_strategy_grid_take_profit_stop_loss_tip_3),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
                ActionButton(
                    text = stringResource(R.string.cancel),
                    onClick = rememberDebouncedClick { showBottomSheet.value = false },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
                Spacer(modifier = Modifier.width(8.dp))
                FillButton(
                    text = stringResource(R.string.confirm),
                    onClick = rememberDebouncedClick {
                        // Both validations run before the check, so a single tap shows errors for
                        // both fields at once instead of one per tap.
                        viewModel.validateTakeProfit(market, side)
                        viewModel.validateStopLoss(market, side)
                        if (!dataState.lowerError.first && !dataState.upperError.first) {
                            // A field still equal to the value the sheet opened with is sent as
                            // null, so only changed prices reach the server. For example, opened
                            // with "30000" and "25000", leaving take-profit as is and typing
                            // "24000" for stop-loss sends null and "24000". The two conditions use
                            // == and != in mirrored order but express the same rule.
                            viewModel.modifyTakeProfitStopLoss(
                                gridId,
                                if (takeProfitPrice == dataState.lowerInput.text) null else dataState.lowerInput.text,
                                if (stopLossPrice != dataState.upperInput.text) dataState.upperInput.text else null,
                            ) { success, newTakeProfitPrice, newStopLossPrice ->
                                if (success) {
                                    // A null in the callback falls back to the price passed in, so
                                    // the caller always receives a full pair. In the example
                                    // above, take-profit comes back as "30000".
                                    onConfirm(newTakeProfitPrice ?: takeProfitPrice, newStopLossPrice ?: stopLossPrice)
                                    ToastUtils2.show(StringResources.getString(R.string.set_success_1))
                                    showBottomSheet.value = false
                                }
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
            }
        }
    }
}

/**
 * Adjusts a grid's reserved margin on two pager pages, add and reduce, whose inputs live in
 * separate fields of StrategyAdjustMarginViewModel.marginState. Confirm acts on the current page
 * only. On success it reports a new reserved margin computed locally from reservedMargin and the
 * entered amount, not a value returned by the server.
 */
@Composable
fun StrategyAdjustReservedMarginBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    viewModel: StrategyAdjustMarginViewModel = viewModel(),
    openMargin: String,
    reservedMargin: String,
    market: String,
    gridId: Int,
    onAdjustMargin: (String) -> Unit,
) {
    // On each opening the state is reset first, and only then are the market data and the grid's
    // margin data requested, so values from the previous opening never mix with the new grid's.
    LaunchedEffect(showBottomSheet.value) {
        if (showBottomSheet.value) {
            viewModel.marginState.reset()
            viewModel.loadMarketInfo(market)
            viewModel.fetchStrategyGridMargin(gridId)
        }
    }
    // There are two pages: index 0 adds margin and index 1 reduces it. The confirm branch below
    // relies on that mapping.
    val pagerState = rememberPagerState { 2 }

    BaseModalBottomSheet(showSheet = showBottomSheet, title = stringResource(R.string.perpetual_strategy_grid_reserved_margin)) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            val tabs = listOf(
                stringResource(R.string.copy_trading_add_margin),
                stringResource(R.string.perpetual_strategy_grid_reduce_margin),
            )
            val scope = rememberCoroutineScope()
            // The tab highlight follows pagerState.currentPage, so both a swipe and a tap move it.
            // A tap animates the pager in a coroutine launched from the composition-bound scope.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.wrapContentSize(),
            ) {
                tabs.forEachIndexed { index, title ->
                    ScrollableTabRowItem(
                        name = title,
                        isSelected = pagerState.currentPage == index,
                        modifier = Modifier
                            .height(32.dp)
                            .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
                        textStyle = AppTheme.typography.bodyMedium.medium()
                    )
                }
            }
            // Both page composables get StrategyAdjustMarginViewModel from viewModel() rather than
            // from this sheet's parameter. They share marginState with the confirm logic only when
            // this sheet also uses the default instance from the same ViewModelStoreOwner.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) { page ->
                if (page == 0) {
                    StrategyGridAddMarginContent(openMargin = openMargin, reservedMargin = reservedMargin)
                }
                else {
                    StrategyGridReduceMarginContent(openMargin = openMargin, reservedMargin = reservedMargin)
                }
            }
            // The buttons sit outside the pager, so one pair serves both pages. Horizontal padding
            // is applied here because the enclosing Column has none.
            Row(modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp).fillMaxWidth()) {
                ActionButton(
                    text = stringResource(R.string.cancel),
                    onClick = rememberDebouncedClick { showBottomSheet.value = false },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
                Spacer(modifier = Modifier.width(8.dp))
                FillButton(
                    text = stringResource(R.string.confirm),
                    onClick = rememberDebouncedClick {
                        // The page is read when confirm is tapped. The other page's input is
                        // neither validated nor sent.
                        if (pagerState.currentPage == 0) {
                            viewModel.validateAddMargin()
                            if (!viewModel.marginState.priceError.first) {
                                viewModel.adjustStrategyGridOrderMargin(gridId, StrategyGridAdjustType.ADD, viewModel.marginState.priceField.text) { success ->
                                    if (success) {
                                        // On the add page, the reported value is reservedMargin
                                        // plus the entered amount, so "100" and "25" report "125".
                                        onAdjustMargin(reservedMargin.add(viewModel.marginState.priceField.text))
                                        ToastUtils2.show(StringResources.getString(R.string.set_success_1))
                                        showBottomSheet.value = false
                                    }
                                }
                            }
                        }
                        else {
                            viewModel.validateReduceMargin()
                            if (!viewModel.marginState.amountError.first) {
                                viewModel.adjustStrategyGridOrderMargin(gridId, StrategyGridAdjustType.REDUCE, viewModel.marginState.amountField.text) { success ->
                                    if (success) {
                                        // On the reduce page, the raw difference is reported, so
                                        // "100" minus "30" reports "70". The zero floor on the
                                        // reduce page applies only to its on-screen preview.
                                        onAdjustMargin(reservedMargin.subtract(viewModel.marginState.amountField.text))
                                        ToastUtils2.show(StringResources.getString(R.string.set_success_1))
                                        showBottomSheet.value = false
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
            }
        }
    }
}

/**
 * Shows a termination preview for a grid and deletes the grid on confirm. The figures come from
 * previewFlow after fetchPreview, and each falls back to a placeholder until the preview arrives.
 * Only deleteOrder ends the grid; on success the caller is notified before the toast and the
 * dismissal.
 */
@Composable
fun StrategyTerminationStrategyBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    viewModel: StrategyTerminatePreviewViewModel = viewModel(),
    market: String,
    gridId: Int,
    onConfirm: () -> Unit,
) {
    // Fetched once per grid, not on every recomposition.
    LaunchedEffect(gridId) {
        viewModel.fetchPreview(gridId)
    }
    // Stock contracts are labelled in the market's money unit and all other markets in its stock
    // unit. A missing market or a null unit gives an empty unit, so the rows show empty brackets.
    val unit = if (LocalInspectionMode.current) "USDT" else run {
        val marketInfo = PerpetualMarketUtils.onlineMarketByName(market)
        if (marketInfo != null) {
            (if (marketInfo.isStockContract()) marketInfo.money else marketInfo.stock) ?: ""
        }
        else {
            ""
        }
    }
    // collectAsState redraws the rows whenever the flow emits, so the sheet can open before the
    // preview arrives and fill in later.
    val previewInfo by viewModel.previewFlow.collectAsState()
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.terminate_strategy),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            Text(
                text = stringResource(R.string.perpetual_strategy_grid_terminate_strategy, market),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline.bold()
            )
            Text(
                text = stringResource(R.string.perpetual_strategy_grid_terminate_strategy_content),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.bodySmall
            )
            Text(
                text = stringResource(R.string.perpetual_strategy_grid_strategy_benefits),
                modifier = Modifier.padding(top = 16.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium
            )
            // Each figure goes through formatAmount and then displayValue { it }. A null anywhere
            // in that chain shows "0".
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_grid_profit),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.gridProfit?.formatAmount()?.displayValue { it } ?: "0"
            )
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_fund_fee),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.fundingFee?.formatAmount()?.displayValue { it } ?: "0"
            )
            // The trade fee is negated before formatting so it reads as a deduction: a fee of
            // "1.5" is shown as the formatted form of "-1.5". The estimated closing fee below is
            // handled the same way.
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.exchange_fee),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.tradeFee?.multiply("-1")?.formatAmount()?.displayValue { it } ?: "0"
            )
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_estimated_profit_closing_position),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.estimatedCloseProfit?.formatAmount()?.displayValue { it } ?: "0"
            )
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_estimated_closing_fee),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.estimatedCloseFee?.multiply("-1")?.formatAmount()?.displayValue { it } ?: "0"
            )
            HorizontalDivider(
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_estimated_total_strategy_return),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.estimatedTotalProfit?.formatAmount()?.displayValue { it } ?: "0"
            )
            // Unlike the other rows, the refund is shown unformatted and falls back to an empty
            // string rather than "0" while no preview exists.
            StrategyBottomSheetLabelValueItem(
                label = stringResource(
                    R.string.space_middle,
                    stringResource(R.string.perpetual_strategy_grid_estimated_refund),
                    stringResource(R.string.brackets_with_placeholder, unit)
                ),
                value = previewInfo?.estimatedReturnAmount ?: ""
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
            CommonText(
                text = stringResource(R.string.perpetual_strategy_grid_terminate_strategy_tip_1),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            CommonText(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.perpetual_strategy_grid_terminate_strategy_tip_2),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
                ActionButton(
                    text = stringResource(R.string.cancel),
                    onClick = rememberDebouncedClick { showBottomSheet.value = false },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
                Spacer(modifier = Modifier.width(8.dp))
                FillButton(
                    text = stringResource(R.string.confirm),
                    onClick = rememberDebouncedClick {
                        // Only the success flag is used. On failure the sheet stays open, and this
                        // code shows nothing.
                        viewModel.deleteOrder(gridId) { success ->
                            if (success) {
                                onConfirm()
                                ToastUtils2.show(StringResources.getString(R.string.strategy_terminate_success))
                                showBottomSheet.value = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSizes.large,
                )
            }
        }
    }
}

// 通用标题值横向排布 Item
@Composable
private fun StrategyBottomSheetLabelValueItem(modifier: Modifier = Modifier.padding(top = 8.dp), label: String, value: String) {
    // The default modifier carries the 8dp top gap. A caller that passes its own modifier replaces
    // it completely, which is how the margin pages get 4dp instead.
    LabelValueItem(
        modifier = modifier,
        label = label,
        labelStyle = AppTheme.typography.bodySmall,
        labelColor = AppTheme.colors.textSecondary,
        value = value,
        valueStyle = AppTheme.typography.bodySmall.medium(),
        valueColor = AppTheme.colors.textPrimary,
        spacing = 4.dp,
    )
}

/**
 * Page 0 of the margin pager. It edits marginState.priceField, validates with validateAddMargin
 * and previews the reserved margin after the addition. It gets its own viewModel() default rather
 * than the sheet's instance.
 */
@Composable
private fun StrategyGridAddMarginContent(viewModel: StrategyAdjustMarginViewModel = viewModel(), openMargin: String, reservedMargin: String) {
    val adjustMarginState = viewModel.marginState
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        // The field's hint is the R.string.max text followed directly by minPrice, with no
        // separator. The tap action below copies that same minPrice into the field, so the hint
        // and the filled value match.
        val label = stringResource(R.string.max) + adjustMarginState.minPrice
        val trailing = stringResource(R.string.max)
        // Keystrokes are filtered by pricePrecision and a 20-character limit, and an accepted edit
        // clears priceError. priceInput is the suffix here and also the unit inside the bracketed
        // labels below.
        LabelTextField(
            modifier = Modifier.padding(top = 12.dp),
            value = adjustMarginState.priceField,
            onValueChange = {
                if (it.text.checkNumAndPrecision(adjustMarginState.pricePrecision) && it.text.length <= 20) {
                    adjustMarginState.priceField = it
                    if (adjustMarginState.priceError.first) {
                        adjustMarginState.priceError = Pair(false, "")
                    }
                }
            },
            text = label,
            suffix = adjustMarginState.priceInput,
            error = adjustMarginState.priceError,
            onFocusLost = {
                viewModel.validateAddMargin()
            },
        )
        // LabelTextField has no trailing slot: the "max" action fills in the limit and validates at once.
        CommonText(
            modifier = Modifier.align(Alignment.End).padding(top = 4.dp).noRippleClickable {
                    adjustMarginState.priceField = adjustMarginState.priceField.copy(text = adjustMarginState.minPrice)
                    viewModel.validateAddMargin()
            },
            text = trailing,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_adjusted_margin),
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )
        // Open margin is shown unchanged; only the reserved margin row reacts to the input.
        StrategyBottomSheetLabelValueItem(
            modifier = Modifier.padding(top = 4.dp),
            label = stringResource(
                R.string.space_middle,
                stringResource(R.string.perpetual_strategy_grid_open_margin),
                stringResource(R.string.brackets_with_placeholder, adjustMarginState.priceInput)
            ),
            value = openMargin
        )
        // The reserved margin is recomputed on every edit as reservedMargin plus the typed amount,
        // so "100" and "25" show "125".
        StrategyBottomSheetLabelValueItem(
            modifier = Modifier.padding(top = 4.dp),
            label = stringResource(
                R.string.space_middle,
                stringResource(R.string.perpetual_strategy_grid_reserved_margin),
                stringResource(R.string.brackets_with_placeholder, adjustMarginState.priceInput)
            ),
            value = reservedMargin.add(adjustMarginState.priceField.text)
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
        CommonText(
            text = stringResource(R.string.perpetual_strategy_grid_adjust_margin_add_tip),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Page 1 of the margin pager. It follows page 0's layout but edits amountField at amountPrecision,
 * validates with validateReduceMargin, and takes its hint and tap-to-fill value from maxPrice.
 */
@Composable
private fun StrategyGridReduceMarginContent(viewModel: StrategyAdjustMarginViewModel = viewModel(), openMargin: String, reservedMargin: String) {
    val adjustMarginState = viewModel.marginState
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        val label = stringResource(R.string.max) + adjustMarginState.maxPrice
        val trailing = stringResource(R.string.max)
        LabelTextField(
            modifier = Modifier.padding(top = 12.dp),
            value = adjustMarginState.amountField,
            onValueChange = {
                if (it.text.checkNumAndPrecision(adjustMarginState.amountPrecision) && it.text.length <= 20) {
                    adjustMarginState.amountField = it
                    if (adjustMarginState.amountError.first) {
                        adjustMarginState.amountError = Pair(false, "")
                    }
                }
            },
            text = label,
            suffix = adjustMarginState.priceInput,
            error = adjustMarginState.amountError,
            onFocusLost = {
                viewModel.validateReduceMargin()
            },
        )
        // LabelTextField has no trailing slot: the "max" action fills in the limit and validates at once.
        CommonText(
            modifier = Modifier.align(Alignment.End).padding(top = 4.dp).noRippleClickable {
                    adjustMarginState.amountField = adjustMarginState.amountField.copy(text = adjustMarginState.maxPrice)
                    viewModel.validateReduceMargin()
            },
            text = trailing,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.perpetual_strategy_grid_adjusted_margin),
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )
        StrategyBottomSheetLabelValueItem(
            modifier = Modifier.padding(top = 4.dp),
            label = stringResource(
                R.string.space_middle,
                stringResource(R.string.perpetual_strategy_grid_open_margin),
                stringResource(R.string.brackets_with_placeholder, adjustMarginState.priceInput)
            ),
            value = openMargin
        )
        // The preview floors at zero. "100" minus "30" shows "70", while "100" minus "150" gives
        // "-50", which isNegativeOrZero turns into "0". A result of exactly zero also shows "0".
        val reserved = reservedMargin.subtract(adjustMarginState.amountField.text)
        val reservedValue = if (reserved.isNegativeOrZero()) "0" else reserved
        StrategyBottomSheetLabelValueItem(
            modifier = Modifier.padding(top = 4.dp),
            label = stringResource(
                R.string.space_middle,
                stringResource(R.string.perpetual_strategy_grid_reserved_margin),
                stringResource(R.string.brackets_with_placeholder, adjustMarginState.priceInput)
            ),
            value = reservedValue
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider
        )
        CommonText(
            text = stringResource(R.string.perpetual_strategy_grid_adjust_margin_reduce_tip),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary
        )
    }
}
