/*
 * Drives the collapsible K-line chart window on the spot exchange screen, loading candles over
 * HTTP and keeping the newest one current from websocket trades. Each market change, tab change,
 * expand or show resets the chart and calls loadData, which computes a time window and hands it to
 * fetchKLineData; on success renderKLineData fills the adapter and arms a periodic timer that
 * appends empty candles as periods roll over. Trade events arrive through onDealUpdate and are
 * folded into the last candles by mergeDeals, but only after the first successful fetch sets
 * isReady. Scrolling to the left edge calls loadData(true) to prepend older pages.
 */
package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.event.DealUpdateEvent
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.KLineSettingBean
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 现货交易页 K 线悬浮窗控制器。
 *
 * 职责：
 * - 根据悬浮窗开关显隐悬浮窗（[updateVisibility]）
 * - 折叠/展开切换（[toggleExpanded]）
 * - K 线数据加载（[loadData]）：含 loadMore（向左历史翻页）和 reset 两种模式
 * - ws 成交实时合入最新 K 线（[onDealUpdate] → [mergeDeals]）
 * - 周期切换持久化（[saveTabInterval]）
 */
class SpotKLineController(
    private val context: Context,
    private val binding: FragmentSpotExchangeBinding,
    private val fragment: ExchangeSpotFragment,
    viewModel: ExchangeViewModel,
) {

    companion object {}

    /**
     * Market whose candles are shown; set by the view model observer and compared against each
     * response and trade event so stale results are dropped.
     */
    private var currentMarket: MarketInfoItem? = null
    private lateinit var chartAdapter: KLineAdapter

    private var klineSetting: KLineSettingBean? = null
    /**
     * Candle period in seconds; zero means no saved setting has been read yet, which loadData
     * checks to load it lazily.
     */
    private var intervalSeconds = 0
    private var intervalOrdinal = 0
    /**
     * Request window bounds in epoch seconds, recomputed on every loadData call.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * False from the start of a reset load until its response renders; while false onDealUpdate
     * discards trades.
     */
    private var isReady = false
    /**
     * Server time, in seconds, captured just before the last successful request; trades older than
     * this are assumed to be in the fetched candles and are skipped.
     */
    private var lastFetchTime: Long = 0

    private var refreshDisposable: Disposable? = null

    /**
     * Holds the trimmed first batch of trades so it can be merged again once the next fetch
     * succeeds.
     */
    private val pendingDeals = arrayListOf<DealItem>()
    /**
     * When true, the next non-empty trade event replaces pendingDeals instead of being merged
     * directly.
     */
    private var isFirstBatch = false

    init {
        initChart()
        isFirstBatch = true

        // Each market change clears the chart and does a full reload, which does nothing if the
        // window is hidden or collapsed.
        viewModel.marketInfoLiveData.observe(fragment) { item ->
            currentMarket = item
            val displayText = context.getString(
                R.string.kline_floating_window_chart,
                context.getString(R.string.slash_two_params, item.sellAssetType, item.buyAssetType)
            )
            binding.includeKlineView.tvKlineChart.text = displayText
            binding.includeKlineView.klineChartView.clearData()
            loadData(false)
        }

        binding.includeKlineView.ivArrow.setOnSafeClick {
            toggleExpanded()
        }

        binding.includeKlineView.tvKlineChart.setOnSafeClick {
            toggleExpanded()
        }

        // Switching the period clears the chart before reloading, then persists and reports the
        // chosen ordinal.
        binding.includeKlineView.klineChartTabLayout.setOnTabClickListener { ordinal, seconds ->
            binding.includeKlineView.klineChartView.clearData()
            intervalOrdinal = ordinal
            intervalSeconds = seconds

            binding.includeKlineView.klineChartView.showLoading()
            loadData(false)
            saveTabInterval(intervalOrdinal)
            KLineDataUtil.reportIntervalChoice(intervalOrdinal)
        }

        // Fired when the user scrolls to the oldest candle; loads the page just before it.
        binding.includeKlineView.klineChartView.setLoadMoreListener { loadData(true) }
        binding.includeKlineView.klineChartView.setSelectorPriceFormatter { price -> DecimalUtils.toSubscriptDecimal(price) }
    }

    /**
     * 折叠 ↔ 展开切换。
     */
    private fun toggleExpanded() {
        val kylineBinding = binding.includeKlineView
        if (kylineBinding.klineChartView.visibility == View.VISIBLE) {
            kylineBinding.klineChartView.visibility = View.GONE
            kylineBinding.klineChartTabLayout.visibility = View.GONE
            kylineBinding.tvKlineChart.visibility = View.VISIBLE
            kylineBinding.ivArrow.setImageResource(R.drawable.ic_uniform_stroke_arrow_up_s24)
            cancelRefresh()
        } else {
            kylineBinding.klineChartView.visibility = View.VISIBLE
            kylineBinding.klineChartTabLayout.visibility = View.VISIBLE
            kylineBinding.tvKlineChart.visibility = View.GONE
            kylineBinding.ivArrow.setImageResource(R.drawable.ic_uniform_stroke_arrow_down_s24)
            isFirstBatch = true
            loadData(false)
        }
    }

    /**
     * Restores the saved period ordinal and its seconds and syncs the tab selection; with no saved
     * setting the current values are left unchanged.
     */
    private fun loadKLineSetting() {
        val hasSetting = KLineDataUtil.getKLineSetting()
        if (hasSetting != null) {
            klineSetting = hasSetting
            intervalOrdinal = hasSetting.tabIntervalOrdinal
            intervalSeconds = KLineInterval.getInterval(intervalOrdinal)
            binding.includeKlineView.klineChartTabLayout.setIntervalOrdinal(intervalOrdinal)
        }
    }

    /**
     * Only writes when a setting was loaded; an ordinal not already in the visible tab list takes
     * the list's last slot before saving.
     */
    private fun saveTabInterval(intervalOrdinal: Int) {
        klineSetting?.let {
            it.tabIntervalOrdinal = intervalOrdinal
            if (!it.tabIntervalOrdinalList.contains(intervalOrdinal)) {
                it.tabIntervalOrdinalList = it.tabIntervalOrdinalList.toMutableList().also { list -> list[list.size - 1] = intervalOrdinal }
            }
            KLineDataUtil.saveKLineSetting(it)
        }
    }

    /**
     * 显示悬浮窗。
     */
    private fun show() {
        binding.includeKlineView.root.visibility = View.VISIBLE
        val lp = binding.swipeRefreshLayout.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = pxFromDpInt(32)
        binding.swipeRefreshLayout.layoutParams = lp
        loadKLineSetting()
        loadData(false)
    }

    /**
     * 根据 KLine 悬浮窗开关显隐悬浮窗。
     */
    fun updateVisibility() {
        if (KLineDataUtil.isKLineFloatWindowEnabled()) {
            show()
        } else {
            hide()
        }
    }

    /**
     * 重置首批标志并加载数据。
     */
    fun resetAndReload() {
        isFirstBatch = true
        loadData(false)
    }

    /**
     * Reverses show: removes the margin and stops the refresh timer.
     */
    private fun hide() {
        binding.includeKlineView.root.visibility = View.GONE
        val lp = binding.swipeRefreshLayout.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = 0
        binding.swipeRefreshLayout.layoutParams = lp
        cancelRefresh()
    }

    /**
     * Must run before any load because loadData and mergeDeals read chartAdapter, which is
     * lateinit.
     */
    private fun initChart() {
        chartAdapter = KLineAdapter()
        binding.includeKlineView.klineChartView.setAdapter(chartAdapter)
        binding.includeKlineView.klineChartView.setDateTimeFormatter(KLineDateFormatter())
        binding.includeKlineView.klineChartView.setGridRows(4)
        binding.includeKlineView.klineChartView.setGridColumns(5)
        binding.includeKlineView.klineChartView.setIsChineseLanguage(LanguageUtils.isChinese())
        binding.includeKlineView.klineChartView.setTextTypeface(FontUtils.getMediumTypeface(context))
        chartAdapter.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
    }

    /**
     * Skips silently while the window or chart is gone or no market is known; loadMore pages
     * backwards from the oldest candle, otherwise the window ends at the current device time.
     */
    fun loadData(loadMore: Boolean) {
        if (binding.includeKlineView.root.visibility == View.GONE ||
            binding.includeKlineView.klineChartView.visibility == View.GONE
        ) return

        if (intervalSeconds == 0) loadKLineSetting()

        val item = currentMarket ?: return
        binding.includeKlineView.klineChartView.showLoading()
        binding.includeKlineView.klineChartView.setScaleDecimal(item.buyAssetTypePlaces)
        if (loadMore) {
            // Ends the new page one period before the oldest loaded candle, e.g. oldest at 5000
            // with a 60s period gives endTime 4940, so the pages do not overlap.
            if (chartAdapter.count > 0 && chartAdapter.getItem(0) != null) {
                val item0 = (chartAdapter.getItem(0) as KLineEntry)
                endTime = item0.timestamp.toLong() - intervalSeconds
            }
        } else {
            // A reset invalidates live merging until the fresh data arrives.
            isReady = false
            binding.includeKlineView.klineChartView.resetScrollRange()
            endTime = System.currentTimeMillis() / 1000
        }
        // 每次最多请求 300 根 K 线
        startTime = endTime - intervalSeconds * 299

        // For this period the window is not bounded by 299 periods; the request starts at
        // timestamp 1.
        if (intervalSeconds == KLineInterval.THREE_MONTH.interval) {
            startTime = 1
        }

        fetchKLineData(item.market, startTime, endTime, intervalSeconds, loadMore)
    }

    private fun fetchKLineData(
        market: String,
        startTime: Long,
        endTime: Long,
        intervalSeconds: Int,
        loadMore: Boolean,
    ) {
        // Taken before the request is sent so trades during the round trip are not treated as
        // already included.
        val requestTime = TimeUtils.getServerTimeSeconds()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchExchangeKLineData(
                market, startTime, endTime, intervalSeconds
            ),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onFailure(e: ResponseError) {
                    // A response for a market that is no longer current is ignored, as is its
                    // error.
                    if (currentMarket?.market != market) return
                    ToastUtils2.showDefault(e.message)
                    binding.includeKlineView.klineChartView.hideLoading()
                }

                override fun onSuccess(httpResult: HttpResult<JsonArray>) {
                    if (currentMarket?.market != market) return
                    // The main chart is drawn as a line for the TIME interval and as candles
                    // otherwise.
                    binding.includeKlineView.klineChartView.setMainDrawLine(
                        intervalOrdinal == KLineInterval.TIME.ordinal
                    )
                    renderKLineData(httpResult.data, loadMore)
                    lastFetchTime = requestTime
                    isReady = true
                    // Replays the buffered first batch; entries older than the new lastFetchTime
                    // are skipped inside mergeDeals.
                    mergeDeals(pendingDeals)
                }
            }
        )
    }

    private fun renderKLineData(jsonArray: JsonArray?, loadMore: Boolean) {
        // An empty or missing response means no more history; an empty first candle or a failed
        // period check only hides the loading indicator and leaves the chart untouched.
        if (jsonArray == null || jsonArray.size() == 0) {
            binding.includeKlineView.klineChartView.setNoMoreData()
            return
        } else {
            val firstArray = jsonArray[0].asJsonArray
            if (firstArray == null || firstArray.size() == 0) {
                binding.includeKlineView.klineChartView.hideLoading()
                return
            }
            // 检查服务器是否返回了正确的 K 线周期
            if (jsonArray.size() > 2) {
                val firstArray1 = jsonArray[1].asJsonArray
                if (firstArray1 == null || firstArray1.size() == 0) {
                    binding.includeKlineView.klineChartView.hideLoading()
                    return
                }
                val firstTime = firstArray[0].asLong
                val secondTime = firstArray1[0].asLong
                val checkTime = if (intervalSeconds != KLineInterval.ONE_MONTH.interval &&
                    intervalSeconds != KLineInterval.THREE_MONTH.interval
                ) secondTime - firstTime else intervalSeconds.toLong()
                if (checkTime != intervalSeconds.toLong()) {
                    binding.includeKlineView.klineChartView.hideLoading()
                    return
                }
            }
        }

        val dataList = KLineDataUtil.parseKLineCandles(jsonArray, intervalSeconds)

        // A reset replaces all data and scrolls to the newest candle; a page shorter than 300
        // candles means history is exhausted.
        if (!loadMore) {
            binding.includeKlineView.klineChartView.setScrollToEndColumn(true)
            chartAdapter.setData(dataList)
            binding.includeKlineView.klineChartView.refreshData()
            if (chartAdapter.count < 300) {
                binding.includeKlineView.klineChartView.setNoMoreData()
            } else {
                binding.includeKlineView.klineChartView.hideLoading()
            }

            // 从最后一根 K 线结束时起按周期定时补充新 K 线
            if (dataList.isNotEmpty()) {
                val endS: String = dataList[dataList.size - 1].timestamp
                val now = TimeUtils.getServerTimeSeconds().toString()
                scheduleRefresh(
                    DecimalUtils.subtract(
                        DecimalUtils.add(endS, intervalSeconds.toString()).toPlainString(),
                        now
                    ).toPlainString().toLong()
                )
            }
        } else {
            // Older pages go in front; loading stops once the adapter holds 30000 candles.
            chartAdapter.prependData(dataList)
            if (chartAdapter.count >= 30000) {
                binding.includeKlineView.klineChartView.setNoMoreData()
            } else {
                binding.includeKlineView.klineChartView.hideLoading()
            }
        }
    }

    /**
     * Walks the list from its end to its start, so callers pass lists reversed to process trades
     * in their original order.
     */
    @Synchronized
    private fun mergeDeals(deals: List<DealItem>?) {
        if (deals == null) return

        var i = deals.size - 1
        while (i >= 0) {
            val dealItem = deals[i]
            val price = dealItem.price
            // Trade time is floored to whole seconds before comparing with candle start times.
            val dealItemTime = Math.floor(dealItem.time).toString()
            val newTime = DecimalUtils.toPlainStringSafe(dealItemTime)
            // Skips trades strictly older than the last fetch time.
            if (DecimalUtils.compareTo2(lastFetchTime.toString(), newTime) > 0) {
                i--
                continue
            }

            // With no candles there is nothing to update, so a full reload is requested and the
            // trade is dropped.
            if (chartAdapter.count <= 0) {
                loadData(false)
                i--
                continue
            }

            val item = chartAdapter.getItem(chartAdapter.count - 1) as KLineEntry
            val startS: String = item.timestamp

            // Monthly candles are matched by calendar month instead of by elapsed seconds.
            if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                if (TimeUtils.isSameMonth(startS.toLong(), newTime.toLong())) {
                    chartAdapter.replace(
                        chartAdapter.count - 1,
                        KLineDataUtil.updateCandle(item, price, "1", true)
                    )
                } else {
                    val newDayItem = KLineDataUtil.createCandleAtPrice(item, newTime, intervalSeconds)
                    chartAdapter.insert(
                        chartAdapter.count,
                        KLineDataUtil.updateCandle(newDayItem, price, "1", true)
                    )
                }
            } else {
                // For a trade at or after the last candle's start, e.g. start 1200 with a 60s
                // period: at 1250 the distance 50 updates the last candle, at 1270 the distance 70
                // appends a new candle built from it.
                if (DecimalUtils.compareTo2(newTime, startS) >= 0) {
                    val dist: String = DecimalUtils.subtract(newTime, startS).toPlainString()
                    if (DecimalUtils.compareTo2(dist, intervalSeconds.toString()) < 0) {
                        chartAdapter.replace(
                            chartAdapter.count - 1,
                            KLineDataUtil.updateCandle(item, price, "1", true)
                        )
                    } else if (DecimalUtils.compareTo2(dist, intervalSeconds.toString()) >= 0) {
                        val newDayItem = KLineDataUtil.rescaleCandle(item, intervalSeconds)
                        chartAdapter.insert(
                            chartAdapter.count,
                            KLineDataUtil.updateCandle(newDayItem, price, "1", true)
                        )
                    }
                } else {
                    // A trade before the last candle's start within one period, e.g. start 1200
                    // and trade 1180, updates the second-to-last candle; anything older, or with
                    // only one candle, triggers a full reload.
                    val dist: String = DecimalUtils.subtract(startS, newTime).toPlainString()
                    if (chartAdapter.count > 1 && DecimalUtils.compareTo2(dist, intervalSeconds.toString()) < 0) {
                        val lastData = chartAdapter.getItem(chartAdapter.count - 2) as KLineEntry
                        chartAdapter.replace(
                            chartAdapter.count - 2,
                            KLineDataUtil.updateCandle(lastData, price, "1", true)
                        )
                    } else {
                        loadData(false)
                    }
                }
            }
            i--
        }
    }

    /**
     * Events without a market name are ignored entirely, as are empty trade lists.
     */
    fun onDealUpdate(event: DealUpdateEvent) {
        // K 线数据加载完成前忽略 ws 推送
        if (!isReady) return
        // 悬浮窗或 chartView 不可见时忽略 ws 推送
        if (binding.includeKlineView.root.visibility == View.GONE ||
            binding.includeKlineView.klineChartView.visibility == View.GONE
        ) return

        val deals = event.dealList.orEmpty()
        val market = event.market
        if (!StringMaskUtils.isNullOrEmpty(market)) {
            if (market != currentMarket?.market) return
            if (CollectionUtils.isNotEmpty(deals)) {
                // The first batch is reversed and cut to its first 100 entries, which are the last
                // 100 trades of the event; mergeDeals then walks them back in event order.
                if (isFirstBatch) {
                    pendingDeals.clear()
                    pendingDeals.addAll(deals)
                    isFirstBatch = false
                    pendingDeals.reverse()
                    var rm = pendingDeals.size - 1
                    while (rm >= 100) {
                        pendingDeals.removeAt(rm)
                        rm--
                    }
                    mergeDeals(pendingDeals)
                } else {
                    mergeDeals(deals.reversed())
                }
            }
        }
    }

    /**
     * Stops the refresh timer; nothing restarts it until the next reset load renders.
     */
    fun onPause() {
        cancelRefresh()
    }

    /**
     * Any running timer is disposed first so at most one is active; ticks are posted to the root
     * view's thread before touching the adapter.
     */
    private fun scheduleRefresh(delay: Long) {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
        if (refreshDisposable == null) {
            val interval = Observable
                .interval(delay, intervalSeconds.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { binding.root.post(it) })
            refreshDisposable = interval.subscribe { _ ->
                if (chartAdapter.count > 0) {
                    val item = chartAdapter.getItem(chartAdapter.count - 1) as KLineEntry
                    val startS: String = item.timestamp
                    val now = TimeUtils.getServerTimeSeconds().toString()
                    // For monthly periods a new candle is added only when server time has moved
                    // into a different month than the last candle's start.
                    if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                        if (TimeUtils.isSameMonth(startS.toLong(), now.toLong())) return@subscribe
                        val newDayItem: KLineEntry =
                            KLineDataUtil.createCandleAtPrice(item, now, intervalSeconds)
                        chartAdapter.insert(chartAdapter.count, newDayItem)
                    } else {
                        // Appends a candle derived from the last one once server time is at least
                        // one period past its start; this keeps the chart advancing when no trades
                        // arrive.
                        val dist: String = DecimalUtils.subtract(now, startS).toPlainString()
                        if (DecimalUtils.compareTo2(now, startS) >= 0 &&
                            DecimalUtils.compareTo2(dist, "$intervalSeconds") >= 0
                        ) {
                            val newDayItem: KLineEntry =
                                KLineDataUtil.rescaleCandle(item, intervalSeconds)
                            chartAdapter.insert(chartAdapter.count, newDayItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Disposes the timer and clears the reference so scheduleRefresh creates a fresh one.
     */
    private fun cancelRefresh() {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
    }
}
