/*
 * Drives the taker buy/sell volume bar chart. The radio group picks 24h, 7d or 30d, and each
 * period's data is fetched once and kept in a map keyed by period. Checking a button pushes the
 * period into the view model through setSelectedAsset and redraws. Observing selectedAsset checks
 * the matching button when the value changes elsewhere. Observing currency updates the helper's
 * unit and redraws. Every fetch ends in drawCachedData, which draws only if the fetched period is
 * still the checked one.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.controller

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualTakerBuySellVolumeMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.BarChart
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Controller of Taker Buy/Sell Volume Chart.
 * The default period of this chart is 24h.
 */
class PerpetualTakerBuySellVolumeController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val radioGroup: RadioGroup,
    scrollView: NestedScrollView?,
    chart: BarChart
) {

    /**
     * Property initializers run before the init block, so the chart is fully set up before any
     * listener below can reach updateChart.
     */
    private var chartHelper: PerpetualBarChartHelper = PerpetualBarChartHelper(
        context = context, scrollView = scrollView, chart = chart,
        markerView = PerpetualTakerBuySellVolumeMarkerView(context, chart)
    )

    /**
     * key: period
     * value: taker buy/sell volume data list
     */
    private val dataCache = mutableMapOf<String, List<PerpetualTradeAmountDataItem>>()

    init {
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onPeriodChecked(group, checkedId)
        }

        viewModel.selectedAsset.observe(lifecycleOwner) {
            onSelectedPeriodChanged(it)
        }
        viewModel.currency.observe(lifecycleOwner) {
            onCurrencyChanged(it)
        }
    }

    private fun onPeriodChecked(group: RadioGroup, checkedId: Int) {
        // RadioGroup has already recorded checkedId when it calls this listener, so selectedPeriod
        // returns the newly checked period.
        viewModel.setSelectedAsset(selectedPeriod)
        refresh()
    }

    private fun onSelectedPeriodChanged(period: String) {
        // A value equal to the checked period does nothing. This ends the loop that
        // onPeriodChecked's own setSelectedAsset call would otherwise start through the observer.
        if (selectedPeriod != period) {
            checkPeriodButton(period)
        }
    }

    private fun onCurrencyChanged(currency: String) {
        // Cached data is reused. The exchange rate is applied by the helper's formatters at draw
        // time, so a currency change needs no refetch.
        chartHelper.setCurrencyUnit(currency)
        refresh()
    }

    private fun fetchTradeAmountData(period: String) {
        // The first argument is always "ALL" and only the period varies, which is why the cache
        // key is the period alone.
        HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData("ALL", period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object :
                CommonObserver<HttpResult<List<PerpetualTradeAmountDataItem>>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                }

                override fun onSuccess(result: HttpResult<List<PerpetualTradeAmountDataItem>>?) {
                    // Null or empty data is not cached, so the next refresh for that period
                    // requests it again.
                    result?.data?.takeIf { it.isNotEmpty() }
                        ?.let { dataCache[period] = it }
                }

                override fun onFinish() {
                    // Draws from whatever the cache holds for the period once the request
                    // finishes.
                    drawCachedData(period)
                }
            })
    }

    private fun drawCachedData(period: String) {
        // Late replies are cached but not drawn. For example, request 7d, switch to 30d before it
        // returns, and the 7d data only lands in dataCache.
        if (period != selectedPeriod) return
        val dataList = dataCache[period]
        dataList?.run {
            // The list is reversed before mapping to bar indexes, so the server list's last item
            // becomes bar 0.
            chartHelper.updateChart(
                selectedPeriod, map { it.convertToBuySellVolumeBarChartData() }.reversed()
            )
        }
    }

    /**
     * Draws the cached data of the selected period, or fetches it when it is not cached.
     */
    fun refresh(shouldRefetch: Boolean = false) {
        if (shouldRefetch) {
            // Clears every period, not only the current one, so later switches to other periods
            // fetch again too.
            dataCache.clear()
        }
        val period = selectedPeriod
        if (dataCache.containsKey(period)) {
            drawCachedData(period)
        } else {
            fetchTradeAmountData(period)
        }
    }

    val selectedPeriod: String
        get() {
            // Any other id, including -1 when nothing is checked, maps to "24h".
            return when (radioGroup.checkedRadioButtonId) {
                R.id.rb_taker_buy_sell_volume_30d -> "30d"
                R.id.rb_taker_buy_sell_volume_7d -> "7d"
                else -> "24h"
            }
        }

    fun removeLiveDataObservers() {
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
        viewModel.currency.removeObservers(lifecycleOwner)
    }

    fun checkPeriodButton(selectedPeriod: String) {
        val radioButtonId: Int = when (selectedPeriod) {
            "30d" -> R.id.rb_taker_buy_sell_volume_30d
            "7d" -> R.id.rb_taker_buy_sell_volume_7d
            else -> R.id.rb_taker_buy_sell_volume_24h
        }
        // Unknown strings select the 24h button. Checking a button that was not already checked
        // fires the group listener, which leads to onPeriodChecked and a refresh.
        radioGroup.findViewById<RadioButton>(radioButtonId).isChecked = true
    }
}
