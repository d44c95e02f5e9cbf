/*
 * Loads average basis-rate records for the period chosen in a radio group (24h, 7d or 30d), caches
 * them per period and draws them on a line chart through a chart helper. The period stays in sync
 * with the view model's selectedAsset in both directions. A radio change writes the period to the
 * view model and loads data, and a differing view model value checks the matching button, which in
 * turn fires the radio listener. The owner calls loadData to start or force a refresh, and calls
 * unbindObservers to drop the view model observer.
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
import com.quarenia.trade.model.quotation.PerpetualBasisRateData
import com.quarenia.trade.model.quotation.PerpetualBasisRateDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualLineChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualAvgBasisRateMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.LineChart

class PerpetualBasisRateController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: com.trello.rxlifecycle2.LifecycleProvider<*>,
    private val periodRadioGroup: RadioGroup,
    scrollView: NestedScrollView?,
    chart: LineChart
) {
    /**
     * Keyed by period string, and only filled with non-empty results, so a period that returned
     * nothing is requested again on its next selection.
     */
    private val recordsCache = linkedMapOf<String, List<PerpetualBasisRateDataItem>>()
    private val chartHelper = PerpetualLineChartHelper(
        context,
        scrollView,
        chart,
        PerpetualAvgBasisRateMarkerView(context, chart)
    )

    init {
        periodRadioGroup.setOnCheckedChangeListener { _, _ ->
            viewModel.setSelectedAsset(getSelectedPeriod())
            loadData()
        }

        // The inequality check ends the loop: for example, the model emits "7d" while "24h" is
        // checked, so the 7d button is checked, the listener sets "7d" and loads, and the observer
        // then sees an equal value and does nothing.
        viewModel.selectedAsset.observe(lifecycleOwner) { period ->
            if (getSelectedPeriod() != period) {
                setSelectedPeriod(period)
            }
        }
    }

    fun loadData(forceRefresh: Boolean = false) {
        if (forceRefresh) {
            // Clears all periods, not only the selected one, so switching periods afterwards also
            // refetches.
            recordsCache.clear()
        }
        val period = getSelectedPeriod()
        if (recordsCache.containsKey(period)) {
            renderChart(period)
        } else {
            fetchBasisRate(period)
        }
    }

    private fun fetchBasisRate(period: String) {
        HttpRequestUtils.getApiService()
            .fetchPerpetualAvgBasisRateData("ALL", period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<HttpResult<PerpetualBasisRateData>?>() {
                override fun onSuccess(data: HttpResult<PerpetualBasisRateData>?) {
                    val records = data?.data?.records
                    if (!records.isNullOrEmpty()) {
                        recordsCache[period] = records
                    }
                }

                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showError(responseError.message)
                }

                // Runs on success and on failure. On failure the cache has no entry, so
                // renderChart returns early and the chart keeps its previous data.
                override fun onFinish() {
                    renderChart(period)
                }
            })
    }

    private fun renderChart(period: String) {
        // If the user switched periods while this request was in flight, the result stays cached
        // but is not drawn over the newer selection.
        if (period != getSelectedPeriod()) return
        val records = recordsCache[period] ?: return
        chartHelper.setChartData(
            getSelectedPeriod(),
            records.map { it.convertToLineChartData() }.reversed()
        )
    }

    fun getSelectedPeriod(): String {
        // No checked button (id -1) or any unknown id falls back to "24h".
        return when (periodRadioGroup.checkedRadioButtonId) {
            R.id.rb_avg_basis_rate_7d -> "7d"
            R.id.rb_avg_basis_rate_30d -> "30d"
            else -> "24h"
        }
    }

    fun unbindObservers() {
        // Removes every selectedAsset observer registered with this owner, not only the one added
        // in init.
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
    }

    fun setSelectedPeriod(period: String) {
        // Any unrecognised period string checks the 24h button, which matches the fallback in
        // getSelectedPeriod.
        when (period) {
            "7d" -> periodRadioGroup.findViewById<RadioButton>(R.id.rb_avg_basis_rate_7d).isChecked =
                true

            "30d" -> periodRadioGroup.findViewById<RadioButton>(R.id.rb_avg_basis_rate_30d).isChecked =
                true

            else -> periodRadioGroup.findViewById<RadioButton>(R.id.rb_avg_basis_rate_24h).isChecked =
                true
        }
    }
}
