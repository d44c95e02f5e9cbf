/*
 * Drives a coin's price-trend section: period tabs, per-period change-rate labels, and a line
 * chart fed by paged k-line requests. Tapping a tab sets the view model's period. The period
 * observer restyles the tabs and starts a first-page load. That load first fetches the per-period
 * quote-change map if the view model has none, then starts itself again. K-line pages are
 * requested backwards in time from now, prepended to klineList and pushed to PriceChartController.
 * One extra page follows the first on its own, and later pages come when the chart reports a
 * scroll to its end. requestId tags each load generation so that responses from a replaced period
 * are dropped.
 */
package com.quarenia.trade.modules.coin.controller

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.coin.CoinPeriodKLineData
import com.quarenia.trade.model.coin.CoinPeriodQuoteChangeData
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailBaseViewModel
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.modules.coin.viewmodel.MarketType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.LineChart
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import java.util.concurrent.TimeUnit

class CoinQuotationTrendController(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val lifecycleProvider: LifecycleProvider<FragmentEvent>,
    private val viewModel: CoinDetailBaseViewModel,
    private val periodTabs: List<TextView>,
    private val changeRateViews: List<TextView>,
    chart: LineChart
) {

    companion object {
        private const val TAG = "CoinQuotationTrendController"
    }

    private val chartManager: PriceChartController

    /**
     * True while a k-line page is in flight; it blocks overlapping page requests and is cleared
     * only by the onFinish of the current generation or by a new first page.
     */
    private var isLoading = false
    /**
     * Loaded points in ascending timestamp order; element 0 of each inner list is a timestamp in
     * seconds. Null until the first page of the current period arrives.
     */
    private var klineList: List<List<String>>? = null
    /**
     * Generation counter raised on each first-page load; a response whose captured id differs
     * belongs to an older period and is ignored.
     */
    private var requestId = 0

    init {
        // The chart calls back when scrolled to its end, which may load an older page.
        chartManager = PriceChartController(context, chart, viewModel.coinId) {
            onScrolledToEnd(it)
        }
        bindTabClicks()

        // Every period change restyles the tabs and reloads the chart from the first page.
        viewModel.periodData.observe(lifecycleOwner) {
            updateTabSelection()
        }
        viewModel.changeRateTextData.observe(lifecycleOwner) {
            updateOneDayRate()
        }
    }

    private fun formatPercent(percent: String) = context.getString(
        R.string.percent_with_placeholder,
        percent.withSignPrefix()
    )

    private fun updateChangeRates(changeData: Map<String, CoinPeriodQuoteChangeData>) {
        changeRateViews.forEach {
            // Each view's tag is its key in the change map, for example "one_day"; a missing key
            // or rate yields null. Rates are converted to a percent and rounded down to 2
            // decimals.
            val changeRate = changeData[it.tag]
                ?.changeRate
                ?.toPercent()?.roundDown(2)
            setChangeRateText(it, changeRate)
        }
        // Runs last so that, for spot markets, the view model's rate text replaces the one-day
        // value just computed from the map.
        updateOneDayRate()
    }

    private fun updateTabSelection() {
        periodTabs.forEach {
            // Tags are compared with the period value, so they must be the same Int values that
            // bindTabClicks casts.
            val isSelected = it.tag == viewModel.periodData.value
            if (isSelected) {
                it.setBackgroundResource(R.drawable.shape_round_solid_r6)
                it.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_block_new)
                it.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                it.typeface = FontUtils.getMediumTypeface(context)
            } else {
                it.background = null
                it.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
                it.typeface = FontUtils.getRegularTypeface(context)
            }
        }
        // An offline portrait view model gets restyled tabs but no request.
        if (viewModel is CoinDetailPortraitViewModel && !viewModel.isOnline) {
            return
        }
        requestData(true)
    }

    private fun fetchQuoteChangeData() {
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchCoinPeriodQuoteChangeDataMap(viewModel.coinId),
            object : CommonObserver<HttpResult<Map<String, CoinPeriodQuoteChangeData>>>() {
                override fun onSuccess(result: HttpResult<Map<String, CoinPeriodQuoteChangeData>>) {
                    // Null data leaves the map unset and starts no retry.
                    val changeData = result.data ?: return
                    viewModel.setQuoteChanges(changeData)
                    updateChangeRates(changeData)
                    // Restarts as a first page now that coinPeriodQuoteChanges is set, which
                    // raises requestId again.
                    requestData(true)
                }

                override fun onFailure(error: ResponseError) {
                    // Failures with code 190 are not shown as a toast.
                    if (error.code != 190) {
                        ToastUtils2.showDefault(error.message)
                    }
                }
            })
    }

    private fun requestData(isFirstPage: Boolean) {
        // A first page resets the generation: the spinner goes on, old points are dropped, and
        // isLoading is cleared so the new load runs even while an older one is still in flight.
        if (isFirstPage) {
            requestId++
            chartManager.periodType = viewModel.periodData.value!!
            chartManager.setLoading(true)
            klineList = null
            isLoading = false
        }
        if (isLoading) {
            Logger.logDebug(TAG, "Already loading, skip request")
            return
        }

        val changeData = viewModel.coinPeriodQuoteChanges
        // Without the quote-change map the request is deferred; fetchQuoteChangeData calls back
        // here as a first page on success.
        if (changeData == null) {
            fetchQuoteChangeData()
            return
        }

        isLoading = true
        val currentRequestId = requestId
        // Continue from just before the earliest loaded point, or from now on the first page
        val lastTimestamp = if (!klineList.isNullOrEmpty()) {
            // Example: an earliest loaded point of 1,700,000,000 gives an end of 1,699,999,990, so
            // that point is not fetched again.
            klineList!!.first()[0].toLong() - 10
        } else {
            System.currentTimeMillis() / 1000
        }
        // Used only by getStartTimestamp for the all-time period, which needs this entry's
        // earliestTs.
        val periodChangeData = changeData[periodKey]
        Logger.logDebug(
            TAG, "fetching CoinPeriodKLineData, " +
                    "isFirstPage=$isFirstPage, requestId=$currentRequestId"
        )

        // Set only when a first page is stored, so one follow-up page is chained from onFinish;
        // later pages come from scrolling.
        var needRequestNextPage = false

        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchCoinPeriodKLineData(
                viewModel.coinId,
                getStartTimestamp(lastTimestamp, periodChangeData),
                lastTimestamp,
                intervalSeconds
            ),
            object : CommonObserver<HttpResult<CoinPeriodKLineData>>() {
                override fun onSuccess(result: HttpResult<CoinPeriodKLineData>) {
                    // A newer period has started since this request, so its points must not reach
                    // the chart.
                    if (currentRequestId != requestId) {
                        Logger.logDebug(
                            TAG, "Request outdated, discard result." +
                                    " requestId=$currentRequestId, currentRequestId=$requestId"
                        )
                        return
                    }

                    val data = result.data
                    // klineList is left as it was, so a later scroll asks for the same range
                    // again.
                    if (data == null || data.klineList.isEmpty()) {
                        chartManager.setLoading(false)
                        return
                    }

                    // Sorted ascending so first() is the earliest point, which sets the next
                    // page's end timestamp.
                    val fetchedList = data.klineList.sortedBy { it[0].toLong() }
                    val currentList = klineList
                    if (currentList.isNullOrEmpty()) {
                        chartManager.setPoints(fetchedList)
                        klineList = fetchedList
                        // Period 6 already starts at earliestTs, so no further page is chained.
                        if (viewModel.periodData.value != 6)
                            needRequestNextPage = true
                    } else {
                        chartManager.appendPoints(fetchedList)
                        // Older points go in front and ascending order is kept: fetched [t1, t2]
                        // before current [t3, t4] gives [t1, t2, t3, t4].
                        klineList = fetchedList + currentList
                    }
                }

                override fun onFailure(error: ResponseError) {
                    if (currentRequestId == requestId)
                        ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    // A stale generation must not clear isLoading or chain pages for the newer
                    // one.
                    if (currentRequestId != requestId) return
                    isLoading = false
                    Logger.logDebug(
                        TAG, "fetching CoinPeriodKLineData End, requestId=$currentRequestId"
                    )
                    if (needRequestNextPage)
                        requestData(false)
                }
            })
    }

    /**
     * Key into the quote-change map; 0 to 5 map to fixed ranges, and any other value, including 6
     * or null, maps to "all".
     */
    private val periodKey: String
        get() = when (viewModel.periodData.value) {
            0 -> "one_day"
            1 -> "seven_day"
            2 -> "one_month"
            3 -> "three_month"
            4 -> "six_month"
            5 -> "one_year"
            else -> "all"
        }


    /**
     * Page start in seconds: periods 0 to 5 step back a fixed number of days, for example period 1
     * with toTimestamp 1,000,000 gives 1,000,000 − 604,800 = 395,200. Any other period starts at
     * earliestTs and needs non-null change data with that field set, or the !! throws.
     */
    private fun getStartTimestamp(toTimestamp: Long, changeData: CoinPeriodQuoteChangeData?) =
        when (viewModel.periodData.value) {
            0 -> toTimestamp - TimeUnit.DAYS.toSeconds(1)
            1 -> toTimestamp - TimeUnit.DAYS.toSeconds(7)
            2 -> toTimestamp - TimeUnit.DAYS.toSeconds(30)
            3 -> toTimestamp - TimeUnit.DAYS.toSeconds(90)
            4 -> toTimestamp - TimeUnit.DAYS.toSeconds(180)
            5 -> toTimestamp - TimeUnit.DAYS.toSeconds(365)
            else -> changeData!!.earliestTs!!.toLong()
        }

    /**
     * Point spacing sent to the API: 900 s for one day (96 points), 1 h for seven days (168), 3 h
     * for one month (240), and one day otherwise.
     */
    private val intervalSeconds
        get() = when (viewModel.periodData.value) {
            0 -> TimeUnit.MINUTES.toSeconds(15)
            1 -> TimeUnit.HOURS.toSeconds(1)
            2 -> TimeUnit.HOURS.toSeconds(3)
            else -> TimeUnit.DAYS.toSeconds(1)
        }

    private fun bindTabClicks() {
        for (tab in periodTabs)
            tab.setOnClickListener {
                // A tab whose tag is not an Int throws here.
                viewModel.setPeriod (it.tag as Int)
            }
    }

    private fun onScrolledToEnd(periodType: Long) {
        // Scrolling loads more only when no page is in flight, the map is present and the period
        // is not 6.
        if (!isLoading && viewModel.coinPeriodQuoteChanges != null &&
            viewModel.periodData.value != 6
        ) {
            Logger.logDebug(TAG, "Load more triggered by user scroll")
            requestData(false)
        }
    }

    private fun updateOneDayRate() {
        val changeData = viewModel.coinPeriodQuoteChanges
        if (changeData.isNullOrEmpty()) return

        if (viewModel.marketTypeData.value != MarketType.SPOT) return
        val rateText = viewModel.changeRateTextData.value ?: return
        // Only the view tagged "one_day" is replaced, and only when the map is non-empty, the
        // market is spot and rate text exists.
        changeRateViews.find { it.tag == "one_day" }?.run {
            setChangeRateText(this, rateText)
        }
    }

    private fun setChangeRateText(textView: TextView, changeRate: String?) {
        textView.setTextColor(changeRate.getValueColor(context))
        textView.text = changeRate.formatStringOrDash {
            formatPercent(it)
        }
    }

    /**
     * Reapplies tab styles and reloads the current period from its first page, subject to the same
     * offline check.
     */
    fun refresh() {
        updateTabSelection()
    }

}
