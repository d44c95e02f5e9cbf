/*
 * Shows turnover history as a line chart for a period chosen in a radio group, with a popup that
 * picks which series is plotted. A range change calls loadData, which renders the cached series
 * for the period's day count or fetches them. A fetch caches non-empty results and renders on
 * finish. Each response is a list of maps whose first key names a series, with the total under the
 * key ALL. renderCachedData draws by selectedFilterLabel and falls back to the first series when
 * the period lacks that name.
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

/**
 * Controller for the turnover history section.
 *
 * Owns:
 * - Period selector (RadioGroup + popup)
 * - Data fetching and caching
 * - Chart rendering via QuotationSpotChartHelper
 */
class TurnoverHistoryController(
    private val lifecycleProvider: LifecycleProvider<*>,
    scrollView: NestedScrollView?,
    private val turnoverText: TextView,
    private val rangeGroup: RadioGroup,
    chart: LineChart,
) {

    /**
     * Does all chart drawing. It receives a title, the selected rows and, for a non-total series,
     * the first series' rows.
     */
    private val chartHelper: QuotationSpotChartHelper

    /** Cache: days -> series list (each series is a Map of key -> List<List<String>>). */
    private val dataCache = mutableMapOf<Int, List<Map<String, List<List<String>>>>>()

    /** Currently selected series key ("ALL" for the total). */
    var selectedFilterLabel: String = "ALL"
        /**
         * Changes only through selectFilter, which also updates the visible label.
         */
        private set

    /**
     * Resolved at construction. For a fragment host, requireContext throws if the fragment is not
     * yet attached; other hosts fall back to the application context.
     */
    private val context: Context? = when (lifecycleProvider) {
        is BaseActivity -> lifecycleProvider as Context
        is BaseRefreshFragment -> lifecycleProvider.requireContext()
        else -> AppContext.getContext()
    }

    init {
        chartHelper = QuotationSpotChartHelper(
            context ?: AppContext.getContext(),
            scrollView,
            chart,
        )

        // Each change of checked button reloads for the new period and keeps the current filter;
        // renderCachedData resets the filter if the new period lacks that series.
        rangeGroup.setOnCheckedChangeListener { _, _ -> onRangeChanged() }

        // The popup only opens for an activity or fragment host.
        val popupContext: Context? = when (lifecycleProvider) {
            is BaseActivity -> lifecycleProvider as Context
            is BaseRefreshFragment -> lifecycleProvider.context
            else -> null
        }
        (turnoverText.parent as ViewGroup).let { p ->
            p.setOnSafeClick {
                // Without an activity or fragment host, the click does nothing.
                showPeriodPopup(popupContext ?: return@setOnSafeClick, p)
            }
        }
    }

    // ---- Event handlers ----

    private fun onRangeChanged() {
        loadData()
    }

    private fun showPeriodPopup(context: Context, anchor: ViewGroup) {
        // Labels come from whatever is cached for the current period, so before the first
        // successful fetch the popup offers only ALL.
        val items = buildPeriodLabels()
        // In RTL layouts the dropdown's x offset is minus the anchor's measured width.
        ListSelectorPopWindow.Builder(context, items)
            .setOnItemClickListener { position, label ->
                onPeriodSelected(position, label)
            }
            .setMinWidth(pxFromDpInt(120))
            .setHeight(pxFromDpInt(260))
            .setTextSize(pxFromDpIntSystem(14))
            .setGravity(Gravity.CENTER)
            .build()
            .showAsDropDown(anchor, if (anchor.isRtl) -anchor.measuredWidth else 0, 0)
    }

    private fun onPeriodSelected(position: Int, label: String) {
        // Position 0 is mapped back to the key ALL because its shown label may be the localized
        // string; this treats the first series as the total.
        selectFilter(if (position == 0) "ALL" else label)
        // Usually re-renders from cache with the new filter, since the labels were built from that
        // cache.
        loadData()
    }

    private fun buildPeriodLabels(): List<String> {
        val key = getPeriodDays()
        val series = dataCache[key]
        return if (series != null) {
            series.map { item ->
                val name = item.keys.first()
                // Only the total's key is localized; with no context it becomes an empty string.
                if (name == "ALL") lifecycleProvider.asContext()?.getString(R.string.all) ?: ""
                else name
            }
        } else {
            mutableListOf("ALL")
        }
    }

    // ---- Data fetching ----

    private fun fetchData() {
        // days is captured, so the result is cached under the requested period even if the
        // selection changes before the response arrives.
        val days = getPeriodDays()
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchQuotesDealSeries(days, null),
            object : CommonObserver<HttpResult<List<Map<String, List<List<String>>>>>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                // Renders for the period selected when the request finishes, which may differ from
                // days.
                override fun onFinish() {
                    renderCachedData()
                }

                override fun onSuccess(model: HttpResult<List<Map<String, List<List<String>>>>>?) {
                    // Null or empty data is not cached, so the next loadData fetches this period
                    // again; after a failure the chart shows what is cached, or nothing.
                    model?.data?.takeIf { it.isNotEmpty() }?.let {
                        dataCache[days] = it
                    }
                }
            },
        )
    }

    private fun renderCachedData() {
        val dataList = dataCache[getPeriodDays()]
        if (dataList != null) {
            // For ALL, the matching series is plotted alone under the total-turnover title;
            // otherwise the chosen series is plotted with the first series' first rows as a third
            // argument.
            for (item in dataList) {
                if (item.containsKey(selectedFilterLabel)) {
                    if (selectedFilterLabel == "ALL") {
                        chartHelper.setChartData(
                            lifecycleProvider.asContext()?.getString(R.string.total_turnover) ?: "",
                            item[selectedFilterLabel]!!,
                        )
                    } else {
                        chartHelper.setChartData(
                            lifecycleProvider.asContext()?.getString(
                                R.string.turnover_pref_placeholder,
                                selectedFilterLabel
                            ) ?: "",
                            item[selectedFilterLabel]!!,
                            dataList.first().values.first(),
                        )
                    }
                    // Stops at the first match, so the same key in a later map is ignored.
                    return
                }
            }
            // No series has the key, for example a name picked under one period that another
            // period's data lacks: the first series is selected and drawn under the total title.
            val item = dataList.first()
            selectFilter(item.keys.first())
            chartHelper.setChartData(
                lifecycleProvider.asContext()?.getString(R.string.total_turnover) ?: "",
                item.values.first(),
            )
        } else {
            // With nothing cached for this period, the chart gets an empty title and no rows.
            chartHelper.setChartData("", emptyList<List<String>>())
        }
    }

    // ---- Public API ----

    /** Reloads turnover data. If [clear] is true, discards all cached data. */
    fun loadData(clear: Boolean = false) {
        if (clear) dataCache.clear()
        // A cached period renders at once with no request; only clear forces a refetch of periods
        // already loaded.
        if (dataCache.containsKey(getPeriodDays())) {
            renderCachedData()
        } else {
            fetchData()
        }
    }

    /** Returns the number of days for the currently selected range. */
    fun getPeriodDays(): Int = when (rangeGroup.checkedRadioButtonId) {
        // The all-time range is requested as 1000 days and a year as 360; with no button checked,
        // 30 days is used.
        R.id.rb_history_turnover_all -> 1000
        R.id.rb_history_turnover_1m -> 30
        R.id.rb_history_turnover_3m -> 90
        R.id.rb_history_turnover_6m -> 180
        R.id.rb_history_turnover_1y -> 360
        R.id.rb_history_turnover_7d -> 7
        else -> 30
    }

    /** Sets the selected series key and updates the label. */
    fun selectFilter(label: String) {
        selectedFilterLabel = label
        // The key ALL is shown as the localized all string, or as null text when there is no
        // context; other keys are shown as given.
        turnoverText.text = if (label == "ALL") {
            lifecycleProvider.asContext()?.getString(R.string.all)
        } else {
            label
        }
    }

    /** Selects a range radio button by days. */
    fun selectPeriod(days: Int) {
        // Inverse of getPeriodDays; any other day count selects the one-month button.
        val id = when (days) {
            1000 -> R.id.rb_history_turnover_all
            30 -> R.id.rb_history_turnover_1m
            90 -> R.id.rb_history_turnover_3m
            180 -> R.id.rb_history_turnover_6m
            360 -> R.id.rb_history_turnover_1y
            7 -> R.id.rb_history_turnover_7d
            else -> R.id.rb_history_turnover_1m
        }
        // RadioGroup notifies only when the checked id changes, so this triggers onRangeChanged
        // and a load only when a different button is chosen.
        rangeGroup.check(id)
    }
}
