/*
 * Drives the perpetual market data screen: it binds four chart helpers to chart views in the
 * layout binding and refreshes them from the server whenever the view model's symbol or period
 * changes. The symbol and period observers update the header text, coin icon and interval label,
 * then call loadChartData; the base unit observer only rewrites the legend labels. loadChartData
 * starts three independent request chains, and each one feeds its own charts. The first zips the
 * position and trade-amount requests into the combined holding/trade chart and the headcount ratio
 * chart. The second sends individual position data to the second ratio chart, and the third sends
 * trade-amount data to the taker buy/sell chart. Each chain plots its list in reversed order and
 * shows a toast with the error message on failure.
 */
package com.quarenia.trade.modules.perpetual.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualMarketDataBinding
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualCombinedChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualHoldingAndTradeAmountMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLongShortRatioMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualTakerBuySellVolumeMarkerView
import com.quarenia.trade.model.quotation.PerpetualHoldingAndTradeAmountData
import com.quarenia.trade.model.quotation.PerpetualIndividualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

/**
 * context and binding are plain constructor parameters, used only while the chart fields are built
 * and the observers are set up. lifecycleOwner scopes the LiveData observers, and
 * lifecycleProvider scopes the network subscriptions.
 */
internal class PerpetualMarketDataController(
    context: Context,
    private val viewModel: PerpetualMarketDataViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: LifecycleProvider<*>,
    binding: ActivityPerpetualMarketDataBinding,
) {

    /**
     * All four helpers share binding.nsContent as their second argument and receive a marker view
     * built on the same chart view that the helper draws into.
     */
    private var holdingAndTradeChart = PerpetualCombinedChartHelper(
        context,
        binding.nsContent,
        binding.combinedChartHoldingAndTradeAmount,
        PerpetualHoldingAndTradeAmountMarkerView(context, binding.combinedChartHoldingAndTradeAmount, 1),
        1,
    )

    private var longShortRatioChart = PerpetualLineChartHelper(
        context,
        binding.nsContent,
        binding.lineChartLongShortHeadcountRatio,
        PerpetualLongShortRatioMarkerView(context, binding.lineChartLongShortHeadcountRatio, 1),
        1,
    )

    private var takerBuySellChart = PerpetualBarChartHelper(
        context,
        binding.nsContent,
        binding.barChartTakerBuySellVolume,
        PerpetualTakerBuySellVolumeMarkerView(context, binding.barChartTakerBuySellVolume, 1),
        1,
    )

    /**
     * This chart is built the same way as longShortRatioChart, except for the chart view and the
     * marker view's last argument, which is 2 here instead of 1.
     */
    private var secondLongShortRatioChart = PerpetualLineChartHelper(
        context,
        binding.nsContent,
        binding.lineChartTopTraderLongShortRatio,
        PerpetualLongShortRatioMarkerView(context, binding.lineChartTopTraderLongShortRatio, 2),
        1,
    )

    init {
        // LiveData delivers the current value once the owner is active, so this observer runs
        // right away for the initial symbol and then on every later change.
        viewModel.symbol.observe(lifecycleOwner) { symbol ->
            binding.tvMarket.text = symbol
            // The icon is loaded only when the symbol is non-null and matches an online market;
            // otherwise the previous icon stays while the text still updates.
            symbol?.let { PerpetualMarketUtils.onlineMarketByName(symbol) }?.let { market ->
                binding.ivStock.loadCoinIcon(market.stock)
            }
            loadChartData()
        }
        // A period change reloads all charts for the current symbol.
        viewModel.period.observe(lifecycleOwner) { period ->
            binding.tvInterval.text = period.toPeriodLabel()
            loadChartData()
        }
        // Only legend text depends on the unit, so no data is reloaded here.
        viewModel.baseUnit.observe(lifecycleOwner) { unit ->
            binding.tvLegendHoldingAmount.text = StringResources.getFormattedString(
                R.string.perpetual_holding_amount_with_unit,
                unit,
            )
            binding.tvLegendTradeAmount.text = StringResources.getFormattedString(
                R.string.perpetual_trade_amount_with_unit,
                unit,
            )
            binding.tvLegendTakerBuyVolume.text = StringResources.getFormattedString(
                R.string.perpetual_taker_buy_volume_with_unit,
                unit,
            )
            binding.tvLegendTakerSellVolume.text = StringResources.getFormattedString(
                R.string.perpetual_taker_sell_volume_with_unit,
                unit,
            )
        }
    }

    fun loadChartData() {
        // symbol is passed to the API as read, even if it is null.
        val symbol = viewModel.symbol.value
        // This "6h" fallback matches the default branch of toPeriodLabel, so the label and the
        // requested data agree.
        val period = viewModel.period.value ?: "6h"

        // zip emits only after both requests have emitted, and it pairs their results. The
        // holding/trade chart and the ratio chart therefore update together from one consistent
        // pair of responses.
        Observable.zip(
            HttpRequestUtils.getApiService().fetchPerpetualPositionData(symbol, period),
            HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData(symbol, period),
        ) { holdingResult, tradeResult ->
            combineHoldingAndTradeData(holdingResult, tradeResult)
        }.subscribeWithLifecycle(lifecycleProvider).subscribe(object : CommonObserver<PerpetualHoldingAndTradeAmountData?>() {

            override fun onSuccess(data: PerpetualHoldingAndTradeAmountData?) {
                val holdingList = data?.holdingAmountList
                val tradeList = data?.tradeAmountList
                // If either list is missing or empty, neither chart is touched and the previous
                // data stays on screen. This includes the case where combineHoldingAndTradeData
                // rejected a non-zero code.
                if (holdingList.isNullOrEmpty() || tradeList.isNullOrEmpty()) {
                    return
                }

                // Lists are mapped and then reversed before plotting. For example, server items
                // [a, b, c] reach the chart as [c, b, a].
                holdingAndTradeChart.setChartData(
                    period,
                    holdingList.map { it.convertToHoldingStockAmountLineChartData() }.reversed(),
                    tradeList.map { it.convertToTradeStockAmountBarChartData() }.reversed(),
                )
                // The headcount ratio comes from the same position list as the holding line, not
                // from a separate request.
                longShortRatioChart.setChartData(
                    period,
                    holdingList.map { it.convertToLongShortHeadcountRatioLineChartData() }.reversed(),
                )
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.show(e.message)
            }

            override fun onFinish() {
            }
        })

        // This chain is independent of the zipped one, so a failure here affects only
        // secondLongShortRatioChart.
        HttpRequestUtils.getApiService().fetchPerpetualIndividualPositionData(symbol, period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<HttpResult<List<PerpetualIndividualPositionDataItem>>?>() {

                override fun onSuccess(data: HttpResult<List<PerpetualIndividualPositionDataItem>>?) {
                    val dataList = data?.data
                    if (dataList.isNullOrEmpty()) {
                        return
                    }

                    secondLongShortRatioChart.setChartData(
                        period,
                        dataList.map { it.convertToLongShortHeadcountRatioLineChartData() }.reversed(),
                    )
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.show(e.message)
                }

                override fun onFinish() {
                }
            })

        // This chain drives only the taker buy/sell chart, through updateChart rather than
        // setChartData.
        HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData(symbol, period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<HttpResult<List<PerpetualTradeAmountDataItem>>?>() {

                override fun onSuccess(data: HttpResult<List<PerpetualTradeAmountDataItem>>?) {
                    val dataList = data?.data
                    if (dataList.isNullOrEmpty()) {
                        return
                    }

                    takerBuySellChart.updateChart(
                        period,
                        dataList.map { it.convertToMarketDataBuySellVolumeBarChartData() }.reversed(),
                    )
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.show(e.message)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Any period string outside the five listed values gets the 6-hour label.
     */
    private fun String.toPeriodLabel(): String = when (this) {
        "6h" -> StringResources.getString(R.string.perpetual_market_data_6_hour)
        "12h" -> StringResources.getString(R.string.perpetual_market_data_12_hour)
        "24h" -> StringResources.getString(R.string.perpetual_market_data_24_hour)
        "7d" -> StringResources.getString(R.string.perpetual_market_data_7_day)
        "30d" -> StringResources.getString(R.string.perpetual_market_data_30_day)
        else -> StringResources.getString(R.string.perpetual_market_data_6_hour)
    }

    // Code stays non-zero unless both requests succeeded with data.
    private fun combineHoldingAndTradeData(
        holdingResult: HttpResult<List<PerpetualPositionDataItem>>,
        tradeResult: HttpResult<List<PerpetualTradeAmountDataItem>>,
    ): PerpetualHoldingAndTradeAmountData {
        // The result is returned even when the check fails, so zip still emits and onSuccess
        // decides whether to plot.
        val result = PerpetualHoldingAndTradeAmountData()
        // Both codes must be 0 and both payloads non-null. For example, holding code 0 with trade
        // code 1 leaves both lists unassigned.
        if (holdingResult.code == 0 && tradeResult.code == 0 && holdingResult.data != null && tradeResult.data != null) {
            result.code = 0
            result.holdingAmountList = holdingResult.data
            result.tradeAmountList = tradeResult.data
        }
        return result
    }
}
