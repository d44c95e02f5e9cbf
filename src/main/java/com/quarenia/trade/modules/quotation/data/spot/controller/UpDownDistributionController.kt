/*
 * Shows how many coins rose and fell through a bar chart of bucket counts, a proportion bar and
 * two count labels. loadData renders the cached counts or fetches them. A fetch caches the list
 * only when it holds at least five counts, then renders on finish. The first five counts are
 * treated as rises and the rest as falls. The cache key is always 1, so one list stays cached
 * until loadData is called with clear.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.content.Context
import android.widget.TextView
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.asContext
import com.quarenia.trade.widget.quotation.QuotationUpDownDistributionBar
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.BarChart
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Controller for the up/down distribution section.
 *
 * Owns:
 * - Data fetching and caching
 * - Bar chart rendering via DealBarChartController
 * - Distribution bar and count labels updates
 */
class UpDownDistributionController(
    private val lifecycleProvider: LifecycleProvider<*>,
    chart: BarChart,
    private val distributionBar: QuotationUpDownDistributionBar,
    private val upCountText: TextView,
    private val downCountText: TextView,
) {

    /**
     * Built in init from the resolved context; it receives the full count list to draw.
     */
    private val dealBarController: DealBarChartController

    /** Cache: period -> distribution counts. */
    private val dataCache = mutableMapOf<Int, List<Int>>()

    /**
     * A fragment's context may be null here, and init then falls back to the application context.
     */
    private val context: Context? = when (lifecycleProvider) {
        is BaseActivity -> lifecycleProvider as Context
        is BaseRefreshFragment -> lifecycleProvider.context
        else -> AppContext.getContext()
    }

    init {
        dealBarController = DealBarChartController(context ?: AppContext.getContext(), chart)
    }

    // ---- Data fetching ----

    private fun fetchData() {
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchQuotationUpDownDistribution(getPeriodKey()),
            object : CommonObserver<HttpResult<List<Int>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    // Renders after every finish; with no cached list the section shows its empty
                    // state.
                    renderCachedData()
                }

                override fun onSuccess(model: HttpResult<List<Int>>?) {
                    // Lists shorter than the five rise buckets are not cached.
                    model?.data?.takeIf { it.size >= 5 }?.let {
                        dataCache[getPeriodKey()] = it
                    }
                }
            },
        )
    }

    /**
     * A constant period, used both as the request argument and as the cache key.
     */
    private fun getPeriodKey(): Int = 1

    private fun renderCachedData() {
        val dataList = dataCache[getPeriodKey()]
        if (dataList != null) {
            // Example: counts 1 to 10 give upCount 1+2+3+4+5=15, downCount 40 and upPercent 15/55,
            // about 0.27. With every count zero, the float division yields NaN rather than
            // throwing.
            val upCount = dataList.subList(0, 5).sum()
            val downCount = dataList.subList(5, dataList.size).sum()
            val upPercent = upCount.toFloat() / dataList.sum()

            dealBarController.setData(dataList)
            distributionBar.setUpPercent(upPercent)
            upCountText.text = upCount.toString()
            downCountText.text = downCount.toString()
        } else {
            dealBarController.setData(emptyList())
            // The empty state passes -1 to the bar and shows the double-dash placeholder in both
            // labels.
            distributionBar.setUpPercent(-1f)
            upCountText.text = lifecycleProvider.asContext()?.getString(R.string.double_dash_placeholder)
            downCountText.text = lifecycleProvider.asContext()?.getString(R.string.double_dash_placeholder)
        }
    }

    // ---- Public API ----

    /** Reloads data. If [clear] is true, discards all cached data. */
    fun loadData(clear: Boolean = false) {
        if (clear) dataCache.clear()
        // After one successful fetch, later calls reuse the list; only clear refreshes it.
        if (dataCache.containsKey(getPeriodKey())) {
            renderCachedData()
        } else {
            fetchData()
        }
    }
}
