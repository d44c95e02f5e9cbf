/*
 * Fills a market overview layout with asset count, total market value, 24-hour turnover, their
 * change percentages and two mini trend charts. refresh starts three independent requests: the
 * trade info, the 30-day circulation series and the 30-day deal series. Each chart needs a rate
 * from the trade info and a series from its own request. The rate setter draws with whatever
 * series is held, and the series setter draws only once a rate is known, so either arrival order
 * ends with a drawn chart. After a non-empty series has been held, later refreshes reload only the
 * trade info. Values are converted with the fiat rate of the currency unit read in initLabels.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutCoinQuotationOverviewBinding
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.modules.quotation.data.spot.QuotationSpotDataFragment
import com.quarenia.trade.modules.quotation.data.spot.helper.MiniTrendChartHelper
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TradeInfoController(
    private val context: Context,
    private val fragment: BaseRefreshFragment,
    layout: ConstraintLayout
) {

    private val binding = LayoutCoinQuotationOverviewBinding.bind(layout)

    /**
     * Both charts are bound to views inside the same overview binding.
     */
    private val circulationChart = MiniTrendChartHelper(binding.linechartLMarketValueChange)
    private val dealChart = MiniTrendChartHelper(binding.linechartL24hTurnoverChange)

    /**
     * This stays null until a trade-info response with data arrives; getTradeInfo exposes it.
     */
    private var tradeInfo: SystemTradeInfo? = null
    private var unitName: String? = null

    /**
     * A null rate means no trade info has arrived yet, which makes setCirculationSeries store the
     * series without drawing.
     */
    private var circulationRate: String? = null
    private var circulationSeries: List<List<String>> = emptyList()

    /**
     * This plays the same gating role for the deal chart that circulationRate plays for the
     * circulation chart.
     */
    private var dealRate: String? = null
    private var dealSeries: List<List<String>> = emptyList()

    init {
        initLabels()
    }

    /**
     * A failure shows a toast and tells the spot data fragment there is no overview. A success
     * with null data returns without updating anything.
     */
    private fun loadSystemTradeInfo() {
        val obs = HttpRequestUtils.getApiService().fetchSystemTradeInfo()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            obs,
            object : CommonObserver<HttpResult<SystemTradeInfo?>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                    // 更新错误状态到 Fragment
                    if (fragment is QuotationSpotDataFragment) {
                        fragment.updateOverview(null)
                    }
                }

                override fun onSuccess(result: HttpResult<SystemTradeInfo?>?) {
                    val info = result?.data ?: return
                    // Labels are filled first; each rate then redraws its chart with whatever
                    // series is already held.
                    setTradeInfo(info)
                    setCirculationRate(info.getCirculationUsdChangeRate())
                    setDealRate(info.getSpotDealRate())
                }
            }
        )
    }

    /**
     * This skips the request once a series is held. An empty result, or a failure, leaves the
     * series empty, so the next refresh tries again.
     */
    private fun loadCirculationSeries() {
        if (circulationSeries.isNotEmpty()) return
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchQuotesCirculationSeries(30, "ALL"),
            object : CommonObserver<HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                    setCirculationSeries(emptyList())
                }

                override fun onSuccess(result: HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>?) {
                    val seriesList = result?.data
                    // Only the "ALL" series of the first returned map is used.
                    val series = if (seriesList.isNullOrEmpty()) emptyList()
                    else seriesList[0]["ALL"] ?: emptyList()
                    setCirculationSeries(series)
                }
            }
        )
    }

    /**
     * This mirrors loadCirculationSeries for turnover, with the same skip and retry rules.
     */
    private fun loadDealSeries() {
        if (dealSeries.isNotEmpty()) return
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchQuotesDealSeries(30, "ALL"),
            object : CommonObserver<HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                    setDealSeries(emptyList())
                }

                override fun onSuccess(result: HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>?) {
                    val seriesList = result?.data
                    val series = if (seriesList.isNullOrEmpty()) emptyList()
                    else seriesList[0]["ALL"] ?: emptyList()
                    setDealSeries(series)
                }
            }
        )
    }

    /**
     * Amounts are divided by the fiat rate for unitName at 10 decimal places and then shown as a
     * compact number plus a separate unit suffix. The market value is also rescaled to 0 decimals,
     * while the turnover is not. Change rates are multiplied by 100 at 2 decimals, so "0.0125"
     * becomes "1.25".
     */
    private fun setTradeInfo(info: SystemTradeInfo) {
        tradeInfo = info
        binding.tvLCoinCount.text = info.getTotalAssetCount().toString()
        val rate = ExchangeRateUtils.getFiatRate(unitName)
        val totalUsd = DecimalUtils.divideScaled(info.getTotalCirculationUsd(), rate, 10)
        val totalUsdStr = totalUsd.toPlainString()
        binding.tvLMarketValue.text = DecimalUtils.toPlainScaled(DecimalUtils.formatCompactNoUnit(context, totalUsdStr), 0)
        binding.marketValueUnit.text = DecimalUtils.getUnitSuffix(context, totalUsdStr)
        val changePercent = DecimalUtils.multiplyScaled(info.getCirculationUsdChangeRate(), "100", 2)
        val percentStr = changePercent.toPlainString()
        binding.tvLMarketValueChange.setTextColor(percentStr.getValueColor(binding.tvLMarketValueChange.context))
        
        // The sign is taken from the rounded percentage, so a rate that scales to zero at two
        // decimals shows "0" with the neutral tint. A positive percentage gets the positive format
        // and tint, and a negative one keeps its own sign in the plain format.
        val percentSign = DecimalUtils.signum(percentStr)
        when {
            percentSign == 0 -> {
                binding.tvLMarketValueChange.text = binding.tvLMarketValueChange.getFormattedString(R.string.percent_with_placeholder, "0")
                binding.tvLMarketValueChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvLMarketValueChange.context, R.color.color_block)
            }
            percentSign > 0 -> {
                binding.tvLMarketValueChange.text = binding.tvLMarketValueChange.getFormattedString(R.string.positive_percent_with_placeholder, percentStr)
                binding.tvLMarketValueChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvLMarketValueChange.context, R.color.color_bamboo_500_alpha_8)
            }
            else -> {
                binding.tvLMarketValueChange.text = binding.tvLMarketValueChange.getFormattedString(R.string.percent_with_placeholder, percentStr)
                binding.tvLMarketValueChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvLMarketValueChange.context, R.color.color_volcano_500_alpha_8)
            }
        }

        // Turnover reuses the same fiat rate as the market value.
        val dealUsd = DecimalUtils.divideScaled(info.getSpotDeal24(), rate, 10)
        val dealUsdStr = dealUsd.toPlainString()
        binding.turnover24hText.text = DecimalUtils.formatCompactNoUnit(context, dealUsdStr)
        binding.turnover24hUnit.text = DecimalUtils.getUnitSuffix(context, dealUsdStr)

        val dealPercent = DecimalUtils.multiplyScaled(info.getSpotDealRate(), "100", 2)
        val dealPercentStr = dealPercent.toPlainString()
        binding.tvL24hTurnoverChange.setTextColor(dealPercentStr.getValueColor(binding.tvL24hTurnoverChange.context))
        
        // This applies the same three-way sign rule as the market-value change.
        val dealPercentSign = DecimalUtils.signum(dealPercentStr)
        when {
            dealPercentSign == 0 -> {
                binding.tvL24hTurnoverChange.text = binding.tvL24hTurnoverChange.getFormattedString(R.string.percent_with_placeholder, "0")
                binding.tvL24hTurnoverChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvL24hTurnoverChange.context, R.color.color_block)
            }
            dealPercentSign > 0 -> {
                binding.tvL24hTurnoverChange.text = binding.tvL24hTurnoverChange.getFormattedString(R.string.positive_percent_with_placeholder, dealPercentStr)
                binding.tvL24hTurnoverChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvL24hTurnoverChange.context, R.color.color_bamboo_500_alpha_8)
            }
            else -> {
                binding.tvL24hTurnoverChange.text = binding.tvL24hTurnoverChange.getFormattedString(R.string.percent_with_placeholder, dealPercentStr)
                binding.tvL24hTurnoverChange.backgroundTintList = ContextCompat.getColorStateList(binding.tvL24hTurnoverChange.context, R.color.color_volcano_500_alpha_8)
            }
        }
        
        // 通知 Fragment 更新概览数据
        if (fragment is QuotationSpotDataFragment) {
            fragment.updateOverview(info)
        }
    }

    private fun setCirculationRate(rate: String) {
        circulationRate = rate
        circulationChart.setTrendData(context, circulationSeries, rate)
    }

    /**
     * The series is stored even when no rate is known, so the later setCirculationRate call draws
     * it.
     */
    private fun setCirculationSeries(series: List<List<String>>) {
        circulationSeries = series
        val rate = circulationRate ?: return
        circulationChart.setTrendData(context, series, rate)
    }

    /**
     * This draws immediately, possibly with an empty series if the deal series has not arrived.
     */
    private fun setDealRate(rate: String) {
        dealRate = rate
        dealChart.setTrendData(context, dealSeries, rate)
    }

    /**
     * The series is kept for the next setDealRate call when no rate is known yet.
     */
    private fun setDealSeries(series: List<List<String>>) {
        dealSeries = series
        val rate = dealRate ?: return
        dealChart.setTrendData(context, series, rate)
    }

    fun getTradeInfo(): SystemTradeInfo? = tradeInfo
    
    /**
     * The three calls are independent and their responses may arrive in any order.
     */
    fun refresh() {
        loadSystemTradeInfo()
        loadCirculationSeries()
        loadDealSeries()
    }

    /**
     * This runs from init and is public. Calling it again relabels the titles and changes the unit
     * used by the next setTradeInfo, but it fetches nothing, so shown amounts keep the old unit
     * until the next refresh.
     */
    fun initLabels() {
        unitName = UserSession.getCurrencyUnit()
        binding.marketValueTitle.text = context.getString(R.string.market_value_with_unit, unitName)
        binding.turnover24hTitle.text = context.getString(R.string.turnover_24h_with_unit, unitName)
    }
}
