/*
 * Drives one market's detail page. It covers the K-line chart, the price statistics block, the
 * project tags and a three-page bottom pager built from the order book, depth and deal fragments.
 * initialize runs once, then setupChart builds the views for viewModel.currentSelected and calls
 * setLoadMore, which asks fetchKLineData for about 300 candles. handleKLineResponse checks the
 * reply, fills chartAdapter and starts a timer that appends empty candles at interval boundaries.
 * appendDeals merges live deals into the newest candles, and applyDealRecords stamps the user's
 * average buy and sell prices onto candles. These steps share chartAdapter, interval and
 * lastDealTime, and a network reply is dropped if the selected market changed while it was in
 * flight.
 */
package com.quarenia.trade.modules.quotation.marketinfo.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.klinechart.KLineAdapter
import com.quarenia.klinechart.KLineEntry
import com.quarenia.klinechart.ScaleMode
import com.quarenia.klinechart.formatter.KLineDateFormatter
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.component.fragment.BaseVisibleFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutMarketInfoBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.exchange.DealRecordItem
import com.quarenia.trade.model.marketinfo.KLineInterval
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.model.websocket.trade.DealItem
import com.quarenia.trade.modules.exchange.controller.MarketMaskController
import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerDialogFragment
import com.quarenia.trade.modules.quotation.kline.ViewAligner
import com.quarenia.trade.modules.quotation.kline.KLineText
import com.quarenia.trade.modules.quotation.kline.ChartHeights
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoLandscapeActivity
import com.quarenia.trade.modules.quotation.marketinfo.fragment.DealFragment
import com.quarenia.trade.modules.quotation.marketinfo.fragment.DepthFragment
import com.quarenia.trade.modules.quotation.marketinfo.fragment.OrderBookFragment
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CoinTagUtil
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.KLineIndexSettingManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PreferenceUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.PillTabHelper
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.widget.viewpager.ViewPagerHeightHelper
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.isNotNullOrEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.appbar.AppBarLayout
import android.animation.ValueAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Controller for managing a market info page's UI state.
 * Handles chart setup, order book display, project tags, exchange rate display,
 * pager adapter for tabs (order book / depth / deal), and scroll-based layout offset.
 */
