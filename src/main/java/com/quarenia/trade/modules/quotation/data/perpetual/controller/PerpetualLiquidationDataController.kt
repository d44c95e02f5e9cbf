/*
 * Fetches and charts liquidation data as bars for a period picked in a radio group. It is kept in
 * step with the shared view model in the same way as the holding-and-trade-amount controller. Each
 * period's list is cached after a non-empty response. refresh draws from that cache or starts a
 * request, and every request draws on finish if its period is still selected.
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
import com.quarenia.trade.model.quotation.PerpetualLiquidationDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualBarChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualLiquidationDataMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.BarChart
import java.util.Collections

class PerpetualLiquidationDataController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: com.trello.rxlifecycle2.LifecycleProvider<*>,
    private val radioGroup: RadioGroup,
    scrollView: NestedScrollView?,
    chart: BarChart
) {
    private val chartHelper = PerpetualBarChartHelper(
        context, scrollView, chart,
        PerpetualLiquidationDataMarkerView(context, chart)
    )

    /**
     * Holds only non-empty lists, keyed by period string; a period with no key is fetched on the
     * next refresh.
     */
    private val dataCache = mutableMapOf<String, List<PerpetualLiquidationDataItem>>()

    init {
        radioGroup.setOnCheckedChangeListener { group, checkedId -> onCheckedChanged(group, checkedId) }
        viewModel.selectedAsset.observe(lifecycleOwner, ::onRangeSelected)
        viewModel.currency.observe(lifecycleOwner, ::onChartTypeChanged)
    }

    private fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        viewModel.setSelectedAsset(getSelectedRange())
        refresh()
    }

    private fun onRangeSelected(range: String) {
        // Without this check, checking a button would set selectedAsset again and the observer
        // would keep re-checking.
        if (getSelectedRange() != range) {
            setSelectedRange(range)
        }
    }

    private fun onChartTypeChanged(chartType: String) {
        // The unit goes to the helper, and refresh reuses cached data for the current period.
        chartHelper.setCurrencyUnit(chartType)
        refresh()
    }

    private fun fetchLiquidationData(period: String) {
        // A single request for the period; unlike the holding controller, no second series is
        // merged.
        HttpRequestUtils.getApiService().fetchPerpetualLiquidationData(period)
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<HttpResult<List<PerpetualLiquidationDataItem>>>() {
                override fun onSuccess(result: HttpResult<List<PerpetualLiquidationDataItem>>?) {
                    val dataList = result?.data
                    // A null result, null data or an empty list leaves the cache untouched.
                    if (dataList.isNullOrEmpty()) return
                    dataCache[period] = dataList
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                }

                override fun onFinish() {
                    // Renders whatever is cached for the period, whether or not the request succeeded
                    renderChart(period)
                }
            })
    }

    private fun renderChart(period: String) {
        // A response for a period the user has since left is cached but not drawn; returning to
        // that period draws it from cache.
        if (period != getSelectedRange()) return
        val dataList = dataCache[period] ?: return
        val range = getSelectedRange()
        // The list is reversed so the helper receives items in the opposite order from the
        // response.
        val barChartData = dataList.map { it.convertToLiquidationBarChartData() }.also { Collections.reverse(it) }
        chartHelper.updateChart(range, barChartData)
    }

    fun refresh(refreshAll: Boolean = false) {
        // true forces a fresh request for each period as it is next shown.
        if (refreshAll) {
            dataCache.clear()
        }
        val selectedRange = getSelectedRange()
        if (dataCache.containsKey(selectedRange)) {
            renderChart(selectedRange)
        } else {
            fetchLiquidationData(selectedRange)
        }
    }

    fun getSelectedRange(): String {
        // Unmatched ids, including -1 for no selection, give "24h".
        return when (radioGroup.checkedRadioButtonId) {
            R.id.rb_liquidation_data_30d -> "30d"
            R.id.rb_liquidation_data_7d -> "7d"
            else -> "24h"
        }
    }

    fun unbind() {
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
        viewModel.currency.removeObservers(lifecycleOwner)
    }

    fun setSelectedRange(period: String) {
        // Checking a different button triggers onCheckedChanged; any unknown period selects "24h".
        when (period) {
            "24h" -> radioGroup.findViewById<RadioButton>(R.id.rb_liquidation_data_24h).isChecked = true
            "7d" -> radioGroup.findViewById<RadioButton>(R.id.rb_liquidation_data_7d).isChecked = true
            "30d" -> radioGroup.findViewById<RadioButton>(R.id.rb_liquidation_data_30d).isChecked = true
            else -> radioGroup.findViewById<RadioButton>(R.id.rb_liquidation_data_24h).isChecked = true
        }
    }
}
