/*
 * Shows a perpetual contract's trading rules as two stacked sections: contract facts taken from a
 * market looked up by name, then that market's position tiers taken from a view model's rules
 * stream. The `type` argument picks the view model through its factory and also picks between the
 * demo and online market lookups. The market's own `type` field decides which of `money` and
 * `stock` labels the settlement currency, the face value and the tier ranges. Each tier card
 * derives its initial margin from the tier's maximum leverage and falls back to a dash placeholder
 * when a value is missing.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.tradingrules

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common.InfoRow
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.TradingRulesViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.TradingRulesViewModelFactory
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.toPercent

/**
 * Entry composable; pass `disableScroll` as true when a parent already scrolls vertically, so this
 * Column does not add a second vertical scroll of its own.
 */
@Composable
fun TradingRulesScreen(
    marketName: String,
    modifier: Modifier = Modifier,
    type: Int = 1,
    disableScroll: Boolean = false,
) {
    // `viewModel` reuses any existing instance for the current owner, so `type` only matters when
    // that owner first creates the view model.
    val tradingRulesViewModel: TradingRulesViewModel =
        viewModel<TradingRulesViewModel>(factory = TradingRulesViewModelFactory(type))
    // Starting from an empty map makes the tier section show its empty placeholder until the first
    // rules arrive.
    val rules = tradingRulesViewModel.rules.collectAsStateWithLifecycle(initialValue = emptyMap())

    // Only `type` 3 uses the demo lookup; the default 1 and every other value use the online
    // lookup.
    val perpetualMarketInfo = if (type == 3) {
        PerpetualMarketUtils.getDemoMarketByName(marketName)
    } else {
        PerpetualMarketUtils.getOnlineMarketByName(marketName)
    }

    // The scroll state is remembered even when scrolling is disabled, so it is created once and
    // kept across recompositions.
    val innerScroll = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .then(if (disableScroll) Modifier else Modifier.verticalScroll(innerScroll)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContractInfoSection(perpetualMarketInfo)

        // Rules are keyed by market name, so the section receives the whole map plus the name to
        // pick from it.
        PositionLevelSection(
            name = perpetualMarketInfo.name,
            levelsData = rules.value,
            currencyUnit = if (perpetualMarketInfo.type == 2) {
                stringResource(R.string.contract_unit)
            } else {
                perpetualMarketInfo.stock
            }
        )
    }
}

/**
 * Lists fixed contract facts for one market, reading only fields of the passed object, so it
 * recomposes from its argument alone.
 */
@Composable
fun ContractInfoSection(perpetualMarketInfo: PerpetualMarketInfo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val money = perpetualMarketInfo.money
        val stock = perpetualMarketInfo.stock

        Text(
            text = stringResource(R.string.perpetual_info),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.title1
        )

        InfoRow(
            modifier = Modifier.padding(top = 16.dp),
            title = stringResource(R.string.perpetual_info_pricing_coin),
            value = money
        )

        // Settlement currency and face-value unit are mirrored: for market type 1 settlement is
        // `money` and the face value is counted in `stock`, and for every other type the two swap.
        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_info_settlement_currency),
            value = if (perpetualMarketInfo.type == 1) money else stock
        )

        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.contract_face_value),
            value = stringResource(
                R.string.space_middle,
                perpetualMarketInfo.multiplier,
                if (perpetualMarketInfo.type == 1) stock else money
            )
        )

        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_info_min_price_change),
            value = stringResource(
                R.string.space_middle,
                perpetualMarketInfo.tickSize.stripSpaces().stripTrailingZeros(),
                money
            )
        )

        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.minimum_order_quantity),
            value = perpetualMarketInfo.amountMin.toDisplayString()
        )

        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_leverage_multiple),
            value = perpetualMarketInfo.leverages?.let {
                if (it.isNotEmpty()) {
                    stringResource(
                        R.string.range_middle_dash,
                        it.first(),
                        stringResource(R.string.perpetual_margin_leverage, it.last())
                    )
                } else {
                    ""
                }
            } ?: ""
        )

        InfoRow(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.funding_rates_and_time),
            value = stringResource(
                R.string.funding_rates_and_time_detail,
                "08:00、16:00、24:00"
            )
        )
    }
}

