/*
 * Drives the K-line chart, the market state header and the bottom order book, depth and deals
 * pager of the perpetual demo-trading detail screen, all through one
 * LayoutPerpetualMarketInfoBinding. initialize builds the chart adapter and pager and starts the
 * first history request; observeViewModel wires the price-type and login observers and restores
 * the saved interval. History flows from loadKLine through fetchKLineData into handleKLineData,
 * which replaces or prepends candles and schedules a ticker that appends empty candles as periods
 * close, while mergeRealtimeDeals folds pushed deals into the newest candles. Shared state is the
 * adapter, the selected interval, lastDealTime as the cutoff for deals already covered by history,
 * and two Rx handles that are disposed before being replaced.
 */
package com.quarenia.trade.modules.perpetualdemotrading.controller

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.ScaleMode
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutPerpetualMarketInfoBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.quotation.kline.ChartHeights
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoLandscapeActivity
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualPriceHelper
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualDepthFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualOrderBookFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualRecentDealFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualMarkManager
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.PillTabHelper
import com.quarenia.trade.utils.extensions.animateTopAndBottomOffset
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.popupwindow.KLineFeatureGuidePopup
import com.quarenia.trade.widget.viewpager.ViewPagerHeightAnimator
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * KLine chart controller for perpetual demo trading detail page.
 */
