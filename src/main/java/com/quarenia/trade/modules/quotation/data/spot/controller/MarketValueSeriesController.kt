/*
 * Draws a market-value history line chart for the period picked in a radio group and for the
 * market picked from a popup list. Fetched series are cached per period length in days. Each
 * cached entry is a list of single-key maps from a market name to rows of string columns. A period
 * change or a market pick calls refresh, which draws from the cache when that period is held and
 * otherwise fetches it, stores a non-empty result and redraws when the request finishes. The
 * popup's entries are the market keys of the series cached for the current period.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.modules.quotation.data.spot.helper.QuotationSpotChartHelper
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.asContext
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.pxFromDpIntSystem
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.github.mikephil.charting.charts.LineChart
import com.trello.rxlifecycle2.LifecycleProvider

class MarketValueSeriesController(
    private val lifecycleProvider: LifecycleProvider<*>,
    view: NestedScrollView?,
    private val marketText: TextView,
    private val periodGroup: RadioGroup,
    chart: LineChart
) {
    private val chartHelper: QuotationSpotChartHelper
    private val context: Context?

    private val historyCache = mutableMapOf<Int, List<Map<String, List<List<String>>>>>()

    init {
        // An activity is used as its own context; a fragment's context can be null, which later
        // steps handle; any other provider falls back to the application context.
        context = when (lifecycleProvider) {
            is BaseActivity -> lifecycleProvider as Context
            is BaseRefreshFragment -> (lifecycleProvider as BaseRefreshFragment).context
            else -> AppContext.appContext()
        }
        // The chart helper always gets a non-null context because of the application-context
        // fallback.
        chartHelper = QuotationSpotChartHelper(context ?: AppContext.appContext(), view, chart)
        periodGroup.setOnCheckedChangeListener { group, checkedId -> onPeriodChecked(group, checkedId) }
        val container = marketText.parent as ViewGroup
        // Unlike the field above, this has no application-context fallback, so for other providers
        // showMarketPopup returns early and no popup is shown.
        val ctx = when (lifecycleProvider) {
            is BaseActivity -> lifecycleProvider as Context
            is BaseRefreshFragment -> (lifecycleProvider as BaseRefreshFragment).context
            else -> null
        }
        container.setOnSafeClick { showMarketPopup(ctx, container) }
    }

    /**
     * The group and id are ignored; refresh reads the newly checked button through getPeriodDays.
     */
    private fun onPeriodChecked(group: RadioGroup, checkedId: Int) {
        refresh()
    }

    private fun showMarketPopup(context: Context?, anchorView: ViewGroup) {
        if (context == null) return
        val menu = getMarketNames()
        val popup = ListSelectorPopWindow.Builder(context, menu)
            .setOnItemClickListener { i, s -> onMarketSelected(i, s) }
            .setMinWidth(120.pxFromDpInt())
            .setHeight(260.pxFromDpInt())
            .setTextSize(14.pxFromDpIntSystem())
            .setGravity(Gravity.CENTER)
            .build()
        // In right-to-left layouts the x offset is minus the anchor's measured width; otherwise it
        // is 0.
        popup.showAsDropDown(
            anchorView,
            if (anchorView.isRtl()) -anchorView.measuredWidth else 0,
            0
        )
    }

    /**
     * Passing clear drops the series of every period, so the current period is fetched again.
     */
    fun refresh(clear: Boolean = false) {
        if (clear) historyCache.clear()
        if (historyCache.containsKey(getPeriodDays())) {
            updateChart()
        } else {
            loadHistory()
        }
    }
    
    /**
     * Each map contributes its first key. "ALL" is shown as the localized string, or an empty
     * string with no context. With nothing cached for the period, the list is just "ALL".
     */
    private fun getMarketNames(): List<String> {
        return historyCache[getPeriodDays()]
            ?.map { item ->
                val key = item.keys.first()
                if (key == "ALL")
                    lifecycleProvider.asContext()?.getString(R.string.all) ?: ""
                else
                    key
            }
            ?: listOf("ALL")
    }
    
    /**
     * Index 0 is mapped back to the "ALL" key because the popup shows a localized label for it,
     * not the key.
     */
    private fun onMarketSelected(index: Int, value: String) {
        selectedMarket = if (index == 0) "ALL" else value
        refresh()
    }

    /**
     * Writing this also updates the market label, showing the localized string for "ALL" or the
     * market name otherwise.
     */
    var selectedMarket = "ALL"
        set(value) {
            field = value
            marketText.text = if (value == "ALL")
                lifecycleProvider.asContext()?.getString(R.string.all)
            else
                value
        }

    /**
     * Draws the first map holding selectedMarket. If no map holds it, the first map's first key
     * becomes the selection. The cache stores only non-empty lists, so series[0] has an element.
     */
    private fun updateChart() {
        val series = historyCache[getPeriodDays()]
        if (series == null) {
            chartHelper.setChartData("", emptyList())
            return
        }

        series.forEach {
            // Markets other than "ALL" pass the first map's first series as an extra argument to
            // the helper.
            if (it.containsKey(selectedMarket)) {
                if (selectedMarket == "ALL") {
                    val title = lifecycleProvider.asContext()?.getString(R.string.total_market_value)
                    chartHelper.setChartData(title ?: "", it[selectedMarket]!!)
                } else {
                    val title = lifecycleProvider.asContext()
                        ?.getString(R.string.market_value_pref_placeholder, selectedMarket)
                    chartHelper.setChartData(title ?: "", it[selectedMarket]!!, series[0].values.first())
                }
                return
            }
        }

        // Assigning selectedMarket here also relabels the market text to the fallback market.
        series[0].run {
            selectedMarket = keys.first()
            val title = lifecycleProvider.asContext()?.getString(R.string.total_market_value)
            chartHelper.setChartData(title ?: "", values.first())
        }
    }
    
    /**
     * An unknown or unchecked id yields 360. For example, checkedRadioButtonId is -1 when nothing
     * is checked, which gives 360.
     */
    fun getPeriodDays(): Int {
        return when (periodGroup.checkedRadioButtonId) {
            R.id.rb_history_market_value_7d -> 7
            R.id.rb_history_market_value_1m -> 30
            R.id.rb_history_market_value_3m -> 90
            R.id.rb_history_market_value_6m -> 180
            R.id.rb_history_market_value_1y -> 360
            R.id.rb_history_market_value_all -> 1000
            else -> 360
        }
    }

    /**
     * This is the inverse of getPeriodDays: 360 and any unmatched value select the one-year
     * button. Checking a new button fires the listener set in init, which refreshes.
     */
    fun setPeriodDays(periodDays: Int) {
        val id = when (periodDays) {
            7 -> R.id.rb_history_market_value_7d
            30 -> R.id.rb_history_market_value_1m
            90 -> R.id.rb_history_market_value_3m
            180 -> R.id.rb_history_market_value_6m
            1000 -> R.id.rb_history_market_value_all
            else -> R.id.rb_history_market_value_1y
        }
        periodGroup.check(id)
    }

    private fun loadHistory() {
        // The period is captured at request time, so the response is cached under the period it
        // was asked for even if the selection changes meanwhile.
        val periodDays = getPeriodDays()
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchQuotesCirculationSeries(periodDays, null),
            object : CommonObserver<HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>>() {
                override fun onSuccess(result: HttpResult<MutableList<MutableMap<String, MutableList<MutableList<String>>>>>?) {
                    // Null or empty data is not cached, so the next refresh fetches again.
                    result?.data?.takeIf { it.isNotEmpty() }?.let {
                        historyCache[periodDays] = it
                    }
                }

                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                }

                override fun onFinish() {
                    // This draws for the period checked now, which may differ from periodDays;
                    // with no cached entry the chart is cleared.
                    updateChart()
                }
            }
        )
    }
}