/**
 * Renders one card per tier of the named market, or the shared empty-list view.
 */
@Composable
fun PositionLevelSection(
    name: String,
    levelsData: Map<String, List<PerpetualPositionLevelItem>>,
    currencyUnit: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            text = stringResource(R.string.perpetual_position_level),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title1
        )

        // A missing key and an empty list are treated alike, so an unknown market name shows the
        // empty view.
        val levels = levelsData[name] ?: emptyList()
        if (levels.isNotEmpty()) {
            levels.forEach { item ->
                PositionLevelItem(
                    modifier = Modifier.padding(bottom = 12.dp),
                    item = item,
                    currencyUnit = currencyUnit
                )
            }
        } else {
            ListEmpty(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 24.dp)
            )
        }
    }
}

@Composable
private fun PositionLevelItem(
    modifier: Modifier = Modifier,
    item: PerpetualPositionLevelItem,
    currencyUnit: String
) {
    // Previews show a fixed sample range and placeholder margins
    val isInspectionMode = LocalInspectionMode.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.cardBackground,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is built inside out: start and end become a dashed range, the unit is appended
        // with a space, and the result fills the tier placeholder string.
        Text(
            text = stringResource(
                R.string.gear_with_placeholder,
                stringResource(
                    R.string.space_middle,
                    stringResource(
                        R.string.range_middle_dash,
                        if (isInspectionMode) "3" else item.start.stripTrailingZeros().toDisplayString(),
                        if (isInspectionMode) "20" else item.end.stripTrailingZeros().toDisplayString(),
                    ),
                    currencyUnit
                )
            ),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.title2
        )

        // Shared fallback: the dash placeholder inside the percent format, used whenever a margin
        // cannot be shown.
        val defaultValue = stringResource(
            R.string.percent_with_placeholder,
            stringResource(R.string.double_dash_placeholder)
        )

        // A null leverage becomes an empty string, which the row shows as blank rather than as the
        // dash fallback.
        val maxLeverage = item.leverage ?: ""
        InfoRowItem(
            modifier = Modifier.padding(top = 12.dp),
            title = stringResource(R.string.maximum_leverage),
            value = maxLeverage
        )

        val initMarginDisplay = if (isInspectionMode) defaultValue else {
            // The positivity check keeps zero or negative leverage out of the division below;
            // those cases fall back to the placeholder.
            if (maxLeverage.isNotEmpty() && maxLeverage.isPositive()) {
                val initMarginRate =
                    "1".divide2(maxLeverage).toPercent().roundDown(2)
                stringResource(R.string.percent_with_placeholder, initMarginRate).forceLtr()
            } else defaultValue
        }

        InfoRowItem(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_start_margin_title),
            value = initMarginDisplay
        )

        val maintainMargin = item.marginRate ?: ""
        // Unlike the initial margin, the maintenance rate is used as given and only needs to be
        // non-empty; there is no positivity check.
        val maintainMarginDisplay = if (isInspectionMode) defaultValue else {
            if (maintainMargin.isNotEmpty()) {
                stringResource(
                    R.string.percent_with_placeholder,
                    maintainMargin.toPercent().roundDown(2)
                ).forceLtr()
            } else defaultValue
        }

        InfoRowItem(
            modifier = Modifier.padding(top = 8.dp),
            title = stringResource(R.string.perpetual_position_maintenance_margin_title),
            value = maintainMarginDisplay
        )
    }
}

/**
 * A label and value row used inside tier cards; it differs from `InfoRow` in colours and
 * typography.
 */
@Composable
private fun InfoRowItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The title has no weight, so it is measured first at its natural width and can squeeze
        // the value.
        Text(
            text = title,
            color = AppTheme.colors.textSecondary,
            lineHeight = 16.sp,
            style = AppTheme.typography.body2
        )

        // The weighted value takes all remaining width and hugs the end edge, with 8dp kept clear
        // of the title.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = value,
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            style = AppTheme.typography.body1
        )
    }
}
