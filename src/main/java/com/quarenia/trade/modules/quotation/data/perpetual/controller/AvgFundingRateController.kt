/*
 * Drives the average funding rate line chart from a radio group of 24h, 7d and 30d periods, and
 * keeps that choice in step with the shared view model. A period change ends in refresh, whether
 * it comes from the user or from the view model's selectedAsset. refresh draws from an in-memory
 * cache keyed by the period string, or fetches over HTTP first. A fetched list goes into the
 * cache, and the chart is redrawn when the request finishes, but only if that period is still
 * checked. Call release when the owning screen goes away, to drop the LiveData observation.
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
import com.quarenia.trade.model.quotation.PerpetualAvgFundingRateDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualAvgFundingRateMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.LineChart

class AvgFundingRateController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: com.trello.rxlifecycle2.LifecycleProvider<*>,
    private val periodGroup: RadioGroup,
    scrollView: NestedScrollView?,
    rateChart: LineChart,
) {

    private val chartHelper = PerpetualLineChartHelper(
        context,
        scrollView,
        rateChart,
        PerpetualAvgFundingRateMarkerView(context, rateChart)
    )

    /**
     * Holds only non-empty responses, so a period whose last reply was empty or failed has no
     * entry and is fetched again on the next refresh; refresh(true) clears every entry.
     */
    private val fundingRateCache = mutableMapOf<String, List<PerpetualAvgFundingRateDataItem>>()

    /**
     * An unchecked or unknown button state reads as "24h", the same fallback selectPeriod uses.
     */
    val period: String
        get() = when (periodGroup.checkedRadioButtonId) {
            R.id.rb_avg_funding_rate_24h -> "24h"
            R.id.rb_avg_funding_rate_7d -> "7d"
            R.id.rb_avg_funding_rate_30d -> "30d"
            else -> "24h"
        }

    init {
        // Pushes the new period to the view model before refreshing, so other observers of
        // selectedAsset see the same choice.
        periodGroup.setOnCheckedChangeListener { _, _ ->
            viewModel.setSelectedAsset(this.period)
            refresh()
        }
        viewModel.selectedAsset.observe(lifecycleOwner) {
            // Skipping an equal value breaks the loop where selectPeriod checks a button, the
            // listener pushes the same value back and this observer fires again.
            if (this.period != it) {
                selectPeriod(it)
            }
        }
    }

    private fun fetchData(period: String) {
        HttpRequestUtils.getApiService().fetchPerpetualAvgFundingRateData(period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object :
                CommonObserver<HttpResult<List<PerpetualAvgFundingRateDataItem>>>() {
                override fun onSuccess(result: HttpResult<List<PerpetualAvgFundingRateDataItem>>?) {
                    val data = result?.data
                    // Null or empty data is not cached, but onFinish still runs and draws whatever
                    // the cache already holds for this period.
                    if (data.isNullOrEmpty()) {
                        return
                    }

                    fundingRateCache[period] = data
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                override fun onFinish() {
                    // Runs after both success and failure, and draws the period that was
                    // requested only if it is still the one selected now.
                    drawChart(period)
                }
            })
    }

    private fun drawChart(period: String) {
        // A reply for a period the user has since left is not drawn, though its cache entry stays
        // for later.
        if (period != this.period) return
        val data = fundingRateCache[period] ?: return
        // Each item is mapped to a chart entry, and the list order is reversed before the helper
        // receives it.
        chartHelper.setChartData(
            this.period,
            data.map { it.convertToLineChartData() }.reversed()
        )
    }

    /**
     * Passing true empties the cache for every period, which forces a network fetch for the
     * current one.
     */
    fun refresh(fetchDataWithoutCache: Boolean = false) {
        if (fetchDataWithoutCache) {
            fundingRateCache.clear()
        }

        val newPeriod = this.period
        if (fundingRateCache.containsKey(newPeriod)) {
            drawChart(newPeriod)
        } else {

            fetchData(newPeriod)
        }
    }

    fun release() {
        // removeObservers(owner) drops every observer tied to lifecycleOwner on selectedAsset, not
        // only this controller's.
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
    }

    /**
     * Checking a button fires the group listener, which updates the view model and refreshes; any
     * unknown string selects 24h.
     */
    fun selectPeriod(period: String) {
        when (period) {
            "24h" -> periodGroup.findViewById<RadioButton>(R.id.rb_avg_funding_rate_24h)
                .isChecked = true

            "7d" -> periodGroup.findViewById<RadioButton>(R.id.rb_avg_funding_rate_7d).isChecked =
                true

            "30d" -> periodGroup.findViewById<RadioButton>(R.id.rb_avg_funding_rate_30d).isChecked =
                true

            else -> periodGroup.findViewById<RadioButton>(R.id.rb_avg_funding_rate_24h)
                .isChecked = true
        }
    }
}
