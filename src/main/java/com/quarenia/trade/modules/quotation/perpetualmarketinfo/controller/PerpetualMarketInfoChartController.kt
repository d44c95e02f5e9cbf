package com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutPerpetualMarketInfoBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualDepthFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualOrderBookFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualRecentDealFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * The chart page of the perpetual market screen: the state line (last price, change, mark and
 * index price), the K-line chart of the selected price type with its interval tabs, and the
 * order book / depth / recent deals pager below. It lives from the fragment's bindViews to its
 * onDestroyView.
 */
class PerpetualMarketInfoChartController(
    private val fragment: BaseRefreshFragment,
    private val viewModel: PerpetualMarketInfoViewModel,
    private val binding: LayoutPerpetualMarketInfoBinding,
) {
    private val context get() = binding.root.context

    private var chartAdapter: KLineAdapter? = null
    private var marketInfo: PerpetualMarketInfo? = null
    private var quoteCurrency: String = UserSession.getCurrencyUnit()
    private var tabListener: ((Int) -> Unit)? = null

    private var intervalOrdinal: Int = KLineInterval.TIME.ordinal
    private var interval: Int = KLineInterval.TIME.interval
    private var lastFetchTime: Long = 0
    private var dataReady = false
    private var refreshDisposable: Disposable? = null
    private var klineRequestId = 0

    /** The state line, added to the (otherwise empty) state info container. */
    private val stateText = TextView(binding.root.context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 16, 32, 16)
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        tabListener = listener
    }

    fun initialize() {
        binding.stateInfo.root.addView(
            stateText,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
        )
        initChart()
        initPager()
        // The landscape chart (PerpetualMarketInfoLandscapeActivity) is not joined to this page
        // yet: its position and order marks still wait for their formatter, so the full-screen
        // icon stays hidden.
        binding.ivFullScreen.visibility = View.GONE
        binding.tvResetScaleMode.setOnSafeClick {
            resetChartZoom()
        }
    }

    private fun initChart() {
        val adapter = KLineAdapter()
        chartAdapter = adapter
        binding.klineChartView.apply {
            setAdapter(adapter)
            setDateTimeFormatter(KLineDateFormatter())
            setGridRows(4)
            setGridColumns(5)
            setIsChineseLanguage(LanguageUtils.isChinese())
            setTextTypeface(FontUtils.getMediumTypeface(context))
            setValueFormatter(KLineText.textFormatter)
            setLoadMoreListener { _ -> refreshKLine(true) }
        }
        adapter.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
        KLineDataUtil.getKLineSetting()?.let {
            intervalOrdinal = it.tabIntervalOrdinal
            interval = KLineInterval.getInterval(intervalOrdinal)
        }
        binding.klineChartTabLayout.setKLinDrawView(binding.klineChartView)
        binding.klineChartTabLayout.setKLineFooterLayout(binding.klineChartFooterLayout)
        binding.klineChartTabLayout.setOnTabClickListener { tabOrdinal, tabInterval ->
            intervalOrdinal = tabOrdinal
            interval = tabInterval
            KLineDataUtil.reportIntervalChoice(tabOrdinal)
            KLineDataUtil.saveTabIntervalOrdinal(tabOrdinal)
            refreshKLine(false)
        }
        binding.klineChartTabLayout.initTabs()
    }

    private fun initPager() {
        val pager = binding.viewPagerBottom
        pager.adapter = BottomPagerAdapter(fragment)
        pager.offscreenPageLimit = 3
        pager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayoutBottom, pager) { tab, position ->
            tab.setText(BOTTOM_TAB_TITLES[position])
        }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabListener?.invoke(position)
            }
        })
    }

    /** Starts over for the view model's current market: state line and a fresh chart. */
    fun startLoading() {
        marketInfo = viewModel.currentMarketInfo
        updateStateInfo()
        refreshKLine(false)
    }

    fun setQuoteCurrency(currency: String) {
        quoteCurrency = currency
    }

    fun updateStateInfo() {
        val info = marketInfo ?: return
        val state = TradeDataCache.getInstance().getPerpetualState(info.name) ?: return
        val last = state.last ?: return
        val fiat = ExchangeRateUtils.calcAmountByRate(last, info.money, quoteCurrency)
        val change = state.change.orEmpty()
        val sign = if (change.isNotEmpty() && !change.startsWith("-")) "+" else ""
        stateText.text = buildString {
            append(DecimalUtils.toPlainStringSafe(last))
            append("  ≈").append(DecimalUtils.formatAssetDisplay(fiat)).append(' ').append(quoteCurrency)
            if (change.isNotEmpty()) append("  ").append(sign).append(change).append('%')
            state.signPrice?.let { append('\n').append(context.getString(R.string.market_info_mark_price)).append(' ').append(it) }
            state.indexPrice?.let { append("  ").append(context.getString(R.string.index_price)).append(' ').append(it) }
        }
        val colorRes = if (change.startsWith("-")) R.color.color_volcano_500 else R.color.color_bamboo_500
        stateText.setTextColor(context.getColor(colorRes))
    }

    fun isDataReady(): Boolean = dataReady

    /** Clears the state line's mark and index price until the next state update. */
    fun clearMarkPrice() {
        stateText.text = ""
    }

    /** The indicator settings changed: the candles are computed again with the new settings. */
    fun clearChart() {
        chartAdapter?.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
        binding.klineChartView.refreshData()
    }

    fun resetChartZoom() {
        binding.klineChartView.resetScrollRange()
        binding.klineChartView.refreshData()
        binding.tvResetScaleMode.visibility = View.GONE
    }

    fun cancelKLinePolling() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * Loads 300 candles ending now (parseOnly false) or ending one interval before the oldest
     * loaded candle (parseOnly true, loading more history to the left).
     */
    fun refreshKLine(parseOnly: Boolean) {
        val info = marketInfo ?: return
        val market = viewModel.currentPriceType.toDealsMarket(info.name)
        binding.klineChartView.setScaleDecimal(info.moneyPrec)
        val adapter = chartAdapter ?: return
        val endTime = if (parseOnly && adapter.count > 0) {
            (adapter.getItem(0) as KLineEntry).timestamp.toLong() - interval
        } else {
            dataReady = false
            klineRequestId++
            cancelKLinePolling()
            binding.klineChartView.clearData()
            binding.klineChartView.showLoading()
            System.currentTimeMillis() / 1000
        }
        val startTime = if (interval == KLineInterval.THREE_MONTH.interval) 1L else endTime - interval.toLong() * 299
        val requestTime = TimeUtils.getServerTimeSeconds()
        val requestedMarket = info.name
        val requestId = klineRequestId
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchPerpetualKLineData(market, startTime, endTime, interval),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(result: HttpResult<JsonArray>) {
                    if (marketInfo?.name != requestedMarket || requestId != klineRequestId) return
                    binding.klineChartView.setMainDrawLine(intervalOrdinal == KLineInterval.TIME.ordinal)
                    applyKLineData(result.data, parseOnly)
                    lastFetchTime = requestTime
                    dataReady = true
                }

                override fun onFailure(error: ResponseError) {
                    if (marketInfo?.name != requestedMarket || requestId != klineRequestId) return
                    ToastUtils2.show(error.message)
                    binding.klineChartView.setLoadingFailed()
                }
            },
        )
    }

    private fun applyKLineData(data: JsonArray?, parseOnly: Boolean) {
        val adapter = chartAdapter ?: return
        if (data == null || data.size() == 0) {
            if (parseOnly) binding.klineChartView.setNoMoreData() else binding.klineChartView.hideLoading()
            return
        }
        val items = KLineDataUtil.parseKLineCandles(data, interval)
        if (parseOnly) {
            adapter.prependData(items)
            binding.klineChartView.hideLoading()
            return
        }
        binding.klineChartView.setScrollToEndColumn(true)
        adapter.setData(items)
        binding.klineChartView.refreshData()
        binding.klineChartView.hideLoading()
        if (items.isNotEmpty()) {
            // The first tick comes when the next candle is due, then one per interval.
            val nextCandle = items[items.size - 1].timestamp.toLong() + interval
            val delay = (nextCandle - TimeUtils.getServerTimeSeconds()).coerceAtLeast(0)
            cancelKLinePolling()
            refreshDisposable = Observable.interval(delay, interval.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { appendLatestCandle() }
        }
    }

    /** Opens the next candle once server time has passed the last one by a whole interval. */
    private fun appendLatestCandle() {
        val adapter = chartAdapter ?: return
        if (adapter.count <= 0) return
        val last = adapter.getItem(adapter.count - 1) as KLineEntry
        val now = TimeUtils.getServerTimeSeconds()
        if (interval == KLineInterval.ONE_MONTH.interval) {
            if (!TimeUtils.isSameMonth(last.timestamp.toLong(), now)) {
                adapter.insert(adapter.count, KLineDataUtil.createCandleAtPrice(last, now.toString(), interval))
            }
        } else if (now - last.timestamp.toLong() >= interval) {
            adapter.insert(adapter.count, KLineDataUtil.rescaleCandle(last, interval))
        }
    }

    /**
     * Merges pushed deals into the last candles (the list runs newest first). Deals from before
     * the last fetch are already in the candles.
     */
    @Synchronized
    fun appendDeals(deals: List<DealItem>?) {
        val adapter = chartAdapter ?: return
        if (deals == null) return
        for (i in deals.size - 1 downTo 0) {
            val deal = deals[i]
            val time = floor(deal.time).toLong()
            if (time < lastFetchTime) continue
            if (adapter.count <= 0) return
            val lastIndex = adapter.count - 1
            val last = adapter.getItem(lastIndex) as KLineEntry
            val lastTime = last.timestamp.toLong()
            val sameCandle = if (interval == KLineInterval.ONE_MONTH.interval) {
                TimeUtils.isSameMonth(lastTime, time)
            } else {
                time >= lastTime && time - lastTime < interval
            }
            when {
                sameCandle -> adapter.replace(lastIndex, KLineDataUtil.updateCandle(last, deal.price, deal.amount, true))
                time > lastTime -> {
                    val next = if (interval == KLineInterval.ONE_MONTH.interval) {
                        KLineDataUtil.createCandleAtPrice(last, time.toString(), interval)
                    } else {
                        KLineDataUtil.rescaleCandle(last, interval)
                    }
                    adapter.insert(adapter.count, KLineDataUtil.updateCandle(next, deal.price, deal.amount, true))
                }
            }
        }
    }

    private class BottomPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = BOTTOM_TAB_TITLES.size

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> PerpetualOrderBookFragment.newInstance(50, 1)
            1 -> PerpetualDepthFragment.newInstance(false)
            else -> PerpetualRecentDealFragment.newInstance(false)
        }
    }

    private companion object {
        val BOTTOM_TAB_TITLES = intArrayOf(
            R.string.market_info_orderbooks,
            R.string.market_info_depth,
            R.string.market_info_deal,
        )
    }
}
