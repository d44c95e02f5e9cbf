/*
 * Fetches and charts holding amount (as a line) and trade amount (as bars) for a period picked in
 * a radio group, reusing results already loaded. Changing the radio button publishes the period to
 * the shared view model and refreshes the chart. A period change in the view model moves the radio
 * check, and a currency change sets the chart unit and refreshes. refresh draws from a per-period
 * cache when it can; otherwise it requests both series together, caches a usable result and draws
 * when the request finishes.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.controller

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.quotation.PerpetualHoldingAndTradeAmountData
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualCombinedChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.markerview.PerpetualHoldingAndTradeAmountMarkerView
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.CombinedChart
import java.util.Collections

class PerpetualHoldingAndTradeAmountController(
    context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: com.trello.rxlifecycle2.LifecycleProvider<*>,
    private val radioGroup: RadioGroup,
    scrollView: NestedScrollView?,
    chart: CombinedChart
) {
    private val chartHelper = PerpetualCombinedChartHelper(
        context, scrollView, chart,
        PerpetualHoldingAndTradeAmountMarkerView(context, chart)
    )

    /**
     * Keyed by the "24h", "7d" or "30d" string from getSelectedRange; a failed or empty fetch adds
     * no key, so the next refresh requests that period again.
     */
    private val dataCache = mutableMapOf<String, PerpetualHoldingAndTradeAmountData>()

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
        // This check ends the round trip: checking a button calls onCheckedChanged, which sets
        // selectedAsset again, and by then the values match, so nothing is re-checked.
        if (getSelectedRange() != range) {
            setSelectedRange(range)
        }
    }

    /**
     * Cached data does not depend on the unit, so a cached period is redrawn without a new
     * request.
     */
    private fun onChartTypeChanged(chartType: String) {
        chartHelper.setCurrencyUnit(chartType)
        refresh()
    }

    private fun fetchHoldingAndTradeAmount(period: String) {
        val holdingAmountSingle: io.reactivex.Observable<com.quarenia.trade.base.server.http.HttpResult<List<PerpetualPositionDataItem>>> =
            HttpRequestUtils.getApiService().fetchPerpetualPositionData("ALL", period)
        val tradeAmountSingle: io.reactivex.Observable<com.quarenia.trade.base.server.http.HttpResult<List<PerpetualTradeAmountDataItem>>> =
            HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData("ALL", period)

        // zip pairs one emission from each request through mergeResults; an error from either
        // request ends the stream with no merged value.
        io.reactivex.Observable.zip(
            holdingAmountSingle,
            tradeAmountSingle,
            ::mergeResults
        )
            .subscribeWithLifecycle(lifecycleProvider)
            .subscribe(object : CommonObserver<PerpetualHoldingAndTradeAmountData>() {
                override fun onSuccess(result: PerpetualHoldingAndTradeAmountData?) {
                    // Anything short of two non-empty lists is dropped without caching.
                    if (
                        result == null
                        || result.holdingAmountList.isNullOrEmpty()
                        || result.tradeAmountList.isNullOrEmpty()
                    ) return
                    dataCache[period] = result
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

    // The code stays at its default unless both requests succeeded with data
    private fun mergeResults(
        holdingAmount: com.quarenia.trade.base.server.http.HttpResult<List<PerpetualPositionDataItem>>,
        tradeAmount: com.quarenia.trade.base.server.http.HttpResult<List<PerpetualTradeAmountDataItem>>
    ): PerpetualHoldingAndTradeAmountData {
        return PerpetualHoldingAndTradeAmountData().apply {
            if (
                holdingAmount.code == 0
                && tradeAmount.code == 0
                && holdingAmount.data != null
                && tradeAmount.data != null
            ) {
                this.code = 0
                this.holdingAmountList = holdingAmount.data
                this.tradeAmountList = tradeAmount.data
            }
        }
    }

    private fun renderChart(period: String) {
        // Stale responses are cached but not drawn: if the user switches from "24h" to "7d" while
        // the 24h request runs, its result is kept, and switching back draws it without a request.
        if (period != getSelectedRange()) return
        val data = dataCache[period] ?: return
        val range = getSelectedRange()
        // Both series are reversed, so the helper gets them in the opposite order from the
        // response.
        val lineChartData = data.holdingAmountList.orEmpty().map { it.convertToHoldingAmountLineChartData() }
            .also { Collections.reverse(it) }
        val barChartData = data.tradeAmountList.orEmpty().map { it.convertToTradeAmountBarChartData() }
            .also { Collections.reverse(it) }
        chartHelper.setChartData(range, lineChartData, barChartData)
    }

    /**
     * Passing true empties the cache, so every period is requested again when it is next shown.
     */
    fun refresh(refreshAll: Boolean = false) {
        if (refreshAll) {
            dataCache.clear()
        }
        val selectedRange = getSelectedRange()
        if (dataCache.containsKey(selectedRange)) {
            renderChart(selectedRange)
        } else {
            fetchHoldingAndTradeAmount(selectedRange)
        }
    }

    fun getSelectedRange(): String {
        // Any other id, including -1 when no button is checked, maps to "24h".
        return when (radioGroup.checkedRadioButtonId) {
            R.id.rb_holding_and_trade_amount_30d -> "30d"
            R.id.rb_holding_and_trade_amount_7d -> "7d"
            else -> "24h"
        }
    }

    fun unbind() {
        viewModel.selectedAsset.removeObservers(lifecycleOwner)
        viewModel.currency.removeObservers(lifecycleOwner)
    }

    fun setSelectedRange(period: String) {
        // Checking a button that was not already checked fires the group listener, which publishes
        // and refreshes; unknown strings fall back to "24h".
        when (period) {
            "24h" -> radioGroup.findViewById<RadioButton>(R.id.rb_holding_and_trade_amount_24h).isChecked = true
            "7d" -> radioGroup.findViewById<RadioButton>(R.id.rb_holding_and_trade_amount_7d).isChecked = true
            "30d" -> radioGroup.findViewById<RadioButton>(R.id.rb_holding_and_trade_amount_30d).isChecked = true
            else -> radioGroup.findViewById<RadioButton>(R.id.rb_holding_and_trade_amount_24h).isChecked = true
        }
    }
}
