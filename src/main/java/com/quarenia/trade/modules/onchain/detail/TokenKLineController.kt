/*
 * Drives a candlestick chart for one on-chain token. It fetches up to 300 candles when a token is
 * set, loads older pages when the chart asks for more, and then polls for the newest candles at
 * sub-hour intervals. All parsing goes through toKLineEntity, which reads each server row as
 * timestamp, open, close, high, low and volume strings. When a response arrives, its token,
 * interval and currency are checked against the current OnChainKLineConfig and tokenData, so
 * replies to superseded requests are dropped. setTokenData must be called before any load or poll,
 * because most paths dereference tokenData with !!.
 */
package com.quarenia.trade.modules.onchain.detail

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineChartView
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.ScaleMode
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.modules.onchain.OnChainTokenSymbols
import com.quarenia.klinechart.base.PriceFormatter
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.OnChainKLineConfig
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min

/**
 * periodicRunner is handed the per-tick fetch and returns a Disposable, and the controller
 * disposes that Disposable to stop polling; the chart, the fixed-mode label and the lifecycle
 * provider are used for the whole life of the instance.
 */
class TokenKLineController(
    private val chartView: KLineChartView,
    private val fixedModeView: TextView,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val periodicRunner: (() -> Unit) -> Disposable,
) {
    /**
     * Parcelable snapshot of the token fields the chart needs; the three precisions feed the axis
     * decimal count and totalSupply switches prices to supply-scaled values.
     */
    data class TokenData(
        val tokenId: Long,
        val symbol: String,
        val chain: String,
        val totalSupply: String?,
        val usdPrec: Int,
        val chainPrec: Int,
        val marketCapDeltaPrec: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TokenData> = object : Parcelable.Creator<TokenData> {
                // Reads fields in exactly the order writeToParcel writes them; symbol and chain
                // are non-null, so a null read for them throws, while totalSupply may be null.
                override fun createFromParcel(parcel: Parcel) =
                    TokenData(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<TokenData?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(tokenId)
            parcel.writeString(symbol)
            parcel.writeString(chain)
            parcel.writeString(totalSupply)
            parcel.writeInt(usdPrec)
            parcel.writeInt(chainPrec)
            parcel.writeInt(marketCapDeltaPrec)
        }
    }

    /**
     * Null until setTokenData, and then replaced on each later call; the async callbacks compare
     * against it to discard stale results.
     */
    private var tokenData: TokenData? = null

    private lateinit var adapter: KLineAdapter

    /**
     * Handle of the running poll, or null when none is active; cancelPendingFetch disposes and
     * clears it.
     */
    private var klineSubscription: Disposable? = null

    /**
     * Runs initChart so that the lateinit adapter exists before any other method can touch it.
     */
    init {
        initChart()
    }

    /**
     * Cancels any previous poll first, so at most one poll is active even when this is called
     * repeatedly after each full reload.
     */
    private fun startKLinePolling() {
        cancelPendingFetch()

        val data = tokenData ?: return
        val interval = OnChainKLineConfig.interval2
        // Polling only runs for intervals shorter than KLineInterval.ONE_HOUR's interval value;
        // longer periods keep their initial data without live updates.
        if (interval >= KLineInterval.ONE_HOUR.interval) return

        val tokenId = data.tokenId
        val quoteCurrency = resolveQuoteCurrency()
        Logger.logDebug(
            "OnChainTokenDetailKLineController",
            "startKLineInterval interval $interval, ${data.symbol}, $quoteCurrency"
        )

        // The interval, token id and currency are captured now, so each tick can tell whether the
        // configuration has changed since polling began.
        klineSubscription = periodicRunner {
            fetchLatestKLines(interval, tokenId, quoteCurrency)
        }
    }

    /**
     * A single poll tick that returns early when the interval, token or quote currency differs
     * from the values the poll was started with.
     */
    private fun fetchLatestKLines(interval: Int, tokenId: Long, quoteCurrency: String) {
        if (interval != OnChainKLineConfig.interval2) {
            return
        }
        if (tokenId != tokenData!!.tokenId) {
            return
        }
        if (quoteCurrency != resolveQuoteCurrency()) {
            return
        }

        val currentPeriodTime = OnChainKLineConfig.intervalMillis
        // Uses the newest candle's timestamp, or the current period time if there is none, as the
        // boundary between updating and appending.
        val lastKLineEntityTime =
            (adapter.getItem(adapter.count - 1) as? KLineEntry)?.timestamp?.toLong()
                ?: currentPeriodTime
        // Requests at least two intervals back, or earlier to reach the last candle; with interval
        // 60000, now 1000000 and last 940000 the start is min(880000, 940000) = 880000.
        val startTime = min(currentPeriodTime - interval * 2, lastKLineEntityTime)

        Logger.logDebug(
            "OnChainTokenDetailKLineController",
            "startKLineInterval startTime: $startTime currentPeriodTime: $currentPeriodTime lastKLineEntityTime: $lastKLineEntityTime"
        )
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchOnChainTokenKLine(
                tokenId,
                startTime,
                currentPeriodTime,
                interval,
                quoteCurrency,
            ),
            object : CommonObserver<HttpResult<List<List<String>>>>() {
                // Repeats the staleness checks, because the configuration or the token may change
                // while the request is in flight.
                override fun onSuccess(result: HttpResult<List<List<String>>>) {
                    if (interval != OnChainKLineConfig.interval2) {
                        return
                    }
                    if (tokenId != tokenData!!.tokenId) {
                        return
                    }
                    if (quoteCurrency != resolveQuoteCurrency()) {
                        return
                    }

                    // A row with the same timestamp as the last candle replaces it, which
                    // refreshes a still-open period; strictly newer rows are appended in server
                    // order.
                    val newKLineDataList = result.data.filter {
                        it[0].toLong() == lastKLineEntityTime
                    }
                    val newDataList = result.data.filter {
                        it[0].toLong() > lastKLineEntityTime
                    }

                    Logger.logDebug(
                        "OnChainTokenDetailKLineController",
                        "startKLineInterval onSuccess newDataList: $newDataList"
                    )

                    if (newKLineDataList.isNotEmpty()) {
                        adapter.replace(
                            adapter.count - 1, toKLineEntity(newKLineDataList[0])
                        )
                    }
                    if (newDataList.isNotEmpty()) {
                        newDataList.map(::toKLineEntity).forEach(adapter::addItem)
                    }
                }

                // Errors are ignored here, and no toast or loading state is changed during
                // polling.
                override fun onFailure(responseError: ResponseError) {
                }
            },
        )
    }

    /**
     * Outside price mode, and only when a total supply is present, open, close, high and low are
     * each scaled by the supply through multiply3; otherwise the raw strings are parsed directly.
     */
    private fun toKLineEntity(rawData: List<String>): KLineEntry {
        val supply = tokenData!!.totalSupply
        val shouldMultiply = !OnChainKLineConfig.isPrice2 && !supply.isNullOrEmpty()
        return KLineEntry().apply {
            timestamp = rawData[0]
            date = KLineDataUtil.formatKLineTime(rawData[0], OnChainKLineConfig.interval2)
            openPrice = if (shouldMultiply) {
                multiply3(rawData[1], supply!!)
            } else {
                rawData[1]
            }.toFloat()
            closePrice = if (shouldMultiply) {
                multiply3(rawData[2], supply!!)
            } else {
                rawData[2]
            }.toFloat()
            highPrice = if (shouldMultiply) {
                multiply3(rawData[3], supply!!)
            } else {
                rawData[3]
            }.toFloat()
            lowPrice = if (!shouldMultiply) {
                rawData[4]
            } else {
                multiply3(rawData[4], supply!!)
            }.toFloat()

            // Column 5 fills both volume and amount.
            volume = rawData[5].toFloat()
            amount = rawData[5].toFloat()
        }
    }

    /**
     * Shared by the initial load (fetchOldData false, ending at the current period) and by
     * load-more (true, ending one interval before the oldest loaded candle).
     */
    private fun refreshKLines(fetchOldData: Boolean) {
        val interval = OnChainKLineConfig.interval2
        chartView.showLoading()
        // Example: usdPrec 8 with marketCapDeltaPrec 3 gives 5 decimals outside price mode; a
        // delta larger than the precision is clamped to 0.
        val maxPrecision =
            if (OnChainKLineConfig.isCurrencyUsd2) tokenData!!.usdPrec
            else tokenData!!.chainPrec
        // Outside price mode the precision is reduced by the market cap delta
        val scalePrecision =
            if (OnChainKLineConfig.isPrice2) maxPrecision
            else max(0, maxPrecision - tokenData!!.marketCapDeltaPrec)
        chartView.setScaleDecimal(scalePrecision)
        val endTime =
            if (fetchOldData) {
                // When the adapter is empty, older data is requested with endTime 0.
                if (adapter.count > 0 && adapter.getItem(0) != null) {
                    (adapter.getItem(0) as KLineEntry).timestamp.toLong() - interval
                } else {
                    0L
                }
            } else {
                chartView.showLoading()
                OnChainKLineConfig.intervalMillis
            }
        // The window spans 300 candles: with the oldest at 20000000 and interval 60000, endTime
        // 19940000 and startTime 2000000.
        val startTime = endTime - interval * 299

        requestKLines(
            tokenData!!.tokenId,
            resolveQuoteCurrency(),
            startTime,
            endTime,
            interval,
            fetchOldData
        )
    }

    /**
     * Starts the network request and passes the result to applyKLines only while the token,
     * interval and USD flag still match.
     */
    private fun requestKLines(
        tokenId: Long,
        quoteCurrency: String,
        startTime: Long,
        endTime: Long,
        interval: Int,
        fetchOldData: Boolean,
    ) {
        // Loading older pages stops polling, which applyKLines only restarts after a full reload.
        if (fetchOldData) {
            cancelPendingFetch()
        }
        Logger.logDebug(
            "OnChainTokenDetailKLineController",
            "fetchKLineRequest ${tokenData!!.symbol}, $quoteCurrency, $startTime, $endTime, $interval"
        )
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchOnChainTokenKLine(
                tokenId,
                startTime,
                endTime,
                interval,
                quoteCurrency,
            ),
            object : CommonObserver<HttpResult<List<List<String>>>>() {
                override fun onSuccess(result: HttpResult<List<List<String>>>) {
                    Logger.logDebug("OnChainTokenDetailKLineController", "fetchKLineRequest onSuccess")

                    if (tokenData!!.tokenId != tokenId) {
                        return
                    }
                    if (OnChainKLineConfig.interval2 != interval) {
                        return
                    }
                    // Only the USD-or-not choice is compared here, whereas the poll path compares
                    // the full currency string.
                    if (OnChainKLineConfig.isCurrencyUsd2 != (quoteCurrency == "USD")) {
                        return
                    }

                    applyKLines(result.data, interval, fetchOldData)
                }

                // The error toast and loading reset apply only if the failed request belonged to
                // the current token.
                override fun onFailure(responseError: ResponseError) {
                    if (tokenData!!.tokenId == tokenId) {
                        ToastUtils.showToast(responseError.message)
                        chartView.hideLoading()
                    }
                }
            },
        )
    }

    /**
     * Gives "USD" in USD mode, and otherwise the chain's native symbol from OnChainTokenSymbols;
     * orEmpty keeps the result non-null when the chain has no entry.
     */
    private fun resolveQuoteCurrency(): String {
        return if (OnChainKLineConfig.isCurrencyUsd2) {
            "USD"
        } else {
            OnChainTokenSymbols.chainSymbols[tokenData!!.chain].orEmpty()
        }
    }


    /**
     * Empty replies end paging, and a full reload also clears the chart; otherwise the rows are
     * prepended for paging or replace all data and restart polling.
     */
    private fun applyKLines(response: List<List<String>>, interval: Int, fetchOldData: Boolean) {
        if (response.isEmpty()) {
            if (!fetchOldData) {
                adapter.setData(emptyList())
            }
            chartView.setNoMoreData()
            return
        }

        // Only the spacing of the first two rows is checked against the requested interval, so a
        // reply built for another period is rejected before any parsing.
        if (response.size >= 2) {
            val time1 = response[0][0].toLong()
            val time2 = response[1][0].toLong()
            if (time2 - time1 != interval.toLong()) {
                // K 线周期不匹配，直接放弃，不绘制
                chartView.hideLoading()
                return
            }
        }

        val klineList = response.map(::toKLineEntity)

        if (fetchOldData) {
            adapter.prependData(klineList)
            // Paging is capped once the adapter holds 30000 candles, after which the chart is told
            // there is no more data.
            if (adapter.count >= 30000) {
                chartView.setNoMoreData()
            } else {
                chartView.hideLoading()
            }
        } else {
            // Scroll range and end-column scrolling are set before the data is replaced, so the
            // fresh series opens at its newest candle.
            chartView.resetScrollRange()
            chartView.setScrollToEndColumn(true)
            adapter.setData(klineList)
            chartView.refreshData()
            chartView.hideLoading()
            // Polling starts only after the initial data is in place, so the poll tick can find
            // the last candle to update.
            startKLinePolling()
        }
    }

    /**
     * Configures the chart once: adapter, grid, language, font, indicator config, the load-more
     * hook, subscript price formatting, and the fixed-scale label that is shown only in
     * ScaleMode.FIXED and resets the scroll range when clicked.
     */
    private fun initChart() {
        adapter = KLineAdapter()
        chartView.setAdapter(adapter)
        chartView.setDateTimeFormatter(KLineDateFormatter())
        chartView.setGridRows(4)
        chartView.setGridColumns(5)
        chartView.setIsChineseLanguage(LanguageUtils.isChinese())
        chartView.setTextTypeface(FontUtils.getMediumTypeface(chartView.context))
        adapter.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
        chartView.clearData()
        chartView.setLoadMoreListener {
            refreshKLines(true)
        }
        chartView.setSelectorPriceFormatter(PriceFormatter { DecimalUtils.toSubscriptDecimal(it) })
        chartView.setOnScaleModeChangedListener { mode: ScaleMode? ->
            fixedModeView.visibility = if (mode == ScaleMode.FIXED) View.VISIBLE else View.GONE
        }
        fixedModeView.setOnSafeClick {chartView.resetScrollRange()}
        chartView.setFixedScaleModeEnabled(true)
    }

    private fun cancelPendingFetch() {
        klineSubscription?.dispose()
        klineSubscription = null
    }

    /**
     * Empties the adapter only, and leaves polling and loading state as they are.
     */
    fun resetKLines() {
        adapter.setData(emptyList())
    }

    /**
     * Does nothing before a token is set; otherwise it clears the chart and runs a full reload,
     * which in turn restarts polling.
     */
    fun reloadChart() {
        if (tokenData == null) return
        chartView.clearData()
        chartView.showLoading()
        refreshKLines(false)
    }

    /**
     * Replaces the token and reloads at once, so earlier in-flight replies fail the token check
     * and are dropped.
     */
    fun setTokenData(data: TokenData) {
        tokenData = data
        reloadChart()
    }
}
