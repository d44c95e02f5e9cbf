/*
 * Shows a landscape candlestick chart for one perpetual market: an HTTP fetch loads up to 300
 * candles, then websocket deals arriving over EventBus keep the newest candles current. The intent
 * supplies the market, price type and transaction type. applyTitleAndIcons subscribes to deals and
 * calls reloadKLineData. When that fetch succeeds, the adapter is filled, a coroutine timer starts
 * appending candles at each interval boundary, and dealsInitialized opens the path for buffered
 * and live deals to be merged. When the order-display setting and demo trading allow it, the
 * market's order deals from the last 90 days are summed into per-candle buy and sell fields. The
 * chart's load-more callback fetches the 300 candles before the oldest one and prepends them.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.ScaleMode
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.ActivityPerpetualMarketInfoLandscapeBinding
import com.quarenia.trade.event.DealUpdateEvent
import com.quarenia.trade.event.StopPerpetualDataServiceEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.quotation.kline.ConfirmCancelListener
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualMarkManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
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

class PerpetualMarketInfoLandscapeActivity : BaseViewBindingActivity<ActivityPerpetualMarketInfoLandscapeBinding>() {

    /**
     * Builds the launch intent; the extra keys here must match the ones read back in
     * onIntentReceived.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            transactionType: Int,
            marketInfo: PerpetualMarketInfo?,
            priceType: PerpetualMarketPriceType
        ): Intent {
            return Intent(
                context,
                PerpetualMarketInfoLandscapeActivity::class.java
            ).apply {
                putExtra("transaction_type", transactionType)
                putExtra("market_info", marketInfo)
                // Stored as the enum name string; onIntentReceived converts it back with valueOf
                // and falls back to LAST when the name is missing or unknown.
                putExtra("price_type", priceType.name)
            }
        }
    }

    private var marketInfo: PerpetualMarketInfo? = null
    private var marketName: String? = null
    private var priceType: PerpetualMarketPriceType = PerpetualMarketPriceType.LAST

    private var klineAdapter: KLineAdapter? = null
    /**
     * Selected tab ordinal and candle length in seconds; loadIntervalSetting seeds both from the
     * saved setting, and tab clicks overwrite them before a full reload.
     */
    private var intervalOrdinal: Int = KLineInterval.TIME.ordinal
    private var intervalSeconds: Int = KLineInterval.TIME.interval
    /**
     * Unix-second window of the latest candle request; on load-more the end moves to one interval
     * before the oldest loaded candle.
     */
    private var klineStartTime: Long = 0
    private var klineEndTime: Long = 0
    /**
     * Server time in seconds taken when the last candle request was made; applyRecentDeals skips
     * any deal whose time is below it.
     */
    private var lastDealTime: Long = 0
    /**
     * Timer that appends new candles; replaced on every successful full load and cancelled by
     * StopPerpetualDataServiceEvent.
     */
    private var klineTimerJob: Job? = null

    /**
     * Newest-first buffer of websocket deals, trimmed to 100 entries in onDealUpdate and replayed
     * into the chart after each successful fetch.
     */
    private val recentDeals = mutableListOf<DealItem>()
    /**
     * False from the start of a full reload until its fetch succeeds; onDealMergeToKLineEvent
     * ignores deals in that window so they are not merged into candles that are about to be
     * replaced.
     */
    private var dealsInitialized = false
    /**
     * Set when the deal subscription is made, so the next DealUpdateEvent replaces the buffer
     * instead of prepending to it.
     */
    private var needReloadDeals = false
    /**
     * Defaults to 1 when the extra is absent; a value of 1 turns off the tab layout's overlay
     * flags, and the value is passed on to the mark manager.
     */
    private var transactionType: Int = 1

    private var markPriceController: PerpetualMarkManager? = null

    /**
     * The back gesture, the back icon and the close icon all end here, so the caller always
     * receives RESULT_OK with an empty intent.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Left empty; bar styling is applied in onResume and again when the tab layout's popup window
     * closes.
     */
    override fun setupImmersionBar() {}

    override fun initViews() {
        super.initViews()
        initKLineChart()

        // Register Hardware Back Button callback
        onBackPressedDispatcher.addCallback(this) {
            finishWithResult()
        }

        // Initialize the mark price controller
        markPriceController = PerpetualMarkManager(
            this,
            this,
            binding.klineChartView,
            transactionType
        ) { priceType != PerpetualMarketPriceType.LAST }
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        marketInfo = IntentCompat.getParcelableExtra(intent, "market_info", PerpetualMarketInfo::class.java)
        // valueOf throws for an empty or unknown name; orEmpty routes a missing extra down the
        // same path, so both cases end as LAST.
        priceType = runCatching {
            PerpetualMarketPriceType.valueOf(intent.getStringExtra("price_type").orEmpty())
        }.getOrDefault(PerpetualMarketPriceType.LAST)
        transactionType = intent.getIntExtra("transaction_type", 1)
        // Overrides the TIME defaults of the interval fields with the saved tab choice.
        loadIntervalSetting()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Registration is what makes the @Subscribe handlers below receive events.
        EventBus.getDefault().register(this)

        // Rendering is suspended while both interval fields change, then a full reload fetches
        // candles for the new interval and the choice is reported.
        binding.klineChartTabLayout.setOnTabClickListener { ordinal, seconds ->
            binding.klineChartView.suspendRendering()
            intervalOrdinal = ordinal
            intervalSeconds = seconds
            binding.klineChartView.resumeRendering()
            reloadKLineData(false)
            KLineDataUtil.reportIntervalChoice(ordinal)
        }
        binding.ivBack.setOnSafeClick { finishWithResult() }
        binding.ivClose.setOnSafeClick { finishWithResult() }
        // Called by the chart when more history is wanted; fetches the page of candles older than
        // the first one.
        binding.klineChartView.setLoadMoreListener { reloadKLineData(true) }

        binding.klineChartView.setSelectorPriceFormatter { price -> DecimalUtils.toSubscriptDecimal(price) }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // Must run before the subscription call because it fills marketName, which is passed to
        // subscribeDealWithPriceTypes.
        updateMarketNameTitle()
        // Marks the buffer stale so the first deal batch from the new subscription replaces the
        // old deals.
        needReloadDeals = true
        PerpetualWsClient.getInstance().subscribeDealWithPriceTypes(marketName, true)
        reloadKLineData(false)
    }

    private fun updateMarketNameTitle() {
        // With no market info, marketName stays null and the deal handlers compare against an
        // empty string.
        val info = marketInfo ?: return
        marketName = info.name
        binding.tvMarket.text = marketName
    }

    private fun loadIntervalSetting() {
        intervalOrdinal = KLineDataUtil.getKLineSetting().tabIntervalOrdinal
        intervalSeconds = KLineInterval.getInterval(intervalOrdinal)
    }

    /**
     * Computes the request window, then starts both the candle fetch and the order-deal fetch;
     * returns at once when there is no market info.
     */
    private fun reloadKLineData(isLoadMore: Boolean) {
        val info = marketInfo ?: return
        binding.klineChartView.resumeRendering()
        binding.klineChartView.setScaleDecimal(info.moneyPrec)

        if (isLoadMore) {
            val adapter = klineAdapter!!
            // If the adapter is empty, klineEndTime keeps its previous value. Example: interval 60
            // and oldest candle 1_000_020 give end 999_960 and start 999_960 − 299×60 = 982_020.
            if (adapter.count > 0 && adapter.getItem(0) != null) {
                val firstCandleTime = (adapter.getItem(0) as KLineEntry).timestamp.toLong()
                klineEndTime = firstCandleTime - intervalSeconds
            }
        } else {
            // A full reload closes the deal-merge path until the new candles arrive, and anchors
            // the window at the current device time in seconds.
            dealsInitialized = false
            binding.klineChartView.showLoading()
            klineEndTime = System.currentTimeMillis() / 1000
        }

        // Start and end both count, so end − 299×interval spans 300 candle starts; the three-month
        // interval instead asks for everything from time 1.
        klineStartTime = if (intervalSeconds != KLineInterval.THREE_MONTH.interval) {
            klineEndTime - (300 - 1) * intervalSeconds
        } else {
            1L
        }

        val name = info.name
        // Candles are requested by the price-type-specific market string, while order deals use
        // the plain market name.
        fetchKLineData(
            name,
            priceType.toDealsMarket(name),
            klineStartTime,
            klineEndTime,
            intervalSeconds,
            isLoadMore
        )
        loadRecentTrades(name)
    }

    /**
     * Exits unless the order-display setting is non-zero and demo trading is enabled; asks for
     * page 1 with up to 1000 entries covering the last 90×24×60×60 = 7_776_000 seconds.
     */
    private fun loadRecentTrades(symbol: String?) {
        symbol ?: return
        val setting = KLineDataUtil.getKLineSetting()
        if (setting.orderDisplay == 0 || !UserSession.isDemoTradingEnabled()) return

        val endTimestamp = System.currentTimeMillis() / 1000
        val startTimestamp = endTimestamp - 90 * 24 * 60 * 60
        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            apiService.fetchPerpetualTradeList(
                1, 1000, symbol, null, startTimestamp, endTimestamp, null
            ),
            object : CommonObserver<HttpResult<Page2<PerpetualOrderDealItem>>>() {
                override fun onSuccess(result: HttpResult<Page2<PerpetualOrderDealItem>>) {
                    val data = result.data ?: return
                    // The market's moneyPrec is used as the decimal scale for the averaged prices.
                    val info = marketInfo ?: return
                    mergeTradesIntoKLine(data.data, info.moneyPrec)
                }

                // Failures are ignored; the chart simply keeps its candles without buy and sell
                // fields.
                override fun onFailure(error: ResponseError) {}
            }
        )
    }

    private fun fetchKLineData(
        name: String,
        dealsMarket: String,
        startTime: Long,
        endTime: Long,
        interval: Int,
        isLoadMore: Boolean
    ) {
        // Taken before the request goes out, so deals arriving while the request is in flight are
        // still at or above lastDealTime.
        val serverTime = TimeUtils.getServerTimeSeconds()

        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            apiService.fetchPerpetualKLineData(
                dealsMarket, startTime, endTime, interval
            ),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(result: HttpResult<JsonArray>) {
                    val info = marketInfo ?: return
                    // Drops the response when the market has changed since the request, comparing
                    // against the name captured when the request was made.
                    if (info.name != name) return
                    val data = result.data

                    // Only the TIME interval is drawn as a line; every other interval is drawn as
                    // candles.
                    binding.klineChartView.setMainDrawLine(intervalOrdinal == KLineInterval.TIME.ordinal)
                    applyKLineData(data, isLoadMore)

                    // lastDealTime is set before the buffered deals are replayed, so only deals at
                    // or after the request time are merged into the fresh candles.
                    lastDealTime = serverTime
                    dealsInitialized = true
                    applyRecentDeals(recentDeals)
                    // Runs the order-deal merge again, this time against the candles just loaded.
                    loadRecentTrades(name)

                    if (!isLoadMore) {
                        // The mark manager gets the market only on a full load, not on load-more
                        // pages.
                        markPriceController?.setMarketInfo(marketInfo)
                    }
                }

                override fun onFailure(error: ResponseError) {
                    val info = marketInfo ?: return
                    if (info.name != name) return
                    ToastUtils2.showDefault(error.message)
                    binding.klineChartView.hideLoading()
                }
            }
        )
    }

    /**
     * Rows are JSON arrays whose first element is the candle start time. An empty response means
     * no more data; an empty first row only hides the loader.
     */
    private fun applyKLineData(
        array: JsonArray?,
        isLoadMore: Boolean
    ) {
        if (array == null || array.size() == 0) {
            binding.klineChartView.setNoMoreData()
            return
        }
        val list1 = array[0].asJsonArray
        if (list1 == null || list1.size() == 0) {
            binding.klineChartView.hideLoading()
            return
        }

        // With at least three rows, the first two must be exactly one interval apart. Example:
        // interval 300 with rows at 1000 and 1300 passes, while 1000 and 1600 is dropped. Monthly
        // intervals skip the check because month lengths vary.
        if (array.size() > 2) {
            val list2 = array[1].asJsonArray
            if (list2 == null || list2.size() == 0) {
                binding.klineChartView.hideLoading()
                return
            }

            val firstTime = list1[0].asLong
            val secondTime = list2[0].asLong

            if (intervalSeconds != KLineInterval.ONE_MONTH.interval &&
                intervalSeconds != KLineInterval.THREE_MONTH.interval
            ) {
                if (secondTime - firstTime != intervalSeconds.toLong()) {
                    binding.klineChartView.hideLoading()
                    return
                }
            }
        }

        val items = KLineDataUtil.parseKLineCandles(array, intervalSeconds)
        if (!isLoadMore) {
            // A full load replaces all candles and scrolls to the newest one; fewer than 300
            // candles means the server has nothing older.
            binding.klineChartView.setScrollToEndColumn(true)
            klineAdapter!!.setItems(items)
            binding.klineChartView.refreshData()

            if (klineAdapter!!.getCount() < 300) {
                binding.klineChartView.setNoMoreData()
            } else {
                binding.klineChartView.hideLoading()
            }

            if (items.isNotEmpty()) {
                val lastTimestamp = items[items.size - 1].timestamp.toLong()
                val serverTime = TimeUtils.getServerTimeSeconds()
                // Seconds until the next candle boundary. Example: last candle 600, interval 60
                // and server time 630 give a delay of 30; a zero or negative delay makes the timer
                // tick at once.
                val delaySeconds = lastTimestamp + intervalSeconds - serverTime
                startKLineTimer(delaySeconds, intervalSeconds)
            }
        } else {
            // Load-more pages go in front of the existing candles; loading stops for good once the
            // adapter holds 30000 candles.
            klineAdapter!!.prependItems(items)
            if (klineAdapter!!.getCount() < 30000) {
                binding.klineChartView.hideLoading()
            } else {
                binding.klineChartView.setNoMoreData()
            }
        }
    }

    /**
     * Walks candles from newest to oldest while stepping once through the deal list, which the
     * loop treats as newest-first. A deal is taken for a candle while its createTime is strictly
     * greater than that candle's start, so a deal exactly at a start belongs to the older candle.
     */
    private fun mergeTradesIntoKLine(list: List<PerpetualOrderDealItem>?, scale: Int) {
        if (list.isNullOrEmpty()) return
        var listIndex = 0

        // Walk candles from newest to oldest, summing the trades made after each candle's start time
        for (klineIndex in (klineAdapter!!.getCount() - 1) downTo 0) {
            val item = klineAdapter!!.getItem(klineIndex) as KLineEntry
            var bidVolume = "0"
            var bidPriceSum = "0"
            var realBids = "0"
            var realAsks = "0"

            while (true) {
                if (listIndex >= list.size) break
                val dealItem = list[listIndex]
                // Example: candles at 1000 and 940 with deals at 1050, 1020 and 990. The first two
                // go to candle 1000, and 990 stops this inner loop so it is counted for candle
                // 940.
                if (dealItem.createTime <= item.timestamp.toDouble()) break

                // Side 2 sums go to the entry's sell fields and side 1 sums to its buy fields.
                if (dealItem.side == 2) {
                    bidPriceSum = add2(bidPriceSum, dealItem.dealStock)
                    bidVolume = add2(bidVolume, dealItem.amount)
                }
                if (dealItem.side == 1) {
                    realBids = add2(realBids, dealItem.dealStock)
                    realAsks = add2(realAsks, dealItem.amount)
                }
                listIndex++
            }

            // Average price is summed dealStock divided by summed amount at the market scale.
            // Example: amounts 2 and 1 with dealStock 200 and 130 give an amount of 3 and a price
            // of 330/3 = 110.
            if (bidVolume.isPositive()) {
                item.sellAmount = bidVolume.stripTrailingZeros()
                val sellPrice = DecimalUtils.divideScaled(bidPriceSum, bidVolume, scale)
                item.sellPrice = DecimalUtils.truncateTrimmed(sellPrice.toPlainString(), scale)
            }
            if (realAsks.isPositive()) {
                item.buyAmount = realAsks.stripTrailingZeros()
                val buyPrice = DecimalUtils.divideScaled(realBids, realAsks, scale)
                item.buyPrice = DecimalUtils.truncateTrimmed(buyPrice.toPlainString(), scale)
            }
            if (StringMaskUtils.isNullOrEmpty(
                    item.buyPrice
                ) || StringMaskUtils.isNullOrEmpty(
                    item.buyAmount
                ) || StringMaskUtils.isNullOrEmpty(
                    item.sellAmount
                ) || StringMaskUtils.isNullOrEmpty(item.sellPrice)
            ) {
                klineAdapter!!.replace(klineIndex, item)
            }
            // Stops walking older candles once every deal has been consumed.
            if (listIndex >= list.size) break
        }
    }

    private fun initKLineChart() {
        val adapter = KLineAdapter()
        klineAdapter = adapter
        val chart = binding.klineChartView

        chart.setAdapter(adapter)
        PerpetualPriceHelper.updateChartForType(chart, priceType)
        chart.setDateTimeFormatter(KLineDateFormatter())
        chart.setGridRows(4)
        chart.setGridColumns(5)
        chart.setIsChineseLanguage(LanguageUtils.isChinese())
        chart.setTextTypeface(FontUtils.getMediumTypeface(this))
        chart.setSubPlaceholderTextColor(getColor(R.color.color_text_tertiary))
        // Rendering stays suspended until reloadKLineData resumes it.
        chart.suspendRendering()

        adapter.setIndicatorConfig(KLineIndexSettingManager.getConfig())

        binding.klineChartTabLayout.apply {
            // Transaction type 1 turns off both overlay flags on the tab layout.
            if (transactionType == 1) {
                setOverlayFlags(false, false)
            }
            setKLinDrawView(binding.klineChartView)
            setKLineFooterLayout(binding.klineChartFooterLayout)
            setKLineWindowListener(object : ConfirmCancelListener {
                // Both outcomes of the tab layout's popup reapply the same dark status and
                // navigation bar fonts as onResume.
                override fun onConfirm() {
                    ImmersionBar.with(this@PerpetualMarketInfoLandscapeActivity)
                        .setStatusBarDarkFont(true).setNavigationBarDarkFont(true).apply()
                }

                override fun onCancel() {
                    ImmersionBar.with(this@PerpetualMarketInfoLandscapeActivity)
                        .setStatusBarDarkFont(true).setNavigationBarDarkFont(true).apply()
                }
            })
            // Only position 1 triggers a fetch of order deals here; other positions take no action
            // in this listener.
            setOrderDisplayListener { position ->
                if (position == 1) {
                    loadRecentTrades(marketName)
                }
            }
        }

        // The reset button is shown only while the chart is in FIXED scale mode; tapping it resets
        // the chart position.
        binding.klineChartView.setOnScaleModeChangedListener { scaleMode ->
            binding.tvResetScaleMode.isVisible = scaleMode == ScaleMode.FIXED
        }
        binding.tvResetScaleMode.setOnSafeClick {
            binding.klineChartView.resetPosition()
        }

        binding.klineChartView.setFixedScaleModeEnabled(true)

        // Re-align the reset button whenever the K-Line chart layout changes
        binding.klineChartView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewAligner.alignViews(binding.klineChartView, binding.tvResetScaleMode)
        }
        // Initial alignment
        ViewAligner.alignViews(binding.klineChartView, binding.tvResetScaleMode)
    }

    @Synchronized
    private fun applyRecentDeals(list: List<DealItem>?) {
        list ?: return
        for (index in list.size - 1 downTo 0) {
            val dealItem = list[index]
            val price = dealItem.price
            val amount = dealItem.amount
            val dealTime = dealItem.time.toInt().toString()

            if (lastDealTime.toString().isGreaterThan(dealTime)) continue

            if (klineAdapter!!.getCount() > 0) {
                val lastItem =
                    klineAdapter!!.getItem(klineAdapter!!.getCount() - 1) as KLineEntry
                val lastCandleTime = lastItem.timestamp
                // For monthly candles, a deal in the same calendar month updates the last candle;
                // otherwise a new candle is created from the last one at the deal time and
                // appended.
                if (intervalSeconds == KLineInterval.ONE_MONTH.interval) {
                    if (TimeUtils.isSameMonth(lastCandleTime.toLong(), dealTime.toLong())) {
                        klineAdapter!!.replace(
                            klineAdapter!!.getCount() - 1,
                            buildKLineItem(lastItem, price, amount)
                        )
                    } else {
                        val newCandle = KLineDataUtil.createCandleAtPrice(
                            lastItem, dealTime, intervalSeconds
                        )
                        klineAdapter!!.insert(
                            klineAdapter!!.getCount(),
                            buildKLineItem(newCandle, price, amount)
                        )
                    }
                } else {
                    // Example with interval 60 and last candle at 1200: a deal at 1230 updates the
                    // last candle, 1265 appends a candle built by rescaleCandle, 1170 updates the
                    // candle before it, and 1100 forces a full reload.
                    if (dealTime.isGreaterOrEqual(lastCandleTime)) {
                        val diff = subtract2(dealTime, lastCandleTime)
                        if (diff.isLessThan(intervalSeconds.toString())) {
                            klineAdapter!!.replace(
                                klineAdapter!!.getCount() - 1,
                                buildKLineItem(lastItem, price, amount)
                            )
                        } else if (diff.isGreaterOrEqual(intervalSeconds.toString())) {
                            val newCandle = KLineDataUtil.rescaleCandle(lastItem, intervalSeconds)
                            klineAdapter!!.insert(
                                klineAdapter!!.getCount(),
                                buildKLineItem(newCandle, price, amount)
                            )
                        }
                    } else {
                        val diffBack = subtract2(lastCandleTime, dealTime)
                        if (diffBack.isLessThan(intervalSeconds.toString())) {
                            val prevItem = klineAdapter!!.getItem(
                                klineAdapter!!.getCount() - 2
                            ) as? KLineEntry ?: continue
                            klineAdapter!!.replace(
                                klineAdapter!!.getCount() - 2,
                                buildKLineItem(prevItem, price, amount)
                            )
                        } else {
                            reloadKLineData(false)
                        }
                    }
                }
            } else {
                // An empty chart cannot take a deal, so a full reload is started instead.
                reloadKLineData(false)
            }
        }
    }

    /**
     * For the LAST price type the flags passed are (market type equals 1, true); every other price
     * type passes false for both.
     */
    private fun buildKLineItem(item: KLineEntry, price: String, amount: String): KLineEntry {
        return if (priceType == PerpetualMarketPriceType.LAST) {
            val isLastTypeForContract = marketInfo?.type == 1
            KLineDataUtil.updateCandleWithFlags(
                item,
                price,
                amount,
                isLastTypeForContract,
                true
            )
        } else {
            KLineDataUtil.updateCandleWithFlags(item, price, amount, false, false)
        }
    }

    private fun startKLineTimer(initialDelay: Long, interval: Int) {
        // Cancelling first keeps a single timer alive; lifecycleScope also cancels it when the
        // activity is destroyed.
        klineTimerJob?.cancel()
        klineTimerJob = lifecycleScope.launch {
            if (initialDelay > 0) {
                delay(initialDelay * 1000)
            }
            // Each tick appends a candle only when the server time has reached a new month
            // (monthly interval) or is at least one interval past the last candle start. Example:
            // last candle 600, interval 60 and server time 660 give a diff of 60, so a candle is
            // appended.
            while (isActive) {
                if (klineAdapter!!.getCount() > 0) {
                    val lastItem =
                        klineAdapter!!.getItem(klineAdapter!!.getCount() - 1) as KLineEntry
                    val lastTime = lastItem.timestamp
                    val currentServerTime = TimeUtils.getServerTimeSeconds().toString()

                    if (interval == KLineInterval.ONE_MONTH.interval) {
                        if (!TimeUtils.isSameMonth(
                                lastTime.toLong(),
                                currentServerTime.toLong()
                            )
                        ) {
                            val newCandle = KLineDataUtil.createCandleAtPrice(
                                lastItem,
                                currentServerTime,
                                interval
                            )
                            klineAdapter!!.insert(klineAdapter!!.getCount(), newCandle)
                        }
                    } else {
                        val timeDiff = subtract2(currentServerTime, lastTime)
                        if (currentServerTime.isGreaterOrEqual(lastTime) &&
                            timeDiff.isGreaterOrEqual(interval.toString())
                        ) {
                            val newCandle = KLineDataUtil.rescaleCandle(lastItem, interval)
                            klineAdapter!!.insert(klineAdapter!!.getCount(), newCandle)
                        }
                    }
                }
                // Uses the interval captured when the timer started; an interval change restarts
                // the timer only once the next full fetch succeeds.
                delay(interval * 1000L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: PerpetualWsConnectedEvent) {
        // A websocket (re)connect triggers a full reload so candles missed while disconnected are
        // fetched again.
        reloadKLineData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopPerpetualDataServiceEvent(event: StopPerpetualDataServiceEvent) {
        // The timer is not restarted here; only the next successful full fetch starts a new one.
        klineTimerJob?.cancel()
        klineTimerJob = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexSettingUpdateEvent(event: KLineIndexSettingUpdateEvent) {
        klineAdapter!!.refreshIndicators()
    }

    /**
     * Accepts only non-empty batches whose market equals the deals market for the current price
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealUpdate(event: DealUpdateEvent) {
        val dealTimeList = event.dealList
        val market = event.market
        if (StringMaskUtils.isNullOrEmpty(market)) return
        if (dealTimeList == null || !CollectionUtils.isNotEmpty(dealTimeList)) return
        if (market != priceType.toDealsMarket(marketName ?: "")) return

        // The reversed batch goes to the front, which keeps recentDeals newest-first, matching how
        // applyRecentDeals and the trim below read it.
        val reversedList = dealTimeList.reversed().toMutableList()
        if (needReloadDeals) {
            recentDeals.clear()
            recentDeals.addAll(reversedList)
            needReloadDeals = false
        } else {
            recentDeals.addAll(0, reversedList)
        }

        // The batch is reposted as a type 4 merge event with the same market, which
        // onDealMergeToKLineEvent applies to the chart.
        EventBus.getDefault()
            .post(DealMergeToKLineEvent(reversedList, 4, market))
        // Drops the oldest entries beyond 100. Example: 95 buffered plus 10 new makes 105, and
        // indices 100 to 104 are removed.
        if (recentDeals.size > 100) {
            recentDeals.subList(100, recentDeals.size).clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealMergeToKLineEvent(event: DealMergeToKLineEvent) {
        // Applies only type 4 events for the current deals market, and only once the latest fetch
        // has succeeded.
        if (!dealsInitialized) return
        if (event.type != 4) return
        if (priceType.toDealsMarket(marketName ?: "") != event.market) return
        applyRecentDeals(event.recentDealList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // After login the candles are fully reloaded and the tab layout releases its chart
        // controller.
        reloadKLineData(false)
        binding.klineChartTabLayout.releaseChartController()
    }

    override fun onResume() {
        super.onResume()
        // Applies dark status and navigation bar fonts on every resume, since setupImmersionBar
        // does nothing.
        ImmersionBar.with(this)
            .setStatusBarDarkFont(true).setNavigationBarDarkFont(true).apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        markPriceController?.release()
    }
}
