/*
 * Drives a collapsible candlestick chart for the current perpetual market. It loads candle pages
 * over HTTP, folds live deal events into the last candles, and appends a candle on a timer when an
 * interval boundary passes. Market changes from the view model, interval tab clicks, expanding the
 * panel, show and resetAndReload all end in reloadKLine. That method computes a time window and
 * calls fetchKLineData, whose successful result goes through applyKLineData to fill the adapter
 * and start the timer. Deal events are ignored until a fetch has succeeded, and the buffered deals
 * are replayed after every successful fetch. Collapsing, hiding or onDestroy stop the timer.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeKlineFloatingViewBinding
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.KLineSettingBean
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.JsonArray
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class PerpetualKLineController(
    private val context: Context,
    private val binding: IncludeKlineFloatingViewBinding,
    private val fragment: BaseRefreshFragment,
    private val viewModel: PerpetualTransactionViewModel,
) {
    companion object {}

    private var chartAdapter: KLineAdapter? = null
    private var marketInfo: PerpetualMarketInfo? = null
    private var klineSetting: KLineSettingBean? = null

    /**
     * Bounds of the most recent request window, in epoch seconds; endTime is also the anchor
     * reloadKLine subtracts from when computing startTime.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Gates onDealUpdate; cleared by every full reload and set again only when a fetch for the
     * current market and interval succeeds.
     */
    private var initialDataLoaded = false
    /**
     * Server time captured just before the last successful request; deals older than this are
     * assumed to be in the fetched candles already and are skipped.
     */
    private var lastFetchTime: Long = 0
    private var refreshDisposable: Disposable? = null
    private var tabIntervalOrdinal: Int = 0
    /**
     * Candle length in seconds for the selected tab; 0 means the saved setting has not been
     * applied yet, which reloadKLine checks for.
     */
    private var interval: Int = 0
    /**
     * Up to 100 deals kept from the first event after a reset, replayed onto the chart after each
     * fetch.
     */
    private val dealItems = mutableListOf<DealItem>()
    /**
     * When true, the next matching deal event replaces dealItems instead of being applied
     * incrementally.
     */
    private var needsDealReset = false

    /**
     * The adapter must exist before any listener or the market observer can trigger reloadKLine,
     * so initChart runs first.
     */
    init {
        initChart()
        needsDealReset = true

        viewModel.marketInfoSource.observe(fragment) {
            onMarketChanged(it)
        }

        binding.arrowImage.setOnSafeClick { toggleFloatingView() }
        binding.klineChartText.setOnSafeClick { toggleFloatingView() }

        binding.chartTabLayout.setOnTabClickListener { tabOrdinal, intervalValue ->
            onIntervalTabSelected(tabOrdinal, intervalValue)
        }

        // Scrolling to the oldest candle requests the page before it (parseOnly = true), which is
        // prepended rather than replacing data.
        binding.klineChartView.setLoadMoreListener { _ ->
            reloadKLine(true)
        }

        binding.klineChartView.setValueFormatter(KLineText.textFormatter)
    }

    /**
     * Collapsing stops the append timer; expanding forces a full reload and arms a fresh deal
     * buffer, since deals were ignored while the chart was gone.
     */
    private fun toggleFloatingView() {
        if (binding.klineChartView.isVisible) {
            binding.klineChartView.isVisible = false
            binding.chartTabLayout.isVisible = false
            binding.klineChartText.isVisible = true
            binding.arrowImage.setImageResource(R.drawable.ic_uniform_stroke_arrow_up_s24)
            cancelRefresh()
        } else {
            binding.klineChartView.isVisible = true
            binding.chartTabLayout.isVisible = true
            binding.klineChartText.isVisible = false
            binding.arrowImage.setImageResource(R.drawable.ic_uniform_stroke_arrow_down_s24)
            needsDealReset = true // allow full deal history reload on next event after toggle
            reloadKLine(false)
        }
    }

    /**
     * Applies the saved interval tab only when a setting exists; otherwise interval keeps its
     * current value.
     */
    private fun loadKLineSetting() {
        KLineDataUtil.getKLineSetting()?.let {
            klineSetting = it
            tabIntervalOrdinal = it.tabIntervalOrdinal
            interval = KLineInterval.getInterval(tabIntervalOrdinal)
            binding.chartTabLayout.setIntervalOrdinal(tabIntervalOrdinal)
        }
    }

    /**
     * If the chosen ordinal is not among the saved tab ordinals, it overwrites the last one; e.g.
     * list [1, 3, 5] with ordinal 7 becomes [1, 3, 7].
     */
    private fun saveTabInterval(ordinal: Int) {
        klineSetting?.apply {
            tabIntervalOrdinal = ordinal
            if (!tabIntervalOrdinalList.contains(ordinal)) {
                tabIntervalOrdinalList = tabIntervalOrdinalList.toMutableList().also { it[it.size - 1] = ordinal }
            }
            KLineDataUtil.saveKLineSetting(this)
        }
    }

    /**
     * Reserves 32dp in the view model's layout before loading, and hide resets it to 0.
     */
    private fun show() {
        binding.root.isVisible = true
        viewModel.setDisplayType(32.pxFromDpInt())
        loadKLineSetting()
        reloadKLine(false)
    }

    /**
     * Restarts the timer: the first tick comes after delaySeconds, then one tick every interval
     * seconds, each handled on the main thread.
     */
    private fun scheduleRefresh(delaySeconds: Long) {
        if (refreshDisposable?.let { !it.isDisposed } == true) {
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
        if (refreshDisposable == null) {
            refreshDisposable = Observable
                .interval(delaySeconds, interval.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { appendLatestCandle(it) }
        }
    }

    /**
     * The tick count argument is unused; each tick adds at most one candle, derived from the
     * current last candle. E.g. last timestamp 1000, interval 60, server time 1065: delta 65 ≥ 60,
     * so a rescaled candle is appended.
     */
    private fun appendLatestCandle(seconds: Long) {
        val adapter = chartAdapter ?: return
        if (adapter.count > 0) {
            val lastKLineEntry = adapter.getItem(adapter.count - 1) as KLineEntry
            val timestamp = lastKLineEntry.timestamp
            val serverTimeSeconds = TimeUtils.getServerTimeSeconds().toString()
            // Month lengths vary, so monthly candles are compared by calendar month instead of by
            // a fixed number of seconds.
            if (interval != KLineInterval.ONE_MONTH.interval) {
                val delta = DecimalUtils.subtract(serverTimeSeconds, timestamp).toPlainString()
                if (DecimalUtils.compareTo(serverTimeSeconds, timestamp) >= 0
                    && DecimalUtils.compareTo(delta, interval.toString()) >= 0
                ) {
                    val newCandle = KLineDataUtil.rescaleCandle(lastKLineEntry, interval)
                    adapter.insert(adapter.count, newCandle)
                }
            } else if (!TimeUtils.isSameMonth(timestamp.toLong(), serverTimeSeconds.toLong())) {
                val newCandle = KLineDataUtil.createCandleAtPrice(
                    lastKLineEntry,
                    serverTimeSeconds,
                    interval,
                )
                adapter.insert(adapter.count, newCandle)
            }
        }
    }

    private fun cancelRefresh() {
        if (refreshDisposable?.let { !it.isDisposed } == true) {
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
    }

    /**
     * Sends the window request; the result is applied only while the market and interval it was
     * made for are still selected.
     */
    private fun fetchKLineData(
        marketName: String,
        from: Long,
        to: Long,
        interval: Int,
        parseOnly: Boolean,
    ) {
        // Captured before the request so that deals arriving while it is in flight are not dropped
        // by the lastFetchTime filter.
        val localTime = TimeUtils.getServerTimeSeconds()

        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchPerpetualKLineData(marketName, from, to, interval),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(result: HttpResult<JsonArray>) {
                    // A newer market or tab selection may have started another request; a late
                    // response for the old one is discarded.
                    if (marketInfo?.name != marketName || interval != this@PerpetualKLineController.interval) return
                    binding.klineChartView.setMainDrawLine(tabIntervalOrdinal == KLineInterval.TIME.ordinal)
                    applyKLineData(result.data, parseOnly)
                    lastFetchTime = localTime
                    initialDataLoaded = true
                    // Re-applies buffered deals newer than the fetch start, because the fetched
                    // candles do not include them.
                    updateChartWithDeals(dealItems)
                }

                override fun onFailure(error: ResponseError) {
                    if (marketInfo?.name != marketName) return
                    ToastUtils2.show(error.message)
                    binding.klineChartView.setLoadingFailed()
                }
            }
        )
    }

    /**
     * Validates the JSON series, then either replaces the chart data and schedules appends
     * (parseOnly false) or prepends an older page (parseOnly true).
     */
    private fun applyKLineData(data: JsonArray?, parseOnly: Boolean) {
        if (data == null || data.size() == 0) {
            binding.klineChartView.hideLoading()
            return
        }

        val firstSeries = data[0].asJsonArray
        if (firstSeries == null || firstSeries.size() == 0) {
            binding.klineChartView.setNoMoreData()
            return
        }

        // With more than two series, the first two timestamps must be exactly interval apart,
        // except for monthly and three-month candles whose spacing varies; otherwise the page is
        // treated as the end of data.
        if (data.size() > 2) {
            val secondSeries = data[1].asJsonArray
            if (secondSeries == null || secondSeries.size() == 0) {
                binding.klineChartView.setNoMoreData()
                return
            }
            val firstTimestamp = firstSeries[0].asLong
            val secondTimestamp = secondSeries[0].asLong
            if (interval != KLineInterval.ONE_MONTH.interval &&
                interval != KLineInterval.THREE_MONTH.interval &&
                (secondTimestamp - firstTimestamp != interval.toLong())
            ) {
                binding.klineChartView.setNoMoreData()
                return
            }
        }

        var items = KLineDataUtil.parseKLineCandles(data, interval)
        if (!parseOnly) {
            binding.klineChartView.setScrollToEndColumn(true)
            chartAdapter?.setData(items)
            binding.klineChartView.refreshData()
            // 300 matches the window size reloadKLine requests; the load-more indicator stays only
            // while the adapter holds fewer candles.
            if ((chartAdapter?.count ?: 0) < 300) binding.klineChartView.hideLoading()
            else binding.klineChartView.setNoMoreData()
            if (items.isNotEmpty()) {
                val latestTime = items[items.size - 1].timestamp
                val localTime = TimeUtils.getServerTimeSeconds().toString()
                // Timer delay is the time until the next candle starts; e.g. latest 1000, interval
                // 60, server time 1030 gives next 1060 and a delay of 30 seconds.
                val nextCandleTime = DecimalUtils.add(latestTime, interval.toString()).toPlainString()
                val delaySeconds = DecimalUtils.subtract(nextCandleTime, localTime).toPlainString().toLong()
                scheduleRefresh(delaySeconds)
            }
        } else {
            // Older pages go to the front; further loading stops once the adapter reaches 30000
            // candles.
            chartAdapter?.prependData(items)
            if ((chartAdapter?.count ?: 0) < 30000) binding.klineChartView.hideLoading()
            else binding.klineChartView.setNoMoreData()
        }
    }

    private fun initChart() {
        chartAdapter = KLineAdapter()
        binding.klineChartView.apply {
            setAdapter(chartAdapter)
            setDateTimeFormatter(KLineDateFormatter())
            setGridRows(4)
            setGridColumns(5)
            setIsChineseLanguage(LanguageUtils.isChinese())
            setTextTypeface(FontUtils.getMediumTypeface(this@PerpetualKLineController.context))
            chartAdapter?.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
        }
    }

    /**
     * Clears the chart right away so candles of the previous market are not shown while the new
     * one loads.
     */
    private fun onMarketChanged(marketInfo: PerpetualMarketInfo) {
        this.marketInfo = marketInfo
        binding.klineChartText.text = context.getString(
            R.string.kline_floating_window_chart,
            marketInfo.name
        )
        binding.klineChartView.clearData()
        reloadKLine(false)
    }

    private fun onIntervalTabSelected(tabOrdinal: Int, intervalValue: Int) {
        binding.klineChartView.clearData()
        this.tabIntervalOrdinal = tabOrdinal
        this.interval = intervalValue
        binding.klineChartView.showLoading()
        reloadKLine(false)
        KLineDataUtil.reportIntervalChoice(tabOrdinal)
        saveTabInterval(tabIntervalOrdinal)
    }

    /**
     * Does nothing while the panel or chart is gone, or before any market info has arrived.
     */
    fun reloadKLine(parseOnly: Boolean) {
        if (binding.root.isGone || binding.klineChartView.isGone) return
        if (interval == 0) loadKLineSetting()
        marketInfo?.apply {
            binding.klineChartView.showLoading()
            binding.klineChartView.setScaleDecimal(moneyPrec)
            if (parseOnly) {
                val adapter = chartAdapter
                if (adapter != null && adapter.count > 0 && adapter.getItem(0) != null) {
                    // The older page ends one interval before the earliest loaded candle, so that
                    // candle is not fetched twice.
                    endTime = (adapter.getItem(0) as KLineEntry).timestamp.toLong() - interval
                }
            } else {
                initialDataLoaded = false
                binding.klineChartView.clearData()
                // A full load ends at the device clock in seconds, not at server time.
                endTime = System.currentTimeMillis() / 1000
            }
            // The window spans 300 candles; e.g. interval 60 and endTime 100000 give startTime
            // 100000 − 60 × 299 = 82060.
            val calculatedStartTime = endTime - interval.toLong() * (300 - 1)
            val requestedStartTime = if (interval == KLineInterval.THREE_MONTH.interval) null else calculatedStartTime
            // Three-month candles are requested from 1 instead of a computed start.
            startTime = requestedStartTime ?: 1L
            fetchKLineData(name, startTime, endTime, interval, parseOnly)
        }
    }

    /**
     * Walks the list from its last element to its first, so deals are applied in reverse list
     * order. A deal at or after the last candle updates it, or starts a new candle once a full
     * interval has passed. A deal just before the last candle updates the previous one. Anything
     * else triggers a full reload.
     */
    @Synchronized
    private fun updateChartWithDeals(dealList: List<DealItem>?) {
        if (dealList == null) return
        for (i in dealList.size - 1 downTo 0) {
            val item = dealList[i]
            val price = item.price
            val formattedTime = DecimalUtils.toPlainStringSafe(floor(item.time).toString())
            // Deal time is floored to whole seconds before comparing against lastFetchTime.
            if (DecimalUtils.compareTo(lastFetchTime.toString(), formattedTime) > 0) continue
            // No candles to attach to yet, so a full reload is requested and the deal is left for
            // the replay after that fetch.
            if (chartAdapter == null || chartAdapter?.count ?: 0 <= 0) {
                reloadKLine(false)
                continue
            }
            val lastCandle = chartAdapter!!.getItem(chartAdapter!!.count - 1) as KLineEntry
            val lastTimestamp = lastCandle.timestamp
            if (interval == KLineInterval.ONE_MONTH.interval) {
                if (TimeUtils.isSameMonth(lastTimestamp.toLong(), formattedTime.toLong())) {
                    chartAdapter!!.replace(
                        chartAdapter!!.count - 1,
                        KLineDataUtil.updateCandle(lastCandle, price, "1", true)
                    )
                } else {
                    val newCandle = KLineDataUtil.createCandleAtPrice(lastCandle, formattedTime, interval)
                    chartAdapter!!.insert(
                        chartAdapter!!.count,
                        KLineDataUtil.updateCandle(newCandle, price, "1", true)
                    )
                }
            } else {
                if (DecimalUtils.compareTo(formattedTime, lastTimestamp) >= 0) {
                    val diff = DecimalUtils.subtract(formattedTime, lastTimestamp).toPlainString()
                    // E.g. last candle at 1200, interval 60: a deal at 1230 (diff 30) updates it,
                    // while a deal at 1265 (diff 65) starts a new candle.
                    if (DecimalUtils.compareTo(diff, interval.toString()) < 0) {
                        chartAdapter!!.replace(
                            chartAdapter!!.count - 1,
                            KLineDataUtil.updateCandle(lastCandle, price, "1", true)
                        )
                    } else if (DecimalUtils.compareTo(diff, interval.toString()) >= 0) {
                        val newCandle = KLineDataUtil.rescaleCandle(lastCandle, interval)
                        chartAdapter!!.insert(
                            chartAdapter!!.count,
                            KLineDataUtil.updateCandle(newCandle, price, "1", true)
                        )
                    }
                } else {
                    // E.g. last candle at 1200, interval 60: a deal at 1170 (diff 30) updates the
                    // second-to-last candle, while a deal at 1100 (diff 100) forces a reload.
                    val diff = DecimalUtils.subtract(lastTimestamp, formattedTime).toPlainString()
                    if (chartAdapter!!.count > 1 && DecimalUtils.compareTo(diff, interval.toString()) < 0) {
                        val prevCandle = chartAdapter!!.getItem(chartAdapter!!.count - 2) as KLineEntry
                        chartAdapter!!.replace(
                            chartAdapter!!.count - 2,
                            KLineDataUtil.updateCandle(prevCandle, price, "1", true)
                        )
                    } else {
                        reloadKLine(false)
                    }
                }
            }
        }
    }

    /**
     * Only events for the selected market with at least one deal are used, and only once data is
     * loaded and the chart is shown.
     */
    fun onDealUpdate(event: PerpetualDealUpdateEvent) {
        if (!initialDataLoaded) return
        if (binding.root.isGone || binding.klineChartView.isGone) return
        val dealList = event.dealList
        val eventMarket = event.market
        if (!StringMaskUtils.isNullOrEmpty(eventMarket) && eventMarket == marketInfo?.name && CollectionUtils.isNotEmpty(dealList)) {
            if (needsDealReset) {
                dealItems.clear()
                dealItems.addAll(dealList.orEmpty())
                needsDealReset = false
                // Reversing the copy and then trimming from index 100 keeps the last 100 deals of
                // the event's list. Because updateChartWithDeals iterates backwards, the kept
                // deals are applied in the event's original order.
                dealItems.reverse()
                if (dealItems.size > 100) {
                    for (i in dealItems.size - 1 downTo 100) dealItems.removeAt(i)
                }
                updateChartWithDeals(dealItems)
            } else {
                // Reversed for the same reason, so incremental events are also applied in their
                // original order; they are not added to dealItems.
                updateChartWithDeals(dealList.orEmpty().reversed())
            }
        }
    }

    fun onDestroy() = cancelRefresh()

    fun refreshVisibility() {
        if (KLineDataUtil.isKLineFloatWindowEnabled()) show() else hide()
    }

    /**
     * Arms a fresh deal buffer so the next event repopulates it after the full reload.
     */
    fun resetAndReload() {
        needsDealReset = true
        reloadKLine(false)
    }

    /**
     * Stops the timer as well, since appending candles to a hidden chart has no use.
     */
    private fun hide() {
        binding.root.isVisible = false
        viewModel.setDisplayType(0)
        cancelRefresh()
    }
}