class MarketInfoPageController(
    private val fragment: BaseRefreshFragment,
    private val viewModel: MarketInfoViewModel,
    private val binding: LayoutMarketInfoBinding,
) {
    // --- State fields ---
    private var selectedTabId: Long = 0

    // K-line state
    private var intervalOrdinal: Int = KLineInterval.TIME.ordinal
    /**
     * Candle length in seconds for the chosen interval tab. It is kept in step with
     * intervalOrdinal by the tab click listener and restoreKLineSetting, and every time-window
     * calculation below reads it.
     */
    private var interval: Int = KLineInterval.TIME.interval
    /**
     * Server time in seconds taken just before the last successful K-line request; appendDeals
     * skips deals older than this because the loaded candles already contain them.
     */
    private var lastDealTime: Long = 0
    /**
     * Timer that appends a fresh candle each interval; scheduleKLineRefresh replaces it and
     * cancelKLineRefresh stops it.
     */
    private var refreshDisposable: Disposable? = null
    private var chartAdapter: KLineAdapter? = null
    /**
     * Set to false when an initial load starts and to true only after a K-line reply succeeds, so
     * callers can tell whether the chart holds current data.
     */
    private var dataLoaded = false

    // Adapter / helpers
    private var pagerAdapter: MarketInfoPagerAdapter? = null
    private var depthController: BidCountdownController? = null
    private var orderDisplayHelper: MarketMaskController? = null
    private var tabMediator: TabLayoutMediator? = null

    // Callbacks
    private var offsetCallback: OffsetCallback? = null

    /** Fiat currency quote unit (e.g. "USD", "BTC"). */
    private var quoteUnit: String = UserSession.getCurrencyUnit()

    // Offset listener
    private val offsetListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            offsetCallback?.onOffsetChanged(verticalOffset)
        }

    // --- Public API ---
    /**
     * One-time setup: binds offset listener, restores the K-line setting,
     * creates the order display helper and aligns the chart icons.
     */
    fun initialize() {
        // The offset listener is registered first. The saved interval is then restored before
        // setupChart, so the first setLoadMore request uses the user's last interval tab.
        registerOffsetListener()
        restoreKLineSetting()
        initOrderDisplayHelper()
        observeChartLayout()

        // Register login refresh observer
        viewModel.loginRefreshEvent.observe(fragment.viewLifecycleOwner, Observer {
            // After a login change the collection list is fetched again, and the chart is reloaded
            // so that the user's own deal records can be drawn on it.
            viewModel.fetchCollectionList()
            reloadKLine()
        })
    }

    /**
     * Keeps the full-screen icon and the reset-scale text positioned against the chart's bounds.
     */
    private fun observeChartLayout() {
        // Re-align the floating icons whenever the chart's layout bounds change.
        binding.chartView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            ViewAligner.alignViews(binding.chartView, binding.fullScreenIcon, binding.resetScaleModeText)
        }
        // Aligns once immediately, because the layout listener only fires on later layout passes.
        ViewAligner.alignViews(binding.chartView, binding.fullScreenIcon, binding.resetScaleModeText)
    }

    /**
     * Sets the offset callback that receives vertical offset when the AppBarLayout scrolls.
     */
    fun setOffsetCallback(callback: OffsetCallback) {
        offsetCallback = callback
    }

    /**
     * Updates the quote unit used for fiat-equivalent price display.
     */
    fun setQuoteUnit(newQuoteUnit: String) {
        quoteUnit = newQuoteUnit
    }

    /**
     * Registers the AppBarLayout offset listener and reports a zero offset.
     */
    private fun registerOffsetListener() {
        // Removing the listener first keeps a repeated initialize from registering it twice. The
        // zero offset that follows only reaches a callback that was set before this call.
        binding.klineAppBar.removeOnOffsetChangedListener(offsetListener)
        binding.klineAppBar.addOnOffsetChangedListener(offsetListener)
        offsetCallback?.onOffsetChanged(0)
    }

    /**
     * Sets up the pager adapter, tab mediator, and input mode.
     * If the tabs already exist, only re-attaches the mediator and restores the selected page.
     */
    private fun setupPager() {
        // A tab layout that already has tabs means the pager was built earlier. In that case the
        // existing adapter is reused and only the mediator and the selected page are restored, so
        // no second adapter or page callback is added.
        if (binding.bottomTabLayout.tabCount > 0) {
            pagerAdapter = binding.bottomViewPager.adapter as? MarketInfoPagerAdapter
            attachTabMediator()
            binding.bottomViewPager.setCurrentItem(findSelectedTabIndex(), false)
            return
        }
        val adapter = MarketInfoPagerAdapter(fragment)
        adapter.populateTabs()
        pagerAdapter = adapter
        binding.bottomViewPager.adapter = adapter
        attachTabMediator()
        // A limit of 3 keeps all three pages alive, and with swiping disabled pages change only
        // through tab taps.
        binding.bottomViewPager.offscreenPageLimit = 3
        binding.bottomViewPager.isUserInputEnabled = false
        binding.bottomViewPager.setCurrentItem(findSelectedTabIndex(), false)
        binding.bottomViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The tab id is stored instead of the position so the selection survives a later
                // rebuild; each known tab id reports its own click metric.
                selectedTabId = pagerAdapter?.getTabId(position) ?: 0L
                when (selectedTabId) {
                    0L -> MetricsUtil.reportClick(233)
                    1L -> MetricsUtil.reportClick(234)
                    2L -> MetricsUtil.reportClick(235)
                }
            }
        })
        // Height setup is posted because the content and tab layouts have no measured height until
        // layout has run.
        scheduleTabSetup()
    }

    /**
     * Posts the page height setup to the pager so it runs once the layout is measured;
     * the deal page is sized to the space below the tab layout.
     */
    private fun scheduleTabSetup() {
        val adapter = pagerAdapter ?: return
        binding.bottomViewPager.post {
            // Only the deal page (tab id 2) gets a fixed height, equal to the content layout
            // height minus the tab bar height.
            val positions = listOf(adapter.indexOfTab(2L))
            ViewPagerHeightHelper(binding.bottomViewPager)
                .setHeight(binding.contentLayout.height - binding.bottomTabLayout.height)
                .setPositions(positions)
                .attach()
        }
    }

    /**
     * Sets up [TabLayoutMediator] with pill-style tab text.
     */
    private fun attachTabMediator() {
        val adapter = pagerAdapter ?: return
        // Any previous mediator is detached first, because a ViewPager2 and TabLayout pair should
        // not be bound by two mediators at once.
        tabMediator?.detach()
        // The index is captured once at attach time and passed to configureTab, so it only decides
        // which pill is drawn selected when the tabs are first created.
        val selectedIdx = findSelectedTabIndex()
        PillTabHelper.setupPillTabSelection(binding.bottomTabLayout)
        val mediator = TabLayoutMediator(
            binding.bottomTabLayout,
            binding.bottomViewPager
        ) { tab: TabLayout.Tab, pos: Int ->
            configureTab(adapter, selectedIdx, tab, pos)
        }
        mediator.attach()
        tabMediator = mediator
    }

    /**
     * Returns the page index of [selectedTabId], falling back to the first tab when it is unknown.
     */
    private fun findSelectedTabIndex(): Int {
        // With no adapter the result is 0. An unknown id is replaced by the first tab's id as a
        // side effect, so selectedTabId then matches the page that is shown.
        val adapter = pagerAdapter ?: return 0
        val index = adapter.indexOfTab(selectedTabId)
        if (index >= 0) {
            return index
        }
        selectedTabId = adapter.getTabId(0)
        return 0
    }

    /**
     * Builds one tab's pill label from the adapter's title resource and marks it selected when its
     * position equals the index captured at attach time.
     */
    private fun configureTab(
        adapter: MarketInfoPagerAdapter,
        selectedIdx: Int,
        tab: TabLayout.Tab,
        pos: Int
    ) {
        val text = contextOrRoot.getString(adapter.getTabTitleRes(pos))
        PillTabHelper.setPillTabText(tab, text, pos == selectedIdx)
    }

    /**
     * Updates the project tag views.
     */
    fun showProjectTags(tagList: List<ProjectInfoItem.Tag>) {
        // Old tags are removed first so repeated calls do not stack views. An empty list hides the
        // container, and any other list shows it before the views are added.
        val tagContainer = binding.stateInfo.tagLayout
        tagContainer.removeAllViews()
        if (tagList.isEmpty()) {
            tagContainer.visibility = View.GONE
            return
        }

        tagContainer.visibility = View.VISIBLE
        // Adding is posted so the container has a measured width by the time addTagViews reads it.
        tagContainer.post {
            addTagViews(tagContainer, tagList)
        }
    }

    /**
     * Adds as many tag views as fit into the container's width.
     */
    private fun addTagViews(tagContainer: LinearLayout, tagList: List<ProjectInfoItem.Tag>) {
        // The posted block can run after the fragment is detached, and in that case nothing is
        // added. A container still at zero width also gets no tags, even though it stays visible.
        if (!fragment.isAdded) {
            return
        }
        val containerW = tagContainer.width
        if (containerW <= 0) {
            return
        }
        val gapW = dpToPx(4f)

        var count = 0
        var measuredWidth = 0
        for (tag in tagList) {
            // The margin tag is skipped unless the current market is a margin market, and the AMM
            // tag is skipped unless it is an AMM market.
            if (tag.id?.toLong() == CoinTagUtil.getMarginTagId() && !MarginUtils.isMarginMarket(getMarketInfo()!!.market) ||
                tag.id?.toLong() == CoinTagUtil.getAmmTagId() && !MarketConfigUtils.isAmmMarket(getMarketInfo())
            ) {
                continue
            }
            // Tags whose localized text is empty are skipped, and they do not count toward the gap
            // before the next tag.
            val tagName = LanguageUtils.getLocalizedText(tag.trans)
            if (StringUtils.isEmpty(tagName)) {
                continue
            }
            val tagView = createTagView(tagName, tag.id, count)
            // Each view is measured with no size limit, which gives its natural width for the fit
            // check.
            tagView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // The running width adds a 4dp gap before every tag after the first. For example, with
            // a 200px container, an 8px gap and tags of 80, 70 and 60px, the totals are 80 and
            // then 158, which both fit, and then 226, which does not. The loop stops there, so two
            // tags are shown and no later, narrower tag is tried.
            measuredWidth = measuredWidth + (if (count > 0) gapW else 0) + tagView.measuredWidth
            if (measuredWidth > containerW) {
                break
            }
            tagContainer.addView(tagView)
            count++
        }
    }

    /**
     * Builds the chart, tag, pager and state views for the selected market and loads the K-line data.
     */
    fun setupChart() {
        val mi = getMarketInfo() ?: return
        // A new countdown controller is built for the market on each setupChart. Its callback
        // hides the full-screen icon while the countdown shows and cancels any chart long press
        // then.
        depthController = BidCountdownController(
            requireBaseActivity(),
            binding.countdownInfo,
            binding.bidInfo,
            mi,
        ) { showing: Boolean ->
            binding.fullScreenIcon.visibility = if (showing) View.GONE else View.VISIBLE
            if (showing) {
                binding.chartView.cancelLongPress()
            }
        }
        // Order matters: the mask info and tags are requested first, the chart adapter must exist
        // before setupPager and setLoadMore, and updateStateInfo fills the statistics from cached
        // market state.
        orderDisplayHelper?.loadOfflineInfo(mi)
        fetchProjectTags()
        setupKLineChart()
        setupPager()
        setLoadMore(false)
        updateStateInfo()

        // Always expanded
        binding.klineAppBar.setExpanded(true)
    }

    /**
     * Creates a fresh KLineAdapter and wires up the chart's interval tabs, footer, load-more,
     * height, full-screen and scale-mode handlers.
     */
    private fun setupKLineChart() {
        val adapter = KLineAdapter()
        chartAdapter = adapter
        binding.chartView.setAdapter(adapter)
        binding.chartView.setDateTimeFormatter(KLineDateFormatter())
        binding.chartView.setGridRows(4)
        binding.chartView.setGridColumns(5)
        binding.chartView.setIsChineseLanguage(LanguageUtils.isChineseLanguage())
        binding.chartView.setTextTypeface(FontUtils.getTypeface(contextOrRoot))
        chartAdapter!!.setIndexSettingConfig(KLineIndexSettingManager.getConfig())
        binding.chartTabs.setKLinDrawView(binding.chartView)
        binding.chartTabs.setKLineFooterLayout(binding.chartFooter)
        binding.chartView.resetSelection()
        // Picking an interval tab clears the selection, switches ordinal and interval, starts a
        // fresh initial load at the new interval and saves the ordinal so restoreKLineSetting
        // picks it up next time.
        binding.chartTabs.setOnTabClickListener { tabOrdinal: Int, tabInterval: Int ->
            binding.chartView.resetSelection()
            intervalOrdinal = tabOrdinal
            interval = tabInterval
            binding.chartView.hideLoading()
            setLoadMore(false)
            KLineDataUtil.saveTabIntervalOrdinal(tabOrdinal)
        }
        // When order display is switched to 1 the user's deal records are fetched so they can be
        // drawn on the loaded candles.
        binding.chartTabs.setOrderDisplayListener { display: Int ->
            if (display == 1) {
                fetchDealRecords(getMarketInfo()!!.market)
            }
        }
        binding.chartTabs.initTabs()
        // Scrolling to the chart's left edge requests older candles, which are prepended before
        // the earliest loaded one.
        binding.chartView.setLoadMoreListener { _ ->
            setLoadMore(true)
        }
        binding.chartView.setSelectorPriceFormatter { price -> DecimalUtils.toSubscriptDecimal(price) }
        binding.chartView.setTempMaxHeightSizeProvider(
            ChartHeights.createHeightProvider(
                binding.root,
                binding.chartView,
                binding.chartTabs,
                binding.chartFooter,
            )
        )
        // When the chart grows to its temporary max height, the app bar scrolls so the chart
        // container reaches the top; when it collapses, the bar scrolls back to fully expanded.
        binding.chartView.setOnTempMaxHeightChangedListener { expanded: Boolean, collapsed: Boolean ->
            if (expanded) {
                MetricsUtil.reportClick(1877)
                MetricsUtil.reportShow(1878)
                binding.klineAppBar.smoothScrollToOffset(binding.chartContainer.top)
            } else if (collapsed) {
                binding.klineAppBar.smoothScrollToOffset(0)
            }
        }
        binding.fullScreenIcon.setOnSafeClick {
            // The landscape chart receives the current market as the "marketInfo" extra and is
            // started for a result with request code 1234.
            val intent = Intent(contextOrRoot, MarketInfoLandscapeActivity::class.java)
            intent.putExtra("marketInfo", getMarketInfo())
            requireBaseActivity().startActivityForResult(intent, 1234)
        }
        // The reset text shows only while the chart is in FIXED scale mode; entering that mode
        // also reports metrics.
        binding.chartView.setOnScaleModeChangedListener { mode: ScaleMode ->
            val fixed = mode == ScaleMode.FIXED
            if (fixed) {
                MetricsUtil.reportClick(1879)
                MetricsUtil.reportShow(1880)
            }
            binding.resetScaleModeText.visibility = if (fixed) View.VISIBLE else View.GONE
        }
        binding.resetScaleModeText.setOnSafeClick {
            binding.chartView.clearData()
        }
        binding.chartView.setFixedScaleModeEnabled(true)
    }

    /**
     * Loads K-line history data via network API and fills the chart.
     * With [first] set, older data before the earliest loaded candle is requested.
     */
    fun setLoadMore(first: Boolean) {
        // The chart's decimal scale is set to the market's buy-asset places before every load.
        val mi = getMarketInfo() ?: return
        val binding = this.binding
        binding.chartView.hideLoading()
        binding.chartView.setScaleDecimal(mi.buyAssetTypePlaces)

        val toTime: Long
        if (first) {
            // Prepend: load older data based on current earliest entry
            val adapter = chartAdapter
            // When prepending, the window ends one interval before the earliest candle, so that
            // candle is not fetched twice. With an empty adapter the end time falls back to 0.
            toTime = if (adapter != null && adapter.count > 0 && chartAdapter!!.getItem(0) != null) {
                (chartAdapter!!.getItem(0) as KLineEntry).timestamp.toLong() - interval
            } else {
                0L
            }
        } else {
            // Initial load: show loading, use current time
            dataLoaded = false
            binding.chartView.showLoading()
            // An initial load ends at the device's current time in seconds and shows the chart's
            // loading state.
            toTime = System.currentTimeMillis() / 1000L
        }

        // The window covers 300 candles, both ends included. For example, with interval 60 and
        // toTime 1,000,000, fromTime is 1,000,000 − 17,940 = 982,060.
        var fromTime: Long? = toTime - interval * 299
        // Three-month candles are requested from the beginning
        if (interval == KLineInterval.THREE_MONTH.interval) {
            fromTime = null
        }
        // A null fromTime is sent as 1, which asks for three-month candles from the earliest
        // available time.
        fetchKLineData(mi.market, fromTime ?: 1L, toTime, interval, first)
    }

    @SuppressLint("SetTextI18n")
    fun updateStateInfo() {
        // Nothing is drawn until both a selected market and a non-empty state cache exist.
        val dataCache = TradeDataCache.getInstance()
        val states = dataCache.getStates()
        if (getMarketInfo() == null || states == null || states.isEmpty()) {
            return
        }
        val dataBinding = binding.stateInfo
        val currentMarket = getMarketInfo()!!.market
        if (states.containsKey(currentMarket)) {
            val buyPrec = getMarketInfo()!!.buyAssetTypePlaces
            val data = states[currentMarket]
            if (data != null) {
                // Last, high and low prices are shown scaled to the market's buy-asset places.
                val priceStr = DecimalUtils.toPlainStringSafe(data.last)
                dataBinding.price.text = DecimalUtils.toScaledDecimal(priceStr, buyPrec).toPlainString().toDisplayString()
                dataBinding.highestPriceValue.text =
                    DecimalUtils.toScaledDecimal(DecimalUtils.toPlainStringSafe(data.high), buyPrec).toPlainString().toDisplayString()
                dataBinding.lowestPriceValue.text =
                    DecimalUtils.toScaledDecimal(DecimalUtils.toPlainStringSafe(data.low), buyPrec).toPlainString().toDisplayString()
                dataBinding.volumeTitle.text =
                    contextOrRoot.getString(R.string.deal_amount_with_placeholder_short, getMarketInfo()!!.sellAssetType)
                dataBinding.volumeValue.text =
                    DecimalUtils.formatCompactChinese(contextOrRoot, data.volume)
                dataBinding.turnoverTitle.text =
                    contextOrRoot.getString(R.string.deal_value_with_placeholder_short, getMarketInfo()!!.buyAssetType)
                dataBinding.turnoverValue.text =
                    DecimalUtils.formatCompactChinese(contextOrRoot, data.deal)
                // The fiat estimate multiplies the last price by the buy-asset to quoteUnit rate
                // at scale 12, then formats it with a leading "≈".
                val fiatRate = ExchangeRateUtils.getExchangeRate(getMarketInfo()!!.buyAssetType, quoteUnit)
                val fiatPrice = DecimalUtils.multiplyScaled(priceStr, fiatRate, 12).toPlainString()
                val exchangePriceValue = "≈" + DecimalUtils.formatAssetDisplay(fiatPrice).toDisplayString()
                dataBinding.exchangePrice.text =
                    fragment.getString(R.string.space_middle, exchangePriceValue, quoteUnit)
                val changeStr = data.change
                // The sign of the change picks the colour: positive values use the bamboo colour
                // and get a "+" prefix, negative values use the volcano colour, and zero uses the
                // primary text colour. A "%" is appended in every case.
                val signum = DecimalUtils.signum(changeStr)
                val changeDisplay: String
                if (signum > 0) {
                    dataBinding.price.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_bamboo_500))
                    dataBinding.change.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_bamboo_500))
                    changeDisplay = "+" + changeStr + "%"
                } else if (signum < 0) {
                    dataBinding.price.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_volcano_500))
                    dataBinding.change.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_volcano_500))
                    changeDisplay = changeStr + "%"
                } else {
                    dataBinding.price.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_text_primary))
                    dataBinding.change.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_text_primary))
                    changeDisplay = changeStr + "%"
                }
                dataBinding.change.text = changeDisplay
            }
        } else {
            // A market with no cached state shows zero placeholders in the primary text colour.
            if (!states.containsKey(currentMarket)) {
                dataBinding.price.text = "0.00000000"
                dataBinding.highestPriceValue.text = "0.00000000"
                dataBinding.lowestPriceValue.text = "0.00000000"
                dataBinding.volumeValue.text = "0.00000000"
                dataBinding.exchangePrice.text = "≈0.00000000 $quoteUnit"
                dataBinding.price.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_text_primary))
                dataBinding.change.setTextColor(ContextCompat.getColor(contextOrRoot, R.color.color_text_primary))
                dataBinding.change.text = "0.00%"
            }
        }
    }

    /**
     * Clears the K-line chart's loading state.
     */
    fun refreshChart() {
        binding.chartView.hideLoading()
    }

    /**
     * Reloads the K-line data and refreshes the interval tabs.
     */
    fun reloadKLine() {
        // Starts a fresh initial load with the current interval, then has the interval tabs
        // reload.
        setLoadMore(false)
        binding.chartTabs.reloadTabs()
    }

    /**
     * Clears the data held by the chart adapter.
     */
    fun clearChartData() {
        chartAdapter?.setData(null)
    }

    /**
     * Fetches the user's deal records of the last 90 days for the given market.
     * Only done when order display is enabled in the K-line setting.
     */
    private fun fetchDealRecords(market: String) {
        // Reads the K-line setting so that its order display flag can decide below whether records
        // are requested at all.
        val quickOptions = KLineDataUtil.getKLineSetting()
        // Records are fetched only when order display is on and UserSession.isDemoTradingEnabled()
        // is true.
        if (quickOptions.orderDisplay == 0 || !UserSession.isDemoTradingEnabled()) {
            return
        }
        val endStamp = System.currentTimeMillis() / 1000L
        // The window is the last 90 days in seconds: 90 × 86,400 = 7,776,000 seconds before now.
        val startStamp = endStamp - (90 * 24 * 60 * 60L)
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService()
                .fetchDealRecordList(
                    startStamp.toString(),
                    endStamp.toString(),
                    market,
                    null,
                    -1,
                    1,
                    1000,
                ),
            object : CommonObserver<HttpResult<Page2<DealRecordItem>>>() {
                override fun onSuccess(pageHttpResult: HttpResult<Page2<DealRecordItem>>) {
                    if (pageHttpResult.data != null) {
                        // The buy-asset decimal places of the market selected when the reply
                        // arrives are used to round the average prices.
                        applyDealRecords(
                            pageHttpResult.data!!.data,
                            getMarketInfo()!!.buyAssetTypePlaces,
                        )
                    }
                }

                // Deal-record fetch failures are silently ignored.
                override fun onFailure(e: ResponseError?) {
                }
            },
        )
    }

    /**
     * Merges real-time deals into the chart, from the oldest to the newest.
     */
    @Synchronized
    fun appendDeals(deals: List<DealItem>?) {
        // Deals are visited from the last index to the first, and each one updates or adds at most
        // one candle.
        if (deals == null) {
            return
        }
        for (i in deals.indices.reversed()) {
            val dealItem: DealItem = deals[i]
            val price = dealItem.price
            val amount = dealItem.amount
            // The deal time is cut to an Int number of seconds and compared as a decimal string
            // against lastDealTime and the candle timestamps.
            val dealTime = dealItem.time.toInt().toString()

            // Only process deals that are not older than the last data load
            if (DecimalUtils.compareTo2(lastDealTime.toString(), dealTime) > 0) {
                continue
            }
            // An empty chart cannot take deals, so a reload is started instead. Each further deal
            // in the same list starts another reload.
            if (chartAdapter!!.count <= 0) {
                setLoadMore(false)
                continue
            }
            val currentEntry: KLineEntry = chartAdapter!!.getItem(chartAdapter!!.count - 1) as KLineEntry
            val entryStartStr = currentEntry.timestamp
            // Monthly candles vary in length, so calendar month equality is used instead of a
            // fixed second count.
            if (interval == KLineInterval.ONE_MONTH.interval) {
                // Monthly candle handling
                if (TimeUtils.isSameMonth(entryStartStr.toLong(), dealTime.toLong())) {
                    // Same month - update existing monthly candle
                    val updated: KLineEntry = KLineDataUtil.updateCandle(currentEntry, price, amount, true)
                    chartAdapter!!.replace(chartAdapter!!.count - 1, updated)
                } else {
                    // New month - create a new monthly candle
                    val newBase: KLineEntry = KLineDataUtil.createCandleAtPrice(currentEntry, dealTime, interval)
                    val updated: KLineEntry = KLineDataUtil.updateCandle(newBase, price, amount, true)
                    chartAdapter!!.insert(chartAdapter!!.count, updated)
                }
            } else if (DecimalUtils.compareTo2(dealTime, entryStartStr) >= 0) {
                // Deal time is at or after the entry's start - check if still within same interval
                val deltaStr = DecimalUtils.subtract(dealTime, entryStartStr).toPlainString()
                if (DecimalUtils.compareTo2(deltaStr, interval.toString()) < 0) {
                    // Still within current interval - update current candle
                    val updated: KLineEntry = KLineDataUtil.updateCandle(currentEntry, price, amount, true)
                    chartAdapter!!.replace(chartAdapter!!.count - 1, updated)
                } else if (DecimalUtils.compareTo2(deltaStr, interval.toString()) >= 0) {
                    // Past current interval - create a new candle aligned at interval boundary
                    val aligned: KLineEntry = KLineDataUtil.rescaleCandle(currentEntry, interval)
                    val updated: KLineEntry = KLineDataUtil.updateCandle(aligned, price, amount, true)
                    chartAdapter!!.insert(chartAdapter!!.count, updated)
                }
            } else if (DecimalUtils.compareTo2(
                    DecimalUtils.subtract(entryStartStr, dealTime).toPlainString(),
                    interval.toString(),
                ) < 0
            ) {
                // Deal belongs to the previous candle - update it
                val previousItem: Any? = chartAdapter!!.getItem(chartAdapter!!.count - 2)
                if (previousItem != null) {
                    val updated: KLineEntry =
                        KLineDataUtil.updateCandle(previousItem as KLineEntry, price, amount, true)
                    chartAdapter!!.replace(chartAdapter!!.count - 2, updated)
                }
            } else {
                // Deal is too old for the loaded candles - reload the data
                setLoadMore(false)
            }
        }
    }

    /**
     * Writes the user's average buy and sell prices and volumes into the matching candles,
     * walking from the latest candle backwards.
     */
    fun applyDealRecords(dealRecords: List<DealRecordItem>?, saleDecimal: Int) {
        // A null or empty list, or a missing adapter, leaves the chart untouched.
        if (dealRecords == null || dealRecords.isEmpty()) {
            return
        }
        val adapter = chartAdapter ?: return

        var recordIndex = 0
        // Candles are walked from newest to oldest while records are consumed from the front. The
        // matching therefore relies on records ordered by createTime from newest to oldest. A
        // record goes to the newest candle whose timestamp is at or below its createTime.
        var candleIndex = adapter.count - 1
        while (candleIndex > -1) {

            val item = adapter.getItem(candleIndex) as KLineEntry

            // Accumulate all records matching this candle's time window
            var price = BigDecimal(0)
            var volume = BigDecimal(0)
            var sellMoney = BigDecimal(0)
            var sellVolume = BigDecimal(0)
            // For example, with candles at 100 and 160 and records at 170 (buy) and 150 (sell),
            // the 170 record goes to the 160 candle and the 150 record goes to the 100 candle.
            while (recordIndex < dealRecords.size && dealRecords[recordIndex].createTime >= item.timestamp.toLong()) {
                if (dealRecords[recordIndex].type == "buy") {
                    price = DecimalUtils.addNullSafe(BigDecimal(dealRecords[recordIndex].dealMoney), price)
                    volume = DecimalUtils.addNullSafe(BigDecimal(dealRecords[recordIndex].amount), volume)
                }
                if (dealRecords[recordIndex].type == "sell") {
                    sellMoney = DecimalUtils.addNullSafe(BigDecimal(dealRecords[recordIndex].dealMoney), sellMoney)
                    sellVolume = DecimalUtils.addNullSafe(BigDecimal(dealRecords[recordIndex].amount), sellVolume)
                }
                recordIndex++
            }

            // Only overwrite with deal data if it exists
            if (DecimalUtils.signumDecimal(volume) > 0) {
                // The average buy price is total deal money divided by total amount, to
                // saleDecimal places, then truncated. For example, money 30 over amount 2 with
                // saleDecimal 2 gives 15.
                item.buyVolume = DecimalUtils.stripTrailingZeros(volume.toPlainString())

                item.buyAvgPrice = DecimalUtils.truncateTrimmed(
                    DecimalUtils.divideDecimalScaled(price, volume, saleDecimal).toPlainString(),
                    saleDecimal,
                )
            }

            // Only overwrite with deal data if it exists
            if (DecimalUtils.signumDecimal(sellVolume) > 0) {
                item.sellVolume = DecimalUtils.stripTrailingZeros(sellVolume.toPlainString())

                item.sellAvgPrice = DecimalUtils.truncateTrimmed(
                    DecimalUtils.divideDecimalScaled(sellMoney, sellVolume, saleDecimal).toPlainString(),
                    saleDecimal,
                )
            }

            // Persist the updated candle
            if (item.sellVolume.isNotNullOrEmpty() || item.sellAvgPrice.isNotNullOrEmpty() ||
                item.buyVolume.isNotNullOrEmpty() || item.buyAvgPrice.isNotNullOrEmpty()
            ) {
                adapter.replace(candleIndex, item)
            }

            // The walk stops as soon as every record is used. Records older than the oldest candle
            // are left unmatched once the candles run out.
            if (recordIndex >= dealRecords.size) {
                return
            }
            candleIndex--
        }
    }

    // --- Helpers ---
    private val contextOrRoot: Context
        get() {
            // Falls back to the binding root's context when the fragment is no longer attached.
            val c: Context? = fragment.context
            return c ?: binding.root.context
        }

    /**
     * Data loaded state.
     */
    fun isDataLoaded(): Boolean = dataLoaded

    fun setDataLoaded(loaded: Boolean) {
        dataLoaded = loaded
    }

    /**
     * Every market lookup goes through the view model, so a change of selection there is seen at
     * once by the reply guards below.
     */
    private fun getMarketInfo(): MarketInfoItem? = viewModel.currentSelected

    /**
     * Returns the first DealFragment among the child fragments, or null if that page has not been
     * created yet.
     */
    private fun findDealFragment(): DealFragment? {
        for (f in fragment.childFragmentManager.fragments) {
            if (f is DealFragment) return f
        }
        return null
    }

    private fun requireBaseActivity(): BaseActivity =
        fragment.requireActivity() as BaseActivity

    /** Disposes the current refresh timer and resets the reference to null. */
    fun cancelKLineRefresh() {
        // The reference is cleared only when the timer was still active.
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable!!.dispose()
            refreshDisposable = null
        }
    }

    /**
     * Backs the bottom pager with three fixed tabs keyed by ids 0, 1 and 2. Item ids are the tab
     * ids themselves, so FragmentStateAdapter can match saved pages to tabs by id rather than by
     * position.
     */
    private class MarketInfoPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        private val tabIds: MutableList<Long> = ArrayList()
        private val tabTitles: MutableList<Int> = ArrayList()

        fun getTabId(position: Int): Long {
            // Positions out of range map to id 0 instead of throwing.
            return tabIds.getOrNull(position) ?: 0L
        }

        fun getTabTitleRes(position: Int): Int {
            return tabTitles[position]
        }

        @SuppressLint("NotifyDataSetChanged")
        fun populateTabs() {
            // Ids and title resources are added in matching order, so a position indexes both
            // lists.
            tabIds.addAll(
                listOf(
                    0L,
                    1L,
                    2L
                )
            )
            tabTitles.addAll(
                listOf(
                    R.string.market_info_orderbooks,
                    R.string.market_info_depth,
                    R.string.market_info_deal
                )
            )
            notifyDataSetChanged()
        }

        fun indexOfTab(tabId: Long): Int {
            return tabIds.indexOf(tabId)
        }

        override fun getItemCount(): Int {
            return tabIds.size
        }

        override fun getItemId(position: Int): Long {
            return tabIds[position]
        }

        override fun containsItem(itemId: Long): Boolean {
            return tabIds.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            val tabId = tabIds[position]
            val page: BaseVisibleFragment = when (tabId) {
                // Tab 0 is the order book created with argument 50, tab 1 the depth page and tab 2
                // the deal page; any other id throws.
                0L -> OrderBookFragment.newInstance(50)
                1L -> DepthFragment()
                2L -> DealFragment()
                else -> throw IllegalArgumentException("Unknown tab id: $tabId")
            }
            return page
        }
    }

    // --- Callback interface ---
    fun interface OffsetCallback {
        /**
         * Called when the vertical offset of the AppBarLayout changes.
         *
         * @param verticalOffset the current vertical offset in pixels
         */
        fun onOffsetChanged(verticalOffset: Int)
    }

    private fun createTagView(tagName: String, tagId: Int, index: Int): TextView {
        // Tags use the LabelTiny style with a tinted rounded background, fill the container's
        // height, and wrap their text width.
        val tagView = TextView(contextOrRoot, null, 0, R.style.LabelTiny)
        tagView.text = tagName
        tagView.gravity = Gravity.CENTER
        tagView.background = ContextCompat.getDrawable(tagView.context, R.drawable.shape_round_solid_r4)
        tagView.backgroundTintList = ContextCompat.getColorStateList(tagView.context, R.color.color_primary_alpha8)
        tagView.setTextColor(ContextCompat.getColor(tagView.context, R.color.color_primary))
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        // Every tag after the first gets a 4dp start-side gap, on the right in right-to-left
        // layouts and on the left otherwise, matching the gap that addTagViews counts.
        if (index > 0) {
            if (LanguageUtils.isRightToLeft()) {
                lp.rightMargin = dpToPx(4f)
            } else {
                lp.leftMargin = dpToPx(4f)
            }
        }

        tagView.layoutParams = lp
        tagView.setPadding(dpToPx(4f), dpToPx(2f), dpToPx(4f), dpToPx(2f))
        tagView.setOnSafeClick {
            openExchangeDrawer(tagId)
        }
        return tagView
    }

    private fun openExchangeDrawer(tagId: Int) {
        // The tapped tag id is stored under "exchange_drawer_tag" before the drawer opens for the
        // current market's trading area.
        PreferenceUtils.putInt("exchange_drawer_tag", tagId)
        ExchangeDrawerDialogFragment.showWithTradingArea(fragment.parentFragmentManager, getMarketInfo()!!.market, true)
    }

    private fun fetchKLineData(
        market: String,
        fromTime: Long,
        toTime: Long,
        interval: Int,
        isPrepend: Boolean,
    ) {
        // Server time is captured before the request, so deals that arrive during it are newer
        // than lastDealTime and still get merged.
        val currentTime = TimeUtils.getServerTimeSeconds()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchExchangeKLineData(
                market,
                fromTime,
                toTime,
                interval,
            ),
            object : CommonObserver<HttpResult<JsonArray>>() {
                override fun onSuccess(jsonArrayHttpResult: HttpResult<JsonArray>) {
                    // A reply for a market that is no longer selected is dropped.
                    if (getMarketInfo()!!.market != market) return
                    val array = jsonArrayHttpResult.data
                    // The line style is used only for the TIME interval tab; other tabs draw
                    // candles.
                    binding.chartView.setMainDrawLine(intervalOrdinal == KLineInterval.TIME.ordinal)
                    handleKLineResponse(array, isPrepend)
                    lastDealTime = currentTime
                    setDataLoaded(true)

                    // After the chart is filled, deals already held by the deal page are replayed
                    // into it and the user's deal records are requested again.
                    val dealFragment = findDealFragment()
                    if (dealFragment != null) {
                        appendDeals(dealFragment.deals)
                    }
                    fetchDealRecords(getMarketInfo()!!.market)
                }

                override fun onFailure(e: ResponseError?) {
                    if (getMarketInfo()!!.market != market) return
                    // Failures show the error message as a toast and mark the chart's load as
                    // failed.
                    ToastUtils2.showDefault(e!!.message)
                    binding.chartView.setLoadingFailed()
                }
            },
        )
    }

    private fun handleKLineResponse(
        array: JsonArray?,
        isPrepend: Boolean,
    ) {
        // An empty reply means there is nothing more to load at this point.
        if (array == null || array.size() == 0) {
            binding.chartView.setNoMoreData()
            return
        }

        // Detect a gap between the first two timestamps
        val arr0 = array[0].asJsonArray
        if (arr0 == null || arr0.size() == 0) {
            binding.chartView.setLoadingFailed()
            return
        }
        // The spacing check runs only with more than two rows. The first two timestamps must
        // differ by exactly one interval, except for the monthly and three-month intervals. For
        // example, with interval 300, timestamps 1000 and 1300 pass, while 1000 and 1600 are
        // reported as a failed load.
        if (array.size() > 2) {
            val arr1 = array[1].asJsonArray
            if (arr1 == null || arr1.size() == 0) {
                binding.chartView.setLoadingFailed()
                return
            }
            val first = arr0[0].asLong
            val next = arr1[0].asLong
            if (interval != KLineInterval.ONE_MONTH.interval && interval != KLineInterval.THREE_MONTH.interval &&
                (next - first != interval.toLong())) {
                binding.chartView.setLoadingFailed()
                return
            }
        }

        // Rows are parsed into chart entries only after the shape checks above have passed.
        val entries: List<KLineEntry> = KLineDataUtil.parseKLineCandles(array, interval)
        if (!isPrepend) {
            // Initial load: replace the chart data
            binding.chartView.clearData()
            binding.chartView.setScrollToEndColumn(true)
            this.chartAdapter!!.setData(entries)
            binding.chartView.refreshData()
            // Fewer than 300 candles on an initial load means the history is exhausted; otherwise
            // the chart is left in the failed state rather than no-more-data.
            if (this.chartAdapter!!.count < 300) {
                binding.chartView.setNoMoreData()
            } else {
                binding.chartView.setLoadingFailed()
            }
            if (entries.size > 0) {
                // Schedule next refresh based on last candle
                val lastH = entries[entries.size - 1].timestamp
                val nowSec = TimeUtils.getServerTimeSeconds().toString()
                scheduleKLineRefresh(
                    DecimalUtils.subtract(DecimalUtils.add(lastH, interval.toString()).toPlainString(), nowSec).toPlainString().toLong(),
                    interval,
                )
            }
        } else {
            // Prepend mode: add more historical data
            this.chartAdapter!!.prependData(entries)
            // Prepending stops offering more history once the adapter holds 30,000 candles.
            if (this.chartAdapter!!.count >= 30000) {
                binding.chartView.setNoMoreData()
            } else {
                binding.chartView.setLoadingFailed()
            }
        }
    }

    /**
     * Starts a timer that appends an empty candle whenever a new interval begins.
     */
    private fun scheduleKLineRefresh(initialDelay: Long, period: Int) {
        // Any running timer is disposed first, so only one refresh timer runs at a time.
        val disposable = refreshDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
            refreshDisposable = null
        }
        if (refreshDisposable == null) {
            // The timer ticks on an IO scheduler and delivers on the main thread, because
            // appendCandle changes the chart adapter.
            refreshDisposable = io.reactivex.Observable.interval(initialDelay, period.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    appendCandle(period)
                }
        }
    }

    /**
     * Each tick adds at most one candle after the newest one. It does this only when the newest
     * candle's period is over, judged by calendar month for monthly candles and by elapsed seconds
     * for the other intervals.
     */
    private fun appendCandle(interval: Int) {
        // Append Candle
        if (chartAdapter!!.count > 0) {
            val recentEntry =
                chartAdapter!!.getItem(chartAdapter!!.count - 1) as KLineEntry
            val lastH = recentEntry.timestamp
            val nowSec = TimeUtils.getServerTimeSeconds().toString()

            if (interval == KLineInterval.ONE_MONTH.interval) {
                if (!TimeUtils.isSameMonth(lastH.toLong(), nowSec.toLong())) {
                    val entry: KLineEntry = KLineDataUtil.createCandleAtPrice(recentEntry, nowSec, interval)
                    chartAdapter!!.insert(chartAdapter!!.count, entry)
                }
            } else {
                val diff = DecimalUtils.subtract(nowSec, lastH).toPlainString()
                if (DecimalUtils.compareTo2(nowSec, lastH) >= 0) {
                    // For example, with interval 60, a last candle at 1200 and the time now at
                    // 1265, the gap of 65 is at least 60, so one rescaled candle is appended.
                    if (DecimalUtils.compareTo2(diff, interval.toString()) >= 0) {
                        val entry: KLineEntry = KLineDataUtil.rescaleCandle(recentEntry, interval)
                        chartAdapter!!.insert(chartAdapter!!.count, entry)
                    }
                }
            }
        }
    }

    /**
     * Restores the selected K-line interval from the saved setting.
     */
    private fun restoreKLineSetting() {
        val setting = KLineDataUtil.getKLineSetting()
        if (setting != null) {
            // The saved ordinal is turned back into a candle length in seconds, so interval and
            // intervalOrdinal match.
            intervalOrdinal = setting.tabIntervalOrdinal
            interval = KLineInterval.getInterval(intervalOrdinal)
        }
    }

    /**
     * The mask controller reports its visibility to the view model.
     */
    private fun initOrderDisplayHelper() {
        orderDisplayHelper = MarketMaskController(
            fragment,
            binding.marketMask,
            true,
        ) { showing: Boolean ->
            viewModel.setMaskShowing(showing)
        }
    }

    /**
     * Tags come from the project info of the market's sell asset; failures are shown as a toast.
     */
    private fun fetchProjectTags() {
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchProjectInfo(
                getMarketInfo()!!.sellAssetType
            ),
            object : CommonObserver<HttpResult<ProjectInfoItem>>() {
                override fun onSuccess(result: HttpResult<ProjectInfoItem>) {
                    result.data?.let {
                        showProjectTags(it.tagList)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }
            },
        )
    }
}

/**
 * Scrolls the app bar so its content sits offset px above its top (0 expands it fully), with a
 * short animation, through the bar's scrolling behavior.
 */
private fun AppBarLayout.smoothScrollToOffset(offset: Int) {
    // Returns without scrolling when the bar is not inside a CoordinatorLayout with an
    // AppBarLayout.Behavior.
    val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior ?: return
    // The offset is clamped to the bar's scroll range and negated, because the behavior uses
    // negative offsets for a collapsed bar. For example, with a range of 300, an offset of 450
    // gives a target of −300.
    val target = -offset.coerceIn(0, totalScrollRange)
    ValueAnimator.ofInt(behavior.topAndBottomOffset, target).apply {
        duration = 250L
        // Each animation frame sets the behavior's offset directly, which moves the bar over 250
        // ms.
        addUpdateListener { behavior.topAndBottomOffset = it.animatedValue as Int }
        start()
    }
}
