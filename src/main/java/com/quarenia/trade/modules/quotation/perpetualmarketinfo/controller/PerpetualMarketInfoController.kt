/*
 * Turns the symbol, interval and unit held by the view model into four market charts and their
 * labels. The constructor builds a helper for each chart, gives each chart its own
 * PerpetualChartTouchListener and starts observing the view model, so every interval or non-null
 * symbol change runs loadData. loadData starts three independent requests that all share one
 * generation number, and a response is drawn only if no newer load has started. Call unobserve to
 * stop further reloads.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualMarketInfoDataBinding
import com.quarenia.trade.model.quotation.PerpetualBarChartDataItem
import com.quarenia.trade.model.quotation.PerpetualBarChartDoubleValueDataItem
import com.quarenia.trade.model.quotation.PerpetualHoldingAndTradeAmountData
import com.quarenia.trade.model.quotation.PerpetualIndividualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualCombinedChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualHoldingAndTradeAmountMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLongShortRatioMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualTakerBuySellVolumeMarkerView
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

class PerpetualMarketInfoController(
    context: Context,
    private val viewModel: PerpetualMarketViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: LifecycleProvider<*>,
    binding: FragmentPerpetualMarketInfoDataBinding,
) {
    /**
     * Each helper wraps one chart together with its marker view and the shared content scroll
     * view. The marker view arguments are 1, except the top-trader chart's, which is 2.
     */
    private val holdingAndTradeAmountChart: PerpetualCombinedChartHelper =
        PerpetualCombinedChartHelper(
            context,
            binding.contentScrollView,
            binding.combinedChartHoldingAndTradeAmount,
            PerpetualHoldingAndTradeAmountMarkerView(
                context,
                binding.combinedChartHoldingAndTradeAmount,
                1,
            ),
            1
        )

    private val longShortRatioChart: PerpetualLineChartHelper =
        PerpetualLineChartHelper(
            context,
            binding.contentScrollView,
            binding.lineChartLongShortHeadcountRatio,
            PerpetualLongShortRatioMarkerView(
                context,
                binding.lineChartLongShortHeadcountRatio,
                1
            ),
            1
        )

    private val takerBuySellVolumeChart: PerpetualBarChartHelper =
        PerpetualBarChartHelper(
            context,
            binding.contentScrollView,
            binding.takerBuySellVolumeChart,
            PerpetualTakerBuySellVolumeMarkerView(
                context,
                binding.takerBuySellVolumeChart,
                1
            ),
            1
        )

    private val individualLongShortChart: PerpetualLineChartHelper =
        PerpetualLineChartHelper(
            context,
            binding.contentScrollView,
            binding.lineChartTopTraderLongShortRatio,
            PerpetualLongShortRatioMarkerView(
                context,
                binding.lineChartTopTraderLongShortRatio,
                2
            ),
            1
        )

    // Incremented on each load; responses from an older load are ignored.
    private var loadGeneration = 0


    /**
     * LiveData sends its current value to a new observer once the owner is active. So when
     * interval and symbol are both set, two loads can start back to back, and the generation check
     * lets only the later one draw.
     */
    init {
        // Observe changes
        viewModel.interval.observe(lifecycleOwner) { interval ->
            updateTitleAndRefresh(binding, interval)
        }
        viewModel.symbol.observe(lifecycleOwner) { symbol ->
            onSymbolChanged(symbol)
        }
        viewModel.unit.observe(lifecycleOwner) { unit ->
            updateUnitLabels(binding, unit)
        }

        // Initialize chart listeners
        binding.combinedChartHoldingAndTradeAmount.onTouchListener = PerpetualChartTouchListener(
            binding.combinedChartHoldingAndTradeAmount
        )

        // Passing true for force makes the chart draw exactly four x-axis labels, evenly spaced,
        // whatever the data.
        binding.combinedChartHoldingAndTradeAmount.xAxis.setLabelCount(4, true)

        // Each chart gets its own listener instance because the listener keeps per-gesture state
        // such as the start point, the long-press flag and the direction lock.
        binding.lineChartLongShortHeadcountRatio.onTouchListener = PerpetualChartTouchListener(
            binding.lineChartLongShortHeadcountRatio
        )
        binding.takerBuySellVolumeChart.onTouchListener = PerpetualChartTouchListener(
            binding.takerBuySellVolumeChart
        )
        binding.lineChartTopTraderLongShortRatio.onTouchListener = PerpetualChartTouchListener(
            binding.lineChartTopTraderLongShortRatio
        )
    }

    /**
     * The title is updated first, then the data is reloaded with the new interval.
     */
    private fun updateTitleAndRefresh(
        binding: FragmentPerpetualMarketInfoDataBinding,
        interval: String
    ) {
        // Update title when interval changes
        binding.tvHoldingAndTradeAmount.text = getPeriodLabel(interval)
        loadData()
    }

    /**
     * A null symbol does not start a load here. The interval observer still calls loadData without
     * checking the symbol.
     */
    private fun onSymbolChanged(symbol: String?) {
        // Refresh data when symbol changes
        symbol?.let {
            loadData()
        }
    }

    /**
     * The unit is formatted into all four legend strings, so every legend changes together when
     * the unit changes.
     */
    private fun updateUnitLabels(
        binding: FragmentPerpetualMarketInfoDataBinding,
        unit: String
    ) {
        // Update all unit labels when unit changes
        binding.tvLegendHoldingAmount.text =
            StringResources.getFormattedString(R.string.perpetual_holding_amount_with_unit, unit)
        binding.tvLegendTradeAmount.text =
            StringResources.getFormattedString(R.string.perpetual_trade_amount_with_unit, unit)
        binding.tvLegendTakerBuyVolume.text = StringResources.getFormattedString(
            R.string.perpetual_taker_buy_volume_with_unit, unit
        )
        binding.tvLegendTakerSellVolume.text =
            StringResources.getFormattedString(R.string.perpetual_taker_sell_volume_with_unit, unit)
    }

    /**
     * Any value not listed falls back to the 6-hour label, so "1h" shows the 6-hour title. This
     * matches the "6h" default that loadData uses when no interval is set.
     */
    private fun getPeriodLabel(period: String): String {
        return when (period) {
            "6h" -> StringResources.getString(R.string.perpetual_market_data_6_hour)
            "12h" -> StringResources.getString(R.string.perpetual_market_data_12_hour)
            "24h" -> StringResources.getString(R.string.perpetual_market_data_24_hour)
            "7d" -> StringResources.getString(R.string.perpetual_market_data_7_day)
            "30d" -> StringResources.getString(R.string.perpetual_market_data_30_day)
            else -> StringResources.getString(R.string.perpetual_market_data_6_hour)
        }
    }

    /**
     * The lists are copied over only when both results have code 0 and both carry data. Otherwise
     * the object keeps its default code and its lists stay unset, so onSuccess returns early on
     * the null holding list.
     */
    private fun combinePositionAndTradeData(
        positionResult: HttpResult<List<PerpetualPositionDataItem>>,
        tradeResult: HttpResult<List<PerpetualTradeAmountDataItem>>
    ): PerpetualHoldingAndTradeAmountData {
        val combinedData = PerpetualHoldingAndTradeAmountData()
        if (positionResult.code == 0 && tradeResult.code == 0 && positionResult.data != null && tradeResult.data != null) {
            combinedData.code = 0
            combinedData.holdingAmountList = positionResult.data
            combinedData.tradeAmountList = tradeResult.data
        }
        return combinedData
    }

    /**
     * Start all three requests with the same symbol and interval. Each request updates its own
     * charts on its own, so one chart can refresh while another keeps old data after a failure.
     */
    fun loadData() {
        val symbol = viewModel.symbol.value
        val interval = viewModel.interval.value ?: "6h"
        // The generation is pre-incremented and captured by the callbacks. For example, load 1
        // captures 1, then a new load raises loadGeneration to 2, so load 1's late responses
        // compare 1 != 2 and are dropped.
        val generation = ++loadGeneration

        val positionData = HttpRequestUtils.getApiService().fetchPerpetualPositionData(
            symbol, interval
        )
        val tradeAmountData = HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData(
            symbol, interval
        )

        // zip waits until both the position and the trade-amount responses arrive, then pairs them
        // into one combined result.
        Observable.zip(positionData, tradeAmountData) { posResult, tradeResult ->
            combinePositionAndTradeData(
                posResult,
                tradeResult
            )
        }.subscribeWithLifecycle(lifecycleProvider).subscribe(object :
            CommonObserver<PerpetualHoldingAndTradeAmountData>() {

            override fun onSuccess(result: PerpetualHoldingAndTradeAmountData?) {
                // A null result or a stale generation leaves every chart as it was.
                if (result == null || generation != loadGeneration) return

                val holdingAmountList = result.holdingAmountList
                // An empty or missing list returns before any chart is touched. The charts keep
                // showing the previous symbol's or interval's data.
                if (holdingAmountList.isNullOrEmpty()) return

                val tradeAmountList = result.tradeAmountList
                if (tradeAmountList.isNullOrEmpty()) return


                val holdingStockAmountList: MutableList<PerpetualLineChartDataItem> = mutableListOf()
                for (item in holdingAmountList) {
                    holdingStockAmountList.add(item.convertToHoldingStockAmountLineChartData())
                }
                // The converted list is reversed, so the chart gets items in the opposite order to
                // the response. For example, [a, b, c] becomes [c, b, a].
                holdingStockAmountList.reverse()

                val tradeStockAmountList: MutableList<PerpetualBarChartDataItem> = mutableListOf()
                for (item in tradeAmountList) {
                    tradeStockAmountList.add(item.convertToTradeStockAmountBarChartData())
                }
                tradeStockAmountList.reverse()
                // The holding line and the trade bars go into one combined chart, so both lists
                // need the same reversed order to line up.
                holdingAndTradeAmountChart.setChartData(
                    interval, holdingStockAmountList, tradeStockAmountList
                )

                // The same holding list also feeds the long/short headcount ratio chart, through a
                // different conversion.
                val longShortHeadcountRatioList: MutableList<PerpetualLineChartDataItem> =
                    mutableListOf()
                for (item in holdingAmountList) {
                    longShortHeadcountRatioList.add(item.convertToLongShortHeadcountRatioLineChartData())
                }
                longShortHeadcountRatioList.reverse()
                longShortRatioChart.setChartData(interval, longShortHeadcountRatioList)
            }

            // Failures show the error message without checking the generation.
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showError(error.message)
            }

            // Nothing needs to run on finish.
            override fun onFinish() {
            }
        })

        // The individual position data feeds only the top-trader long/short chart, and it is
        // reversed in the same way.
        HttpRequestUtils.getApiService()
            .fetchPerpetualIndividualPositionData(symbol, interval)
            .subscribeWithLifecycle(lifecycleProvider).subscribe(object : CommonObserver<HttpResult<List<PerpetualIndividualPositionDataItem>>>() {
            override fun onSuccess(result: HttpResult<List<PerpetualIndividualPositionDataItem>>?) {
                if (result == null || generation != loadGeneration) return

                val data = result.data
                if (data.isNullOrEmpty()) return
                val longShortHeadcountRatioList: MutableList<PerpetualLineChartDataItem> =
                    mutableListOf()
                for (item in data) {
                    longShortHeadcountRatioList.add(item.convertToLongShortHeadcountRatioLineChartData())
                }
                longShortHeadcountRatioList.reverse()

                individualLongShortChart.setChartData(interval, longShortHeadcountRatioList)
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showError(error.message)
            }

            override fun onFinish() {}
        })

        // Trade-amount data is requested a second time here, on its own, for the taker buy/sell
        // volume chart. That chart is filled through updateChart, not setChartData.
        HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData(symbol, interval)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<HttpResult<List<PerpetualTradeAmountDataItem>>>() {
                override fun onSuccess(result: HttpResult<List<PerpetualTradeAmountDataItem>>?) {
                    if (result == null || generation != loadGeneration) return

                    val data = result.data
                    if (data.isNullOrEmpty()) return

                    val marketDataBuySellVolumeList: MutableList<PerpetualBarChartDoubleValueDataItem> =
                        mutableListOf()
                    for (item in data) {
                        marketDataBuySellVolumeList.add(item.convertToMarketDataBuySellVolumeBarChartData())
                    }
                    marketDataBuySellVolumeList.reverse()

                    // Each converted item carries two values, buy and sell, so the bar helper gets
                    // double-value items.
                    takerBuySellVolumeChart.updateChart(
                        interval, marketDataBuySellVolumeList
                    )
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onFinish() {}
            })
    }

    /**
     * After this, changes to interval, symbol and unit no longer trigger reloads or label updates.
     * Requests already in flight can still update the charts while the lifecycle provider allows
     * it.
     */
    fun unobserve() {
        viewModel.interval.removeObservers(lifecycleOwner)
        viewModel.symbol.removeObservers(lifecycleOwner)
        viewModel.unit.removeObservers(lifecycleOwner)
    }
}