class PerpetualDemoKLineController(
    private val fragment: BaseRefreshFragment,
    private val viewModel: PerpetualMarketInfoViewModel,
    private val binding: LayoutPerpetualMarketInfoBinding
) {

    /**
     * Receives the app bar's vertical offset each time it moves; resetAppBarOffset also sends 0
     * once so the receiver starts from the expanded position.
     */
    interface OffsetCallback {
        fun onOffsetChanged(offset: Int)
    }

    /**
     * Cast on every read; requireActivity throws when the fragment is not attached, so callers
     * must run while it is attached.
     */
    private val baseActivity: BaseActivity
        get() = fragment.requireActivity() as BaseActivity

    /**
     * Read through the view model on each access, so every staleness check below compares against
     * the market selected now, not the one at request time.
     */
    private val currentMarketInfo: PerpetualMarketInfo?
        get() = viewModel.currentMarketInfo

    var offsetCallback: OffsetCallback? = null
    /**
     * The final lambda returns true whenever a price type other than LAST is selected; because it
     * reads the view model each time it is called, it follows later price-type changes.
     */
    private val marketStateController = PerpetualMarkManager(
            binding.root.context,
            fragment,
            binding.klineChartView,
            3
    ) { viewModel.currentPriceType != PerpetualMarketPriceType.LAST }

    /**
     * Quote currency for the converted price line; starts as the session's unit and may be
     * reassigned by the owner.
     */
    var quoteCurrency: String = UserSession.getCurrencyUnit()

    /**
     * Created in setupKLineChart; most methods use it with !!, so initialize must run before
     * history responses, deal merges or the refresh ticker touch it.
     */
    private var klineAdapter: KLineAdapter? = null
    /**
     * intervalOrdinal picks the tab and line mode, intervalSeconds is the candle width used in
     * every time comparison; both are replaced together by loadKLineSetting and by tab clicks.
     */
    private var intervalOrdinal: Int = KLineInterval.TIME.ordinal
    private var intervalSeconds: Int = KLineInterval.TIME.interval
    /**
     * Server time in seconds taken when the last successful history request was started;
     * mergeRealtimeDeals skips deals older than this, treating them as covered by that history.
     * The initial 0 lets every deal through.
     */
    private var lastDealTime: Long = 0L
    /**
     * Handle of the candle-append ticker, replaced by scheduleKLineRefresh and cleared by
     * cancelKLineRefresh.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Handle of the in-flight history request, disposed before a new request starts so only the
     * latest response applies.
     */
    private var klineDisposable: Disposable? = null
    /**
     * Set when the pager creates the deals page; fetch success reads its cached deals to top up
     * freshly loaded candles.
     */
    private var dealsFragment: PerpetualRecentDealFragment? = null
    /**
     * false while history is being reloaded, true after a successful response.
     */
    var isDataLoaded = false

    /**
     * Selected pager page, updated on page changes and reused when setupViewPager runs again.
     */
    private var currentTabIndex = 0

    /**
     * Held as one instance so resetAppBarOffset can remove and re-add exactly this listener.
     */
    private val offsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                offsetCallback?.onOffsetChanged(verticalOffset)
            }

    companion object {}

    /**
     * Removing before adding keeps repeated calls from registering the listener twice; the final
     * call reports offset 0 so the receiver matches an expanded bar.
     */
    private fun resetAppBarOffset() {
        binding.ablKline.removeOnOffsetChangedListener(offsetChangedListener)
        binding.ablKline.addOnOffsetChangedListener(offsetChangedListener)
        offsetCallback?.onOffsetChanged(0)
    }

    private fun bindLayoutChanges() {
        // Each chart layout pass realigns the full-screen icon and the reset-scale label to the
        // chart's new bounds.
        binding.klineChartView.addOnLayoutChangeListener(
                View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    ViewAligner.alignViews(
                            binding.klineChartView,
                            binding.ivFullScreen,
                            binding.tvResetScaleMode
                    )
                })
        // Aligns right away as well, since the listener only fires on layout passes that happen
        // after it is added.
        ViewAligner.alignViews(binding.klineChartView, binding.ivFullScreen, binding.tvResetScaleMode)
    }

    /**
     * Runs on each price-type change: chart styling follows the new type, existing candles are
     * cleared so two price series never mix, then a fresh load starts and the header is refreshed.
     */
    private fun resetKLine() {
        if (currentMarketInfo == null) return
        val chartView = binding.klineChartView
        PerpetualPriceHelper.updateChartForType(chartView, viewModel.currentPriceType)
        chartView.showLoading()
        isDataLoaded = false
        klineAdapter?.setNewData(emptyList())
        loadKLine(false)
        updateStateInfoView()
    }

    // --- ViewPager adapter ---

    private inner class TabPagerAdapter(
        private val tabs: IntArray,
        fragment: BaseRefreshFragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * The count comes from the tab titles, so the titles in setupViewPager must list exactly
         * the positions createFragment handles.
         */
        override fun getItemCount(): Int = tabs.size

        /**
         * Page order matches the title array: 0 order book, 1 depth, 2 recent deals; any other
         * position throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PerpetualOrderBookFragment.newInstance(50, 3)
                1 -> PerpetualDepthFragment.newInstance(true)
                // Keeps the deals page so fetchKLineData can merge its cached deals after new
                // history arrives.
                2 -> PerpetualRecentDealFragment.newInstance(true).apply {
                    dealsFragment = this
                }
                else -> throw IllegalArgumentException("Unknown tab position: $position")
            }
        }
    }

    /**
     * selectedIndex is captured once from currentTabIndex and compared with each tab's position
     * when the mediator builds that tab, deciding which tab text is drawn highlighted.
     */
    private fun setupTabs(tabs: IntArray) {
        val selectedIndex = currentTabIndex
        PillTabHelper.setupPillTabSelection(binding.tabLayoutBottom)
        TabLayoutMediator(
                binding.tabLayoutBottom,
                binding.viewPagerBottom
        ) { tab: TabLayout.Tab, position: Int ->
            PillTabHelper.setPillTabText(tab, baseActivity.getString(tabs[position]), selectedIndex == position)
        }.attach()
    }

    // --- Listeners / entry points ---

    fun observeViewModel() {
        // Order matters only within this call: the offset listener is attached first, then the
        // saved interval is restored before the layout alignment and observers are wired.
        resetAppBarOffset()
        // Restores the saved interval into intervalOrdinal and intervalSeconds, which every later
        // loadKLine and deal merge uses.
        loadKLineSetting()
        bindLayoutChanges()
        // Both observers are bound to the view lifecycle, so they stop with the fragment's view; a
        // price-type change clears and reloads the chart.
        viewModel.priceType.observe(fragment.viewLifecycleOwner) { resetKLine() }
        // A login refresh reloads history from now and rebuilds the interval tabs.
        viewModel.loginRefresh.observe(fragment.viewLifecycleOwner) { refreshAll() }
        KLineFeatureGuidePopup.showAt(
                baseActivity,
                binding.klineChartTabLayout,
                "type_kline_feature_guide_demo_trading"
        )
    }

    /**
     * Merge realtime deal data into the K-line chart.
     */
    @Synchronized
    fun mergeRealtimeDeals(deals: List<DealItem>?) {
        // Null input is ignored; an empty list simply skips the loop.
        if (deals == null) return
        // Walks from the last index to the first; each deal is compared with the adapter's current
        // tail, so a deal can extend a candle appended by the previous iteration.
        for (i in deals.size - 1 downTo 0) {
            val deal = deals[i]
            val price = deal.price
            val amount = deal.amount
            // Reduced to a whole-second string, the unit used for candle times and for
            // lastDealTime.
            val secondTimestamp = deal.time.toInt().toString()
            // Deals strictly older than lastDealTime are skipped. Example: with lastDealTime 1000
            // a deal at 999 is skipped while one at 1000 is merged.
            if (DecimalUtils.compareTo2(lastDealTime.toString(), secondTimestamp) > 0) continue

            // With no candles there is nothing to attach to, so the else branch reloads history
            // instead.
            if (klineAdapter!!.count > 0) {
                val item = klineAdapter!!.getItem(klineAdapter!!.count - 1)
                val lastKLine = item as KLineEntry
                val lastTimestamp = lastKLine.time
                // Months differ in length, so monthly candles compare calendar months rather than
                // subtracting intervalSeconds.
                if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                    if (TimeUtils.isSameMonth(lastTimestamp.toLong(), secondTimestamp.toLong())) {
                        klineAdapter!!.changeItem(
                                klineAdapter!!.count - 1,
                                mergeDealIntoItem(lastKLine, price, amount)
                        )
                    } else {
                        // A deal in a new month opens a candle at the deal's time built from the
                        // last candle, then the deal is merged into it.
                        val newItem =
                                KLineDataUtil.createCandleAtPrice(lastKLine, secondTimestamp, intervalSeconds)
                        klineAdapter!!.addItem(
                                klineAdapter!!.count,
                                mergeDealIntoItem(newItem, price, amount)
                        )
                    }
                } else if (DecimalUtils.compareTo2(secondTimestamp, lastTimestamp) >= 0) {
                    // Deal at or after the last candle's start. Example with intervalSeconds 60
                    // and last candle at 1000: a deal at 1030 gives 30, below 60, and updates that
                    // candle; a deal at 1075 gives 75 and appends a new candle first.
                    val timeDiff =
                            DecimalUtils.subtract(secondTimestamp, lastTimestamp).toPlainString()
                    if (DecimalUtils.compareTo2(timeDiff, intervalSeconds.toString()) < 0) {
                        klineAdapter!!.changeItem(
                                klineAdapter!!.count - 1,
                                mergeDealIntoItem(lastKLine, price, amount)
                        )
                    } else if (DecimalUtils.compareTo2(timeDiff, intervalSeconds.toString())
                            >= 0
                    ) {
                        // The next candle is derived from the last one by rescaleCandle before the
                        // deal is merged into it.
                        val newItem = KLineDataUtil.rescaleCandle(lastKLine, intervalSeconds)
                        klineAdapter!!.addItem(
                                klineAdapter!!.count,
                                mergeDealIntoItem(newItem, price, amount)
                        )
                    }
                } else {
                    // Deal earlier than the last candle's start. Example with interval 60 and last
                    // candle at 1000: a deal at 990 gives 10 and is merged into the second-to-last
                    // candle; a deal at 900 gives 100 and triggers a full reload.
                    val timeDiff =
                            DecimalUtils.subtract(lastTimestamp, secondTimestamp).toPlainString()
                    if (DecimalUtils.compareTo2(timeDiff, intervalSeconds.toString()) < 0) {
                        val prevItem = klineAdapter!!.getItem(klineAdapter!!.count - 2)
                        if (prevItem != null) {
                            klineAdapter!!.changeItem(
                                    klineAdapter!!.count - 2,
                                    mergeDealIntoItem(prevItem as KLineEntry, price, amount)
                            )
                        }
                    } else {
                        // Too old to place in the loaded tail, so history is fetched again, which
                        // also resets lastDealTime.
                        loadKLine(false)
                    }
                }
            } else {
                loadKLine(false)
            }
        }
    }

    /**
     * For LAST the first flag is true only for markets of type 1 and the second is true; mark and
     * index types pass false for both, so the candle update differs by price type.
     */
    private fun mergeDealIntoItem(item: KLineEntry, price: String, amount: String): KLineEntry {
        return if (viewModel.currentPriceType == PerpetualMarketPriceType.LAST) {
            KLineDataUtil.updateCandleWithFlags(
                    item,
                    price,
                    amount,
                    currentMarketInfo != null && currentMarketInfo!!.type == 1,
                    true
            )
        } else {
            KLineDataUtil.updateCandleWithFlags(item, price, amount, false, false)
        }
    }

    // --- Data loading ---

    /**
     * Load K-line data.
     *
     * @param isMore true for loading more (K-line load more), false for initial load
     */
    fun loadKLine(isMore: Boolean) {
        // Without a selected market there is no symbol to request, so nothing is loaded.
        if (currentMarketInfo == null) return

        binding.klineChartView.refreshChart()
        // The chart's price scale uses the market's money precision.
        binding.klineChartView.setScaleDecimal(currentMarketInfo!!.moneyPrec)

        var endTimestamp: Long = 0
        // Loading more ends one interval before the oldest loaded candle. Example: oldest candle
        // at 10000 with interval 60 gives an end of 9940. With no candles the end falls back to 0.
        if (isMore) {
            if (klineAdapter != null && klineAdapter!!.count > 0) {
                val item = klineAdapter!!.getItem(0)
                if (item == null) {
                    endTimestamp = 0
                } else {
                    val firstKLine = item as KLineEntry
                    endTimestamp = firstKLine.time.toLong() - intervalSeconds
                }
            } else {
                endTimestamp = 0
            }
        } else {
            // A fresh load clears the loaded flag and load-more state, and ends at the device
            // clock in seconds.
            isDataLoaded = false
            binding.klineChartView.resetLoadMore()
            endTimestamp = System.currentTimeMillis() / 1000
        }

        // Goes back 299 intervals so the window covers 300 candle starts, the same count
        // handleKLineData uses to decide whether older pages exist. Example: end 18000 with
        // interval 60 gives start 60.
        var startTimestamp: Long? = (endTimestamp - intervalSeconds.toLong() * 299)
        // The three-month interval drops the window and the request starts at 1 instead.
        if (intervalSeconds == KLineInterval.THREE_MONTH.interval) {
            startTimestamp = null
        }
        if (startTimestamp == null) {
            startTimestamp = 1
        }

        val marketName = currentMarketInfo!!.name
        // The request uses the price-type-specific market name, while the plain marketName is kept
        // for the staleness checks in the callbacks.
        fetchKLineData(
                marketName,
                viewModel.currentPriceType.toDealsMarket(marketName),
                startTimestamp.toLong(),
                endTimestamp,
                intervalSeconds,
                isMore
        )
    }

    private fun fetchKLineData(
        marketName: String,
        dealsMarket: String,
        startTimestamp: Long,
        endTimestamp: Long,
        interval: Int,
        isMore: Boolean
    ) {
        // Captured before the request so, on success, lastDealTime marks when this history was
        // asked for rather than when it arrived.
        val currentTimestamp = TimeUtils.getServerTimeSeconds()
        // Disposing the previous request stops its response from landing after this one and
        // overwriting newer data.
        if (klineDisposable != null) {
            klineDisposable!!.dispose()
        }

        HttpRequestUtils.subscribeUntilDestroyView(
                fragment,
                HttpRequestUtils.getApiService().fetchDemoTradingKLineData(
                        dealsMarket,
                        startTimestamp,
                        endTimestamp,
                        interval
                ),
                object : CommonObserver<HttpResult<JsonArray>>() {
                    // Keeps the handle so the next fetch can dispose it.
                    public override fun onSubscribe(disposable: Disposable) {
                        klineDisposable = disposable
                    }

                    public override fun onSuccess(result: HttpResult<JsonArray>) {
                        // Drops the response if the user switched market while it was in flight.
                        if (currentMarketInfo?.name != marketName) return
                        val data = result.data
                        // Line mode is used only for the TIME interval; every other interval draws
                        // candles.
                        binding.klineChartView.setMainDrawLine(intervalOrdinal == KLineInterval.TIME.ordinal)
                        handleKLineData(data, isMore)
                        // Set only after the candles are in place, so the cached deals merged just
                        // below are filtered against this request's start time.
                        lastDealTime = currentTimestamp
                        isDataLoaded = true
                        // The deals page may not exist yet if the pager has not created it; then
                        // no cached deals are merged.
                        if (dealsFragment != null) {
                            val dealItems = dealsFragment!!.getDeals(dealsMarket)
                            if (dealItems != null) {
                                mergeRealtimeDeals(dealItems)
                            }
                        }
                        // The user's own trade markers are only loaded for the LAST price type.
                        if (viewModel.currentPriceType == PerpetualMarketPriceType.LAST) {
                            fetchDemoDeals(marketName)
                        }
                        // The state manager is refreshed only on fresh loads, not when older pages
                        // are prepended.
                        if (!isMore) {
                            updateStateInfo()
                        }
                    }

                    public override fun onFailure(responseError: ResponseError) {
                        // Same staleness check as success; otherwise the error is shown and the
                        // load-more indicator is stopped so it can be retried.
                        if (currentMarketInfo?.name != marketName) return
                        ToastUtils2.showDefault(responseError.message)
                        binding.klineChartView.finishLoadMore()
                    }
                }
        )
    }

    /**
     * Expects an array of rows whose element 0 is the candle time in seconds; parsing itself is
     * left to KLineDataUtil.parseKLineCandles.
     */
    private fun handleKLineData(data: JsonArray?, isMore: Boolean) {
        val chartView = binding.klineChartView
        // An empty response means no more history, so load-more is turned off.
        if (data == null || data.size() == 0) {
            chartView.loadMoreEnd()
            return
        }

        val ohlcvArray = data[0].asJsonArray
        if (ohlcvArray == null || ohlcvArray.size() == 0) {
            chartView.finishLoadMore()
            return
        }

        // With more than two rows, the first two must be exactly one interval apart before
        // anything is applied; monthly and three-month intervals skip the check because their
        // lengths vary. Example with interval 300: rows at 600 and 900 pass, rows at 600 and 1200
        // abort.
        if (data.size() > 2) {
            val nextArray = data[1].asJsonArray
            if (nextArray == null || nextArray.size() == 0) {
                chartView.finishLoadMore()
                return
            }
            val currentTimestamp = ohlcvArray[0].asLong
            val nextTimestamp = nextArray[0].asLong
            val shouldValidateInterval =
                    intervalSeconds != KLineInterval.ONE_MONTH.interval &&
                            intervalSeconds != KLineInterval.THREE_MONTH.interval
            if (shouldValidateInterval &&
                    nextTimestamp - currentTimestamp != intervalSeconds.toLong()
            ) {
                chartView.finishLoadMore()
                return
            }
        }

        val klineItems = KLineDataUtil.parseKLineCandles(data, intervalSeconds)
        // A fresh load resets zoom, scrolls to the newest column and replaces all candles.
        if (!isMore) {
            chartView.resetScale()
            chartView.setScrollToEndColumn(true)
            klineAdapter!!.setNewData(klineItems)
            chartView.notifyDataLoaded()

            // Fewer than 300 candles means the server returned less than a full window, so no
            // older pages are requested.
            if (klineAdapter!!.count < 300) {
                chartView.loadMoreEnd()
            } else {
                chartView.finishLoadMore()
            }

            // The first refresh fires when the newest candle's period ends by server time.
            // Example: last candle at 1200, interval 300, server time 1350 gives 1500 - 1350 = 150
            // seconds.
            if (klineItems.size > 0) {
                val lastKLineTime = klineItems.get(klineItems.size - 1).time
                val currentTimestamp = TimeUtils.getServerTimeSeconds().toString()
                val timeDiff =
                        DecimalUtils.add(lastKLineTime, intervalSeconds.toString())
                                .toPlainString()
                val delay =
                        DecimalUtils.subtract(timeDiff, currentTimestamp)
                                .toPlainString()
                        .toLong()
                scheduleKLineRefresh(delay, intervalSeconds)
            }
        } else {
            // Older candles go in front; paging stops once the adapter holds 30000 entries.
            klineAdapter!!.addOlderData(klineItems)
            if (klineAdapter!!.count >= 30000) {
                chartView.loadMoreEnd()
            } else {
                chartView.finishLoadMore()
            }
        }
    }

    /**
     * No request when the order display setting is 0 or demo trading is disabled for the session.
     */
    private fun fetchDemoDeals(marketName: String) {
        if (KLineDataUtil.getKLineSetting().orderDisplay == 0 ||
                !UserSession.isDemoTradingEnabled()) return

        val endTime = System.currentTimeMillis() / 1000
        // last 90 days
        val startTime = endTime - 7776000L
        // Trades in the window are written onto the loaded candles on success; failures are
        // ignored and leave existing markers as they are.
        HttpRequestUtils.subscribeUntilDestroyView(
                fragment,
                HttpRequestUtils.getApiService().fetchDemoTradingTradeList(
                        1,
                        1000,
                        marketName,
                        null,
                        startTime,
                        endTime,
                        null
                ),
                object : CommonObserver<HttpResult<Page2<PerpetualOrderDealItem>>>() {
                    public override fun onSuccess(result: HttpResult<Page2<PerpetualOrderDealItem>>) {
                        if (result.data != null) {
                            // currentMarketInfo is read when the response arrives, so its
                            // precision is the one used for the averages.
                            applyOrderDeals(result.data!!.data, currentMarketInfo!!.moneyPrec)
                        }
                    }

                    public override fun onFailure(responseError: ResponseError) {
                    }
                }
        )
    }

    /** Writes the user's average buy/sell prices and amounts onto the candles their deals fall into. */
    fun applyOrderDeals(
        items: List<PerpetualOrderDealItem>?,
        decimals: Int
    ) {
        // Does nothing for null or empty input or before the adapter exists. The single pass only
        // assigns trades correctly when items are ordered by createTime from newest to oldest,
        // matching the candle walk.
        if (items == null || items.isEmpty()) return
        val adapter = klineAdapter ?: return
        var nextIndex = 0
        // Candles are walked newest to oldest; each candle consumes every remaining trade whose
        // createTime is at or after its start time.
        for (i in adapter.count - 1 downTo 0) {
            val kline = adapter.getItem(i) as KLineEntry
            var buyStock = BigDecimal(0)
            var buyAmount = BigDecimal(0)
            var sellStock = BigDecimal(0)
            var sellAmount = BigDecimal(0)
            // Example: candles at 600 and 900 with trades at 950, 910 and 700: 950 and 910 go to
            // the 900 candle, 700 to the 600 candle. Trades older than the oldest candle are never
            // assigned.
            while (nextIndex < items.size && items.get(nextIndex).createTime >= kline.time.toLong()
            ) {
                // Side 2 adds to the buy totals and side 1 to the sell totals; trades with other
                // sides are consumed without being counted.
                if (items.get(nextIndex).side == 2) {
                    buyStock =
                            DecimalUtils.addNullSafe(
                                    BigDecimal(items.get(nextIndex).dealStock),
                                    buyStock
                            )
                    buyAmount =
                            DecimalUtils.addNullSafe(
                                    BigDecimal(items.get(nextIndex).amount),
                                    buyAmount
                            )
                }
                if (items.get(nextIndex).side == 1) {
                    sellStock =
                            DecimalUtils.addNullSafe(
                                    BigDecimal(items.get(nextIndex).dealStock),
                                    sellStock
                            )
                    sellAmount =
                            DecimalUtils.addNullSafe(
                                    BigDecimal(items.get(nextIndex).amount),
                                    sellAmount
                            )
                }
                nextIndex++
            }
            // The price is total dealStock divided by total amount at the given decimals, then
            // truncated. Example: buys of dealStock 200 with amount 2 and 300 with 3 give 500 / 5
            // = 100.
            if (DecimalUtils.signumDecimal(buyAmount) > 0) {
                kline.buyAmount = buyAmount.toPlainString()
                kline.buyPrice =
                        DecimalUtils.truncateTrimmed(
                                DecimalUtils.divideDecimalScaled(
                                                buyStock,
                                                buyAmount,
                                                decimals
                                        )
                                        .toPlainString(),
                                decimals
                        )
            }
            if (DecimalUtils.signumDecimal(sellAmount) > 0) {
                kline.sellAmount = sellAmount.toPlainString()
                kline.sellPrice =
                        DecimalUtils.truncateTrimmed(
                                DecimalUtils.divideDecimalScaled(
                                                sellStock,
                                                sellAmount,
                                                decimals
                                        )
                                        .toPlainString(),
                                decimals
                        )
            }
            // The candle is pushed back to the adapter only if it carries any marker, including
            // values set by an earlier call.
            if (isNotEmpty(kline.sellAmount) ||
                            isNotEmpty(kline.sellPrice) ||
                            isNotEmpty(kline.buyAmount) ||
                            isNotEmpty(kline.buyPrice)
            ) {
                adapter.changeItem(i, kline)
            }
            // Stops early once every trade has been assigned, leaving older candles untouched.
            if (nextIndex >= items.size) break
        }
    }

    fun refreshChartView() {
        binding.klineChartView.refreshChart()
    }

    /**
     * Reloads history from now and refreshes the interval tabs.
     */
    fun refreshAll() {
        loadKLine(false)
        binding.klineChartTabLayout.refreshTabs()
    }

    // --- Initialization ---

    fun initialize() {
        // The adapter has to exist before loadKLine, since response handling and deal merging use
        // it with !!.
        setupKLineChart()
        setupViewPager()
        setupStateInfo()
        loadKLine(false)
        updateStateInfoView()
        // Starts with the app bar expanded so the chart header is visible.
        binding.ablKline.setExpanded(true)
    }

    /**
     * Creates a new adapter on each call and binds it, together with formatting, grid and tab
     * wiring, to the chart view.
     */
    private fun setupKLineChart() {
        klineAdapter = KLineAdapter()
        binding.klineChartView.setAdapter(klineAdapter)
        binding.klineChartView.setDateTimeFormatter(KLineDateFormatter())
        binding.klineChartView.setGridRows(4)
        binding.klineChartView.setGridColumns(5)
        binding.klineChartView.setIsChineseLanguage(LanguageUtils.isChinese())
        binding.klineChartView.setTextTypeface(FontUtils.getMediumTypeface(baseActivity))
        binding.klineChartView.setSubPlaceholderTextColor(
                baseActivity.getColor(R.color.color_text_tertiary)
        )
        // Indicator settings are taken from the stored index configuration.
        klineAdapter!!.setIndexSetting(KLineIndexSettingManager.getConfig())

        binding.klineChartTabLayout.setKLinDrawView(binding.klineChartView)
        binding.klineChartTabLayout.setKLineFooterLayout(binding.klineChartFooterLayout)
        binding.klineChartView.showLoading()
        // A tab click switches the interval, shows loading and reloads history for it, then
        // reports the chosen ordinal.
        binding.klineChartTabLayout.setOnTabClickListener { ordinal, interval ->
            binding.klineChartView.showLoading()
            intervalOrdinal = ordinal
            intervalSeconds = interval
            binding.klineChartView.refreshChart()
            loadKLine(false)
            KLineDataUtil.reportIntervalChoice(ordinal)
        }
        // Turning the order display on to 1 fetches the user's trades at once; other values make
        // no request here.
        binding.klineChartTabLayout.setOrderDisplayListener { orderDisplay ->
            if (orderDisplay == 1) {
                fetchDemoDeals(currentMarketInfo!!.name)
            }
        }
        binding.klineChartTabLayout.initTabs()

        // When the chart scrolls to its oldest candle it asks for the previous page through
        // loadKLine(true).
        binding.klineChartView.setLoadMoreListener { loadKLine(true) }
        binding.klineChartView.setSelectorPriceFormatter(KLineText.textFormatter)
        binding.klineChartView.setTempMaxHeightSizeProvider(
                ChartHeights.createHeightProvider(
                        binding.root,
                        binding.klineChartView,
                        binding.klineChartTabLayout,
                        binding.klineChartFooterLayout
                )
        )
        // When the temporary maximum height changes, the app bar is moved to the content's top;
        // when it stays at maximum it returns to 0.
        binding.klineChartView.setOnTempMaxHeightChangedListener { changed, isMax ->
            if (changed) {
                binding.ablKline.animateTopAndBottomOffset(binding.clKlineContent.getTop())
            } else if (isMax) {
                binding.ablKline.animateTopAndBottomOffset(0)
            }
        }
        setOnSafeClick(binding.ivFullScreen) { openLandscapeKLine() }
        // The reset-scale label is visible only while the chart is in FIXED scale mode.
        binding.klineChartView.setOnScaleModeChangedListener { scaleMode ->
            binding.tvResetScaleMode.setVisibility(
                    if (scaleMode == ScaleMode.FIXED) View.VISIBLE else View.GONE
            )
        }
        setOnSafeClick(binding.tvResetScaleMode) { binding.klineChartView.resetScale() }
        binding.klineChartView.setFixedScaleModeEnabled(true)
    }

    /**
     * Passes the current market and price type to the landscape screen; 1300 is the request code
     * the result returns with to the activity.
     */
    private fun openLandscapeKLine() {
        val intent: Intent =
                PerpetualMarketInfoLandscapeActivity.newIntent(
                        baseActivity,
                        3,
                        currentMarketInfo,
                        viewModel.currentPriceType
                )
        baseActivity.startActivityForResult(intent, 1300)
    }

    /**
     * If tabs already exist the adapter and mediator are kept and only the saved page is restored,
     * so they are never attached twice.
     */
    private fun setupViewPager() {
        if (binding.tabLayoutBottom.tabCount > 0) {
            binding.viewPagerBottom.setCurrentItem(currentTabIndex, false)
            return
        }
        val tabs: IntArray =
                intArrayOf(
                        R.string.market_info_orderbooks,
                        R.string.market_info_depth,
                        R.string.market_info_deal
                )
        binding.viewPagerBottom.setAdapter(
                TabPagerAdapter(tabs, fragment)
        )
        setupTabs(tabs)
        // A limit of 3 keeps all three pages alive, so the deals page and its cached deals survive
        // switching tabs.
        binding.viewPagerBottom.setOffscreenPageLimit(3)
        binding.viewPagerBottom.setCurrentItem(currentTabIndex, false)
        // Swiping is off; pages change only through the tab strip.
        binding.viewPagerBottom.setUserInputEnabled(false)

        binding.viewPagerBottom.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Stores the selection for later setupViewPager calls and records a counter
                    // for each of the three pages.
                    public override fun onPageSelected(position: Int) {
                        currentTabIndex = position
                        when (position) {
                            0 -> MetricsUtil.recordCounter(233)
                            1 -> MetricsUtil.recordCounter(234)
                            2 -> MetricsUtil.recordCounter(235)
                        }
                    }
                }
        )

        // Posted so the coordinator and tab strip have been measured; the pager's maximum height
        // is the coordinator height minus the tab strip height.
        binding.viewPagerBottom.post(
                {
                    ViewPagerHeightAnimator(binding.viewPagerBottom)
                            .setMaxHeight(
                                    binding.coordinatorLayout.getHeight() -
                                            binding.tabLayoutBottom.getHeight()
                            )
                            .setFixedPositions(listOf(2))
                            .attach()
                }
        )
    }

    /**
     * The selector reads the current type through the first lambda and writes the chosen type
     * through viewModel.setPriceType.
     */
    private fun setupStateInfo() {
        val stateView = binding.stateInfo
        PerpetualPriceHelper.showPriceTypeSelector(
                baseActivity,
                stateView,
                { viewModel.currentPriceType },
                { priceType -> viewModel.setPriceType(priceType) }
        )
    }

    /**
     * Without a stored setting the TIME defaults stay in place.
     */
    private fun loadKLineSetting() {
        val setting = KLineDataUtil.getKLineSetting()
        if (setting != null) {
            intervalOrdinal = setting.tabIntervalOrdinal
            intervalSeconds = KLineInterval.getInterval(intervalOrdinal)
        }
    }

    /**
     * Releases the adapter's resources when the chart's view is torn down.
     */
    fun onDestroyChart() {
        klineAdapter?.release()
    }

    /**
     * Hands the currently selected market to the mark manager.
     */
    fun updateStateInfo() {
        marketStateController.setMarketInfo(currentMarketInfo)
    }

    fun refreshStateInfo() {
        marketStateController.release()
    }

    /**
     * Stops the candle-append ticker and clears its handle.
     */
    fun cancelKLineRefresh() {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable!!.dispose()
            refreshDisposable = null
        }
    }

    /**
     * Called after each fresh load, so any previous ticker is disposed and a new one is started
     * from the latest candle's end.
     */
    private fun scheduleKLineRefresh(delaySeconds: Long, intervalSeconds: Int) {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable!!.dispose()
            refreshDisposable = null
        }
        if (refreshDisposable == null) {
            val ticker =
                    io.reactivex.n.interval(
                                    delaySeconds,
                                    intervalSeconds.toLong(),
                                    TimeUnit.SECONDS
                            )
                            .subscribeOn(io.reactivex.schedulers.a.b())
                            .observeOn(io.reactivex.schedulers.a.b())
            // Appends an empty candle once the current one's period has passed
            refreshDisposable =
                    ticker.subscribe { _ -> binding.klineChartView.post {
                        // Runs inside post so the adapter is changed on the view's thread; with no
                        // candles a tick does nothing.
                        if (klineAdapter!!.count > 0) {
                            val lastItemObject = klineAdapter!!.getItem(klineAdapter!!.count - 1)
                            val lastItem = lastItemObject as KLineEntry
                            val lastKLineTime = lastItem.time
                            val serverTimestamp = TimeUtils.getServerTimeSeconds().toString()
                            // Monthly candles append a new one when server time has reached a
                            // different calendar month than the last candle.
                            if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                                if (!TimeUtils.isSameMonth(
                                                lastKLineTime.toLong(),
                                                serverTimestamp.toLong()
                                        )
                                ) {
                                    val newItem =
                                            KLineDataUtil.createCandleAtPrice(
                                                    lastItem,
                                                    serverTimestamp,
                                                    intervalSeconds
                                            )
                                    klineAdapter!!.addItem(klineAdapter!!.count, newItem)
                                }
                            } else {
                                // Other intervals append one rescaled candle once server time is
                                // at least one interval past the last candle. Example: last candle
                                // at 600, interval 300, server 910 gives 310 and appends; at most
                                // one candle is added per tick.
                                val timeDiff =
                                        DecimalUtils.subtract(serverTimestamp, lastKLineTime)
                                                .toPlainString()
                                if (DecimalUtils.compareTo2(serverTimestamp, lastKLineTime) >=
                                                0 &&
                                                DecimalUtils.compareTo2(
                                                        timeDiff,
                                                        intervalSeconds.toString()
                                                ) >= 0
                                ) {
                                    val newItem =
                                            KLineDataUtil.rescaleCandle(lastItem, intervalSeconds)
                                    klineAdapter!!.addItem(klineAdapter!!.count, newItem)
                                }
                            }
                        }
                    } }
        }
    }

    /** Fills the market state header with price, range, volume and change. */
    @SuppressLint("SetTextI18n")
    fun updateStateInfoView() {
        // Snapshots are keyed by market name; price-type series are looked up under the derived
        // deals market name.
        val snapshots: HashMap<String, PerpetualStateData>? =
                TradeDataCache.getInstance().getPerpetualStateSnapshots()
        val marketInfo = currentMarketInfo

        // Without a market or any snapshot the header keeps its previous text.
        if (marketInfo == null || snapshots == null || snapshots.isEmpty()) return

        val stateBinding = binding.stateInfo
        val marketName = marketInfo.name
        val moneyPrec = marketInfo.moneyPrec
        val priceType = viewModel.currentPriceType

        // The label and the last-price details follow the price type; the details are shown only
        // for LAST.
        stateBinding.tvPriceType.setText(PerpetualPriceHelper.getShareLabelRes(priceType))
        stateBinding.viewLastPriceInfo.setVisibility(
                if (priceType == PerpetualMarketPriceType.LAST) View.VISIBLE else View.GONE
        )

        if (snapshots.containsKey(marketName)) {
            val stateData = snapshots[marketName]
            if (stateData == null) return

            // Last, high, low and change come from the price-type series, while volume and deal
            // value come from the plain market entry.
            val marketData = snapshots[priceType.toDealsMarket(marketName)]
            val priceString =
                    DecimalUtils.toPlainStringSafe(marketData?.last)
            stateBinding.tvLastPrice.setText((DecimalUtils.toPlainScaled(priceString, moneyPrec)).stripSpaces())

            // Type 1 markets convert through the money-to-quote rate, others through the inverse
            // fiat rate. Example: price 100 with rate 7 shows about 700 in the quote currency.
            val exchangeRate =
                    if (1 == marketInfo.type) {
                        ExchangeRateUtils.getExchangeRate(marketInfo.money, quoteCurrency)
                    } else {
                        ExchangeRateUtils.getFiatRateInverse(quoteCurrency)
                    }
            val convertedPrice =
                    "≈" +
                            (DecimalUtils.formatAssetDisplay(
                                            DecimalUtils.multiply(priceString, exchangeRate).toPlainString()
                                    )).stripSpaces()
            stateBinding.tvConvertedPrice.setText(
                    fragment.getString(R.string.space_middle, convertedPrice, quoteCurrency)
            )
            stateBinding.viewExtraInfo.setVisibility(View.GONE)

            val highStr =
                    DecimalUtils.toPlainStringSafe(marketData?.high)
            stateBinding.tvHighPrice.setText((DecimalUtils.toPlainScaled(highStr, moneyPrec)).stripSpaces())
            val lowStr =
                    DecimalUtils.toPlainStringSafe(marketData?.low)
            stateBinding.tvLowPrice.setText((DecimalUtils.toPlainScaled(lowStr, moneyPrec)).stripSpaces())

            // For type 1 the amount label names the stock asset and the value label the money
            // asset; otherwise the amount is in contract units and the value in the stock asset.
            val isInverse = marketInfo.type == 1
            if (isInverse) {
                stateBinding.tvAmountLabel.setText(
                        baseActivity.getString(
                                R.string.deal_amount_with_placeholder_short,
                                marketInfo.stock
                        )
                )
            } else {
                stateBinding.tvAmountLabel.setText(
                        baseActivity.getString(
                                R.string.deal_amount_with_placeholder_short,
                                baseActivity.getString(R.string.contract_unit)
                        )
                )
            }
            stateBinding.tvAmount.setText(DecimalUtils.formatCompactChinese(baseActivity, stateData.volume))
            stateBinding.tvValueLabel.setText(
                    baseActivity.getString(
                            R.string.deal_value_with_placeholder_short,
                            if (isInverse) marketInfo.money else marketInfo.stock
                    )
            )
            stateBinding.tvValue.setText(DecimalUtils.formatCompactChinese(baseActivity, stateData.deal))

            // The sign of the change sets the colour of both price and change; positive values get
            // an extra prefix through the positive placeholder.
            if (marketData != null) {
                val changeStr = marketData.change
                val valueColor = changeStr.getValueColor(baseActivity)
                stateBinding.tvLastPrice.setTextColor(valueColor)
                stateBinding.tvChange.setTextColor(valueColor)
                val change =
                        baseActivity.getString(R.string.percent_with_placeholder, changeStr)
                stateBinding.tvChange.setText(
                        if (isPositive(changeStr))
                                baseActivity.getString(
                                        R.string.positive_with_placeholder,
                                        change
                                )
                        else change
                )
            } else {
                // Without price-type data the price and change fall back to the primary text
                // colour and a zero change.
                val textColor =
                        ContextCompat.getColor(baseActivity, R.color.color_text_primary)
                stateBinding.tvLastPrice.setTextColor(textColor)
                stateBinding.tvChange.setTextColor(textColor)
                stateBinding.tvChange.setText("0.00%")
            }
        } else if (!snapshots.containsKey(marketName)) {
            // A market with no snapshot entry shows zero placeholders; the value and its labels
            // keep their previous text.
            stateBinding.tvLastPrice.setText("0")
            stateBinding.tvConvertedPrice.setText("≈0 $quoteCurrency")
            stateBinding.tvHighPrice.setText("0")
            stateBinding.tvLowPrice.setText("0")
            stateBinding.tvAmount.setText("0")
            stateBinding.tvLastPrice.setTextColor(
                    ContextCompat.getColor(baseActivity, R.color.color_text_primary)
            )
            stateBinding.tvChange.setTextColor(
                    ContextCompat.getColor(baseActivity, R.color.color_text_primary)
            )
            stateBinding.tvChange.setText("0.00%")
        }
    }
}
