/*
 * Shows a long/short ratio line chart for one of three periods picked in a radio group, and keeps
 * that period in step with the shared view model. When the checked button changes, the period is
 * written to the view model and refresh runs. refresh draws from a per-period cache or requests
 * the data first. The success handler fills the cache and the finish handler draws, so the chart
 * only renders cached lists. The owner calls refresh to load data and onDestroy to drop the
 * view-model observer.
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
import com.quarenia.trade.model.quotation.PerpetualIndividualPositionDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLongShortRatioMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.LineChart
import com.trello.rxlifecycle2.LifecycleProvider

class LongShortRatioController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val rxLifecycle: LifecycleProvider<*>,
    private val radioGroup: RadioGroup,
    scrollView: NestedScrollView?,
    lineChart: LineChart
) {

    /**
     * Series keyed by "24h", "7d" or "30d". A period is stored only when its response was
     * non-empty, so a period with no data is requested again on each refresh. Entries are cleared
     * only by refresh(clearCache = true).
     */
    private val dataByPeriod = mutableMapOf<String, List<PerpetualIndividualPositionDataItem>>()

    private var chartRenderer: PerpetualLineChartHelper =
        PerpetualLineChartHelper(
            context,
            scrollView,
            lineChart,
            PerpetualLongShortRatioMarkerView(context, lineChart)
        )

    init {
        // Fires for user taps and for setPeriod alike. Writing the same period back to the view
        // model does not loop, because the observer below skips values equal to the checked
        // period.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            viewModel.setSelectedAsset(getPeriod())
            refresh()
        }

        // 通过 selectedAsset 监听其他组件选择的时间周期，并同步到当前选项
        viewModel.selectedAsset.observe(lifecycleOwner) {
            // Without this guard, setPeriod would re-check the current button and cause another
            // refresh.
            if (getPeriod() != it) {
                setPeriod(it)
            }
        }
    }

    fun getPeriod(): String {
        // No checked button (-1) or any other id falls back to "24h", which matches the fallback
        // in setPeriod.
        return when (radioGroup.checkedRadioButtonId) {
            R.id.rb_long_short_ratio_7d -> "7d"
            R.id.rb_long_short_ratio_30d -> "30d"
            else -> "24h"
        }
    }

    fun onDestroy() {
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
    }

    fun setPeriod(period: String) {
        // Unknown strings select the 24h button. Checking a button goes through the listener in
        // init, so this also stores the period and refreshes.
        when (period) {
            "7d" -> radioGroup.findViewById<RadioButton>(R.id.rb_long_short_ratio_7d).isChecked =
                true

            "30d" -> radioGroup.findViewById<RadioButton>(R.id.rb_long_short_ratio_30d).isChecked =
                true

            else -> radioGroup.findViewById<RadioButton>(R.id.rb_long_short_ratio_24h).isChecked =
                true
        }
    }

    /**
     * clearCache = true drops every period, so later draws come from fresh requests; only the
     * checked period is fetched now.
     */
    fun refresh(clearCache: Boolean = false) {
        if (clearCache) {
            dataByPeriod.clear()
        }

        val period = getPeriod()
        if (dataByPeriod.containsKey(period)) {
            drawChart(period)
        } else {
            fetchPositionData(period)
        }
    }

    private fun fetchPositionData(period: String) {
        // The period captured here is the cache key for the reply, even if the user switches to
        // another period before the reply arrives.
        HttpRequestUtils.getApiService().fetchPerpetualIndividualPositionData("ALL", period)
            .subscribeWithLifecycle(rxLifecycle)
            .subscribe(object :
                CommonObserver<HttpResult<List<PerpetualIndividualPositionDataItem>>>() {
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }

                // Draws the period captured when the request was made, only while it is still the
                // checked period. On failure or an empty response nothing was cached, so drawChart
                // returns early and the chart keeps its previous content.
                override fun onFinish() {
                    if (period == getPeriod()) {
                        drawChart(period)
                    }
                }

                override fun onSuccess(result: HttpResult<List<PerpetualIndividualPositionDataItem>>?) {
                    val data = result?.data
                    if (!data.isNullOrEmpty()) {
                        dataByPeriod[period] = data
                    }
                }
            })
    }

    private fun drawChart(period: String) {
        // Leaves the chart untouched when nothing is cached for this period.
        val data = dataByPeriod[period] ?: return
        // The checked period is passed as the chart unit; every caller passes the checked period,
        // so the two agree.
        val unit = getPeriod()
        // Each item becomes a chart point, and the list order is reversed before rendering.
        val convertedData = data.map { it.convertToLineChartData() }.reversed()
        chartRenderer.setChartData(unit, convertedData)
    }

}
