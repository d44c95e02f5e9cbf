/*
 * Shows a full-screen landscape candlestick chart for one market and keeps it current from three
 * sources: HTTP candle windows, a repeating coroutine timer that appends a candle built from the
 * last one once an interval has passed, and live deals that arrive through EventBus. A fetch with
 * loadMore false replaces the adapter data and restarts the timer, while loadMore true prepends an
 * older window that ends just before the earliest loaded candle. Live deals are buffered in
 * recentDeals until a candle response sets dealsReady, and are then merged into the newest
 * candles. Deal records fetched for the market can be folded into each candle as average buy and
 * sell prices. initChart must run before any fetch, because every path dereferences adapter with
 * !!.
 */
package com.quarenia.trade.modules.quotation.marketinfo

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.KLineIndexSettingConfig
import com.quarenia.klinechart.ScaleMode
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.databinding.ActivityMarketInfoLandscapeBinding
import com.quarenia.trade.event.DealUpdateEvent
import com.quarenia.trade.event.StopExchangeDataServiceEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.exchange.DealRecordItem
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.KLineSettingBean
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.quotation.kline.ConfirmCancelListener
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.JsonArray
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketInfoLandscapeActivity :
    BaseViewBindingActivity<ActivityMarketInfoLandscapeBinding>() {

    /**
     * Read from the intent extra "marketInfo"; while it is null, fetchKLine and showMarketTitle
     * return without doing anything.
     */
    private var marketInfo: MarketInfoItem? = null
    /**
     * Created in initChart and then force-unwrapped everywhere; index 0 is treated as the earliest
     * candle and count - 1 as the newest.
     */
    private var adapter: KLineAdapter? = null
    private var klineSetting: KLineSettingBean? = null
    private var indexConfig: KLineIndexSettingConfig? = null

    /**
     * Bounds of the last requested candle window, in epoch seconds; endTime moves back on each
     * load-more.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * False while a full reload is in flight, so that live deal events are not merged into candles
     * that are about to be replaced.
     */
    private var dealsReady = false
    /**
     * Server time captured just before the last successful candle request; mergeDealsIntoChart
     * ignores deals stamped strictly earlier than it.
     */
    private var lastDealTime: Long = 0
    private var kLineTimer: Job? = null
    private var currentMarket: String? = null
    /**
     * Set whenever deals are (re)subscribed, so that the next deal batch replaces recentDeals
     * instead of being prepended to stale entries.
     */
    private var needsDealReset = false

    /**
     * Selected tab position and its candle length in seconds; they are first overwritten from the
     * saved setting in loadKLineSetting, then by tab clicks.
     */
    private var tabIntervalOrdinal: Int = KLineInterval.TIME.ordinal
    private var intervalSeconds: Int = KLineInterval.TIME.interval
    /**
     * Newest-first buffer of at most 100 live deals, replayed into the chart when a candle
     * response arrives.
     */
    private val recentDeals = mutableListOf<DealItem>()

    override fun setupImmersionBar() = Unit

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // loadKLineSetting runs here, before views and listeners exist, so the saved interval is
        // in place before the first fetch.
        marketInfo = IntentCompat.getParcelableExtra(intent, "marketInfo", MarketInfoItem::class.java)
        loadKLineSetting()
    }

    override fun initViews() {
        super.initViews()

        initChart()
        // System back, ivBack and ivClose all leave through finishWithResult, so the caller always
        // gets RESULT_OK.
        onBackPressedDispatcher.addCallback(this) { finishWithResult() }
    }

    override fun setupListeners() {
        super.setupListeners()

        EventBus.getDefault().register(this)

        // Switching interval clears the chart and performs a full reload with the new length; the
        // interval fields must be updated before fetchKLine reads them.
        binding.klineChartTabLayout.setOnTabClickListener { position, interval ->
            binding.klineChartView.clearData()
            tabIntervalOrdinal = position
            intervalSeconds = interval
            binding.klineChartView.resetChartState()
            fetchKLine(false)
            KLineDataUtil.reportIntervalChoice(position)
        }
        binding.ivBack.setOnSafeClick { finishWithResult() }
        binding.ivClose.setOnSafeClick { finishWithResult() }

        // Scrolling past the earliest candle asks for an older window.
        binding.klineChartView.setLoadMoreListener {
            fetchKLine(true)
        }
        binding.klineChartView.setSelectorPriceFormatter { price -> DecimalUtils.toSubscriptDecimal(price) }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        showMarketTitle()
        // showMarketTitle sets currentMarket, which the subscription on the next line needs, so
        // the order of these calls matters.
        needsDealReset = true
        ExchangeWsClient.getInstance().subscribeDeal(currentMarket)
        fetchKLine(false)
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    private fun initChart() {
        adapter = KLineAdapter()
        binding.klineChartView.setAdapter(adapter)
        binding.klineChartView.setDateTimeFormatter(KLineDateFormatter())
        binding.klineChartView.setGridRows(4)
        binding.klineChartView.setGridColumns(5)
        binding.klineChartView.setIsChineseLanguage(LanguageUtils.isChinese())
        binding.klineChartView.setTextTypeface(FontUtils.getMediumTypeface(this))
        binding.klineChartView.clearData()

        indexConfig = KLineIndexSettingManager.getConfig()
        // indexConfig is read once here; later setting changes only trigger notifyDataChanged in
        // onIndexSettingUpdateEvent.
        adapter!!.setIndexSettings(indexConfig)

        binding.klineChartTabLayout.setKLinDrawView(binding.klineChartView)
        binding.klineChartTabLayout.setKLineFooterLayout(binding.klineChartFooterLayout)
        // Both outcomes of the chart window re-apply full-screen mode, which the dialog may have
        // left.
        binding.klineChartTabLayout.setKLineWindowListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                ImmersionBar.with(this@MarketInfoLandscapeActivity).setFullScreen(true).apply()
            }

            override fun onCancel() {
                ImmersionBar.with(this@MarketInfoLandscapeActivity).setFullScreen(true).apply()
            }
        })
        // Position 1 of the order-display control triggers a deal-record fetch; other positions do
        // nothing here.
        binding.klineChartTabLayout.setOrderDisplayListener { position ->
            if (position == 1) {
                fetchDealRecords(currentMarket)
            }
        }
        // The reset button is shown only while the chart is in FIXED scale mode.
        binding.klineChartView.setOnScaleModeChangedListener { scaleMode ->
            binding.tvResetScaleMode.visibility =
                if (scaleMode == ScaleMode.FIXED) View.VISIBLE else View.GONE
        }
        binding.tvResetScaleMode.setOnSafeClick { binding.klineChartView.resetScale() }
        binding.klineChartView.setFixedScaleModeEnabled(true)
        // The reset button is realigned on every layout pass and once immediately, because the
        // chart may already have been laid out.
        binding.klineChartView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewAligner.alignViews(binding.klineChartView, binding.tvResetScaleMode)
        }
        ViewAligner.alignViews(binding.klineChartView, binding.tvResetScaleMode)
    }

    private fun loadKLineSetting() {
        klineSetting = KLineDataUtil.getKlineSetting()
        // Falls back to the TIME tab when no setting is stored; intervalSeconds is always derived
        // from the ordinal so that the two fields stay consistent.
        tabIntervalOrdinal = klineSetting?.tabIntervalOrdinal ?: KLineInterval.TIME.ordinal
        intervalSeconds = KLineInterval.getInterval(tabIntervalOrdinal)
    }

    private fun fetchKLine(loadMore: Boolean) {
        val targetMarketInfo = marketInfo ?: return
        // The chart state is reset for load-more requests as well as full reloads.
        binding.klineChartView.resetChartState()
        binding.klineChartView.setScaleDecimal(targetMarketInfo.buyAssetTypePlaces)

        if (loadMore) {
            if (adapter!!.count > 0) {
                if (adapter!!.getItem(0) != null) {
                    // The new window ends one interval before the earliest loaded candle, e.g.
                    // earliest 982060 with interval 60 gives endTime 982000, so that candle is not
                    // fetched twice.
                    endTime = (adapter!!.getItem(0) as KLineEntry).timestamp.toLong() - intervalSeconds
                }
            }
        } else {
            // A full reload blocks deal merging until the response has been applied and always
            // ends at the current device time.
            dealsReady = false
            binding.klineChartView.showLoading()
            endTime = System.currentTimeMillis() / 1000
        }

        // request a window of 300 candles ending at endTime
        startTime = if (intervalSeconds == KLineInterval.THREE_MONTH.interval) 1
        else endTime - intervalSeconds * 299

        // E.g. interval 60 and endTime 1000000 give startTime 1000000 - 60 * 299 = 982060, an
        // inclusive window of 300 candles; for THREE_MONTH the request starts at timestamp 1, so
        // it covers everything up to endTime.
        requestKLine(targetMarketInfo.market, startTime, endTime, intervalSeconds, loadMore)
    }

    private fun requestKLine(
        market: String?,
        startTime: Long,
        endTime: Long,
        interval: Int,
        loadMore: Boolean
    ) {
        // Captured before the request is sent, so deals that arrive while the request is in flight
        // are still at or after lastDealTime and get merged.
        val currentTime = TimeUtils.getServerTimeSeconds()

        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchExchangeKLineData(
                market, startTime, endTime, interval
            ),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(result: HttpResult<JsonArray>) {
                    // Drops responses for a market that is no longer shown.
                    if (marketInfo?.market != market) return

                    val klineData = result.data
                    binding.klineChartView.setMainDrawLine(tabIntervalOrdinal == KLineInterval.TIME.ordinal)
                    applyKLineData(klineData, loadMore)
                    // Candles must be applied before dealsReady is set and the buffered deals are
                    // replayed, otherwise the deals would land on the old data.
                    lastDealTime = currentTime
                    dealsReady = true
                    mergeDealsIntoChart(recentDeals)
                    fetchDealRecords(market)
                }

                override fun onFailure(e: ResponseError) {
                    if (marketInfo?.market != market) return

                    ToastUtils2.showDefault(e.message)
                    binding.klineChartView.hideLoading()
                }
            }
        )
    }

    private fun applyKLineData(data: JsonArray?, loadMore: Boolean) {
        // An empty response means there is no older history, which stops further load-more calls.
        if (data == null || data.size() == 0) {
            binding.klineChartView.setNoMoreData()
            return
        }

        val firstEntry = data.get(0).asJsonArray
        if (firstEntry == null || firstEntry.size() == 0) {
            binding.klineChartView.hideLoading()
            return
        }

        // When more than two rows are present, the spacing of the first two timestamps must equal
        // the interval, e.g. 60 for one-minute candles, otherwise the response is discarded as
        // belonging to a different interval. Month intervals are exempt because calendar months
        // differ in length.
        if (data.size() > 2) {
            val secondEntry = data.get(1).asJsonArray
            if (secondEntry == null || secondEntry.size() == 0) {
                binding.klineChartView.hideLoading()
                return
            }
            val timeDiff = secondEntry.get(0).asLong - firstEntry.get(0).asLong
            if (intervalSeconds != KLineInterval.ONE_MONTH.interval &&
                intervalSeconds != KLineInterval.THREE_MONTH.interval &&
                timeDiff != intervalSeconds.toLong()
            ) {
                binding.klineChartView.hideLoading()
                return
            }
        }

        val klineEntries = KLineDataUtil.parseKLineCandles(data, intervalSeconds)

        if (!loadMore) {
            // A full reload replaces all candles and scrolls to the newest; fewer than 300 rows
            // means the window reached the start of the history.
            binding.klineChartView.setScrollToEndColumn(true)
            adapter!!.setData(klineEntries)
            binding.klineChartView.refreshData()
            if (adapter!!.count < 300) {
                binding.klineChartView.setNoMoreData()
            } else {
                binding.klineChartView.hideLoading()
            }
            if (klineEntries.isNotEmpty()) {
                val lastTime = klineEntries[klineEntries.size - 1].timestamp
                // E.g. last candle at 1000000, interval 60 and server time 1000030 give a first
                // delay of 30 seconds; if the candle has already closed the result is zero or
                // negative and there is no initial wait.
                val currentTime = TimeUtils.getServerTimeSeconds().toString()
                // first tick fires when the current candle closes
                startKLineTimer(
                    lastTime.add2(intervalSeconds.toString()).subtract2(currentTime).toLong(),
                    intervalSeconds
                )
            }
        } else {
            // Older candles go in front; load-more stops once the adapter holds 30000 or more
            // candles.
            adapter!!.prependData(klineEntries)
            if (adapter!!.count >= 30000) {
                binding.klineChartView.setNoMoreData()
            } else {
                binding.klineChartView.hideLoading()
            }
        }
    }

    private fun fetchDealRecords(market: String?) {
        if (market == null) return
        // Returns early when order display is turned off in the saved setting or demo trading is
        // off.
        if (KLineDataUtil.getKlineSetting().orderDisplay == 0) return
        if (!UserSession.isDemoTradingEnabled()) return

        val endTime = System.currentTimeMillis() / 1000
        // last 90 days
        val startTime = endTime - 7776000
        // The window is 90 * 86400 seconds long and ends now.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchDealRecordList(
                startTime.toString(), endTime.toString(), market, null, -1, 1, 1000
            ),
            object : CommonObserver<HttpResult<Page2<DealRecordItem>>>() {
                override fun onSuccess(result: HttpResult<Page2<DealRecordItem>>) {
                    val page2 = result.data
                    val marketInfoItem = marketInfo
                    if (page2 != null && marketInfoItem != null) {
                        // Prices are scaled to the market's buyAssetTypePlaces.
                        applyDealRecords(page2.data, marketInfoItem.buyAssetTypePlaces)
                    }
                }

                override fun onFailure(e: ResponseError) {}
            }
        )
    }

    private fun applyDealRecords(records: List<DealRecordItem>?, places: Int) {
        if (records == null || records.isEmpty()) return

        // Walks the candles from newest to oldest while recordIndex moves through the records,
        // which are taken as newest-first. A record belongs to the first candle whose timestamp it
        // is strictly later than. E.g. candles at 100 and 160 with records at 170 (buy) and 130
        // (sell): 170 goes to candle 160, 130 stops that inner loop and then goes to candle 100.
        var recordIndex = 0
        for (i in adapter!!.count - 1 downTo 0) {
            val entry = adapter!!.getItem(i) as KLineEntry
            var buyTotal = "0"
            var buyVol = "0"
            var sellVol = "0"
            var sellTotal = "0"
            // Buy and sell money and amount are summed as decimal strings for the current candle.
            while (recordIndex < records.size) {
                val record = records[recordIndex]
                if (record.createTime <= entry.timestamp.toDouble()) {
                    break
                }
                if (record.type == "buy") {
                    buyTotal = buyTotal.add2(record.dealMoney)
                    buyVol = buyVol.add2(record.amount)
                }
                if (record.type == "sell") {
                    sellTotal = sellTotal.add2(record.dealMoney)
                    sellVol = sellVol.add2(record.amount)
                }
                recordIndex++
            }
            if (buyVol.isPositive()) {
                entry.buyVolume = buyVol.stripTrailingZeros()
                // The average price is total money divided by volume, e.g. 200 for 2 units gives
                // 100, then truncated to places digits.
                val buyPrice = DecimalUtils.divideScaled(buyTotal, buyVol, places)
                entry.buyPrice = DecimalUtils.truncateTrimmed(buyPrice.toPlainString(), places)
            }
            if (sellVol.isPositive()) {
                entry.sellVolume = sellVol.stripTrailingZeros()
                val sellPrice = DecimalUtils.divideScaled(sellTotal, sellVol, places)
                entry.sellPrice = DecimalUtils.truncateTrimmed(sellPrice.toPlainString(), places)
            }
            if (StringMaskUtils.isNullOrEmpty(entry.sellVolume) ||
                StringMaskUtils.isNullOrEmpty(entry.sellPrice) ||
                StringMaskUtils.isNullOrEmpty(entry.buyVolume) ||
                StringMaskUtils.isNullOrEmpty(entry.buyPrice)
            ) {
                adapter!!.replace(i, entry)
            }
            // Stops early once every record has been assigned, so older candles are left
            // untouched.
            if (recordIndex >= records.size) {
                break
            }
        }
    }

    private fun startKLineTimer(initialDelaySeconds: Long, interval: Int) {
        // Only one timer runs at a time; starting a new one cancels the previous job, and the job
        // also ends with lifecycleScope.
        kLineTimer?.cancel()
        kLineTimer = lifecycleScope.launch {
            if (initialDelaySeconds > 0) {
                delay(1000L * initialDelaySeconds)
            }

            while (isActive) {
                if (adapter!!.count > 0) {
                    val lastCandle = adapter!!.getItem(adapter!!.count - 1) as KLineEntry
                    val lastTime = lastCandle.timestamp
                    val currentTime = TimeUtils.getServerTimeSeconds().toString()

                    // Monthly candles roll over when the server time falls in a different month
                    // from the last candle, not after a fixed number of seconds.
                    if (interval == KLineInterval.ONE_MONTH.interval) {
                        if (!TimeUtils.isSameMonth(lastTime.toLong(), currentTime.toLong())) {
                            val newCandle = KLineDataUtil.createCandleAtPrice(
                                lastCandle, currentTime, interval
                            )
                            adapter!!.insert(adapter!!.count, newCandle)
                        }
                    } else {
                        // For other intervals a candle is appended once at least one interval has
                        // passed since the last one, e.g. last 1000000, now 1000060, interval 60.
                        val diffTime = currentTime.subtract2(lastTime)
                        if (currentTime.isGreaterOrEqual(lastTime) &&
                            diffTime.isGreaterOrEqual(interval.toString())
                        ) {
                            val newCandle = KLineDataUtil.rescaleCandle(lastCandle, interval)
                            adapter!!.insert(adapter!!.count, newCandle)
                        }
                    }
                }
                // After the first aligned wait, checks repeat every interval seconds.
                delay(1000L * interval)
            }
        }
    }

    private fun showMarketTitle() {
        val targetMarketInfo = marketInfo ?: return

        currentMarket = targetMarketInfo.market
        val buyType = targetMarketInfo.buyAssetType
        val sellType = targetMarketInfo.sellAssetType
        val marketType = targetMarketInfo.market

        binding.tvMarket.setTextSize(20f)
        // The pair is shown as sell asset over buy asset.
        binding.tvMarket.text = "${sellType}/${buyType}"
        if (MarginUtils.hasMarketType(marketType)) {
            val position = MarginUtils.findMarketByType(marketType)
            // The leverage label, e.g. "10X", appears only for a margin market whose leverage is
            // positive.
            if (position != null && position.leverage > 0) {
                binding.tvMargin.visibility = View.VISIBLE
                binding.tvMargin.text = "${position.leverage}X"
            } else {
                binding.tvMargin.visibility = View.GONE
            }
        } else {
            binding.tvMargin.visibility = View.GONE
        }
    }

    /**
     * Synchronized on the activity, because it is called both from the candle response and from
     * deal events, and it mutates the adapter.
     */
    @Synchronized
    private fun mergeDealsIntoChart(deals: List<DealItem>?) {
        if (deals == null) return

        // Deals are processed from the last index back to the first; deal.time is truncated to
        // whole seconds through toInt.
        var i = deals.size - 1
        while (i >= 0) {
            val deal = deals.get(i)
            val price = deal.price
            val amount = deal.amount
            val timestamp = deal.time.toInt().toString()
            // Deals stamped earlier than lastDealTime are skipped; deals equal to it are still
            // merged.
            if (!lastDealTime.toString().isGreaterThan(timestamp)) {
                // With no candles loaded, any accepted deal triggers a full reload instead.
                if (adapter!!.count > 0) {
                    val lastCandle = adapter!!.getItem(adapter!!.count - 1) as KLineEntry
                    val lastTime = lastCandle.timestamp

                    if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                        // Monthly: a deal in the same month as the last candle updates it;
                        // otherwise a new candle is appended and the deal is applied to it.
                        if (TimeUtils.isSameMonth(lastTime.toLong(), timestamp.toLong())) {
                            adapter!!.replace(
                                adapter!!.count - 1,
                                KLineDataUtil.updateCandle(lastCandle, price, amount, true)
                            )
                        } else {
                            val newCandle = KLineDataUtil.createCandleAtPrice(
                                lastCandle, timestamp, intervalSeconds
                            )
                            adapter!!.insert(
                                adapter!!.count,
                                KLineDataUtil.updateCandle(newCandle, price, amount, true)
                            )
                        }
                    } else {
                        // E.g. last candle at 1000020 with interval 60: a deal at 1000050 (30
                        // seconds later) updates it, while a deal at 1000090 (70 seconds later)
                        // appends a rescaled candle and updates that one.
                        if (timestamp.isGreaterOrEqual(lastTime)) {
                            val diffTime = timestamp.subtract2(lastTime)
                            if (diffTime.isLessThan(
                                    intervalSeconds.toString()
                                )
                            ) {
                                adapter!!.replace(
                                    adapter!!.count - 1,
                                    KLineDataUtil.updateCandle(lastCandle, price, amount, true)
                                )
                            } else if (diffTime.isGreaterOrEqual(
                                    intervalSeconds.toString()
                                )
                            ) {
                                val newCandle =
                                    KLineDataUtil.rescaleCandle(lastCandle, intervalSeconds)
                                adapter!!.insert(
                                    adapter!!.count,
                                    KLineDataUtil.updateCandle(newCandle, price, amount, true)
                                )
                            }
                        } else {
                            // A deal earlier than the last candle by less than one interval, e.g.
                            // at 1000000 against 1000020, updates the candle before the last one;
                            // one at least an interval earlier forces a full reload.
                            val diffTime = lastTime.subtract2(timestamp)
                            if (diffTime.isLessThan(
                                    intervalSeconds.toString()
                                )
                            ) {
                                adapter!!.getItem(adapter!!.count - 2)?.let { previousItem ->
                                    val previousCandle = previousItem as? KLineEntry
                                    if (previousCandle == null) {
                                        null
                                    } else {
                                        adapter!!.replace(
                                            adapter!!.count - 2,
                                            KLineDataUtil.updateCandle(
                                                previousCandle,
                                                price,
                                                amount,
                                                true
                                            )
                                        )
                                    }
                                }
                            } else {
                                fetchKLine(false)
                            }
                        }
                    }
                } else {
                    fetchKLine(false)
                }
            }
            i--
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealMergeToKLineEvent(messageEvent: DealMergeToKLineEvent) {
        // Only type 2 events are merged, and only after candles have loaded; until then the deals
        // wait in recentDeals.
        if (dealsReady && messageEvent.type == 2) {
            mergeDealsIntoChart(messageEvent.recentDealList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealUpdate(event: DealUpdateEvent) {
        val deals = event.dealList
        val market = event.market
        if (StringMaskUtils.isNullOrEmpty(market)) return
        // Ignores deals for any other market, and events with a null or empty market.
        if (market != currentMarket) return

        if (CollectionUtils.isNotEmpty(deals)) {
            // The incoming list is copied and reversed before use, so the event's own list is not
            // modified.
            val orderedDeals = ArrayList<DealItem>(deals)
            orderedDeals.reverse()
            if (needsDealReset) {
                recentDeals.clear()
                recentDeals.addAll(orderedDeals)
                needsDealReset = false
            } else {
                recentDeals.addAll(0, orderedDeals)
            }
            // The merge event carries only the new batch; the buffer is trimmed to its first 100
            // deals after the event is posted.
            EventBus.getDefault().post(DealMergeToKLineEvent(orderedDeals, 2, market))
            if (recentDeals.size > 100) {
                recentDeals.subList(100, recentDeals.size).clear()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(event: KLineIndexSettingUpdateEvent?) {
        adapter!!.notifyDataChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        // After login the chart is fully reloaded, which may also bring in deal records now that a
        // session exists.
        fetchKLine(false)
        binding.klineChartTabLayout.releaseChartController()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopExchangeDataServiceEvent(messageEvent: StopExchangeDataServiceEvent?) {
        // After this the timer restarts only when a full reload applies a non-empty response.
        kLineTimer?.cancel()
        kLineTimer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent) {
        // A reconnect reloads the candles and resubscribes; needsDealReset makes the first new
        // batch replace the buffer.
        fetchKLine(false)
        needsDealReset = true
        ExchangeWsClient.getInstance().subscribeDeal(currentMarket)
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is re-applied each time the screen returns to the foreground.
        ImmersionBar.with(this).setFullScreen(true).apply()
    }
}
