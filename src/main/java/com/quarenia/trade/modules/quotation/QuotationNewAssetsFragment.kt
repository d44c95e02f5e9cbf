/*
 * Shows a paged banner of upcoming assets above a list of recently listed assets, with rows for
 * assets that are bidding or counting down placed ahead of the trading ones. fetchSoonAssets fills
 * the banner, while fetchRecentAssets stores the raw list and hands it to refreshList. refreshList
 * builds display-ready Item rows on an IO thread, in the order picked in the title view, and
 * pushes them to the adapter. After each push a 10-second timer may start that re-fetches live
 * prices for rows near the visible window. onViewCreated must create bannerAdapter and
 * recyclerAdapter before any fetch or observer uses them, since both are dereferenced with !!.
 */
package com.quarenia.trade.modules.quotation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuotationNewAssetsBinding
import com.quarenia.trade.databinding.ItemRecentAssetsBinding
import com.quarenia.trade.model.assets.asset.CoinRealTimeData
import com.quarenia.trade.model.coin.asset.BiddingCountDownAssetBean
import com.quarenia.trade.model.coin.asset.NewRecentAssetsBean
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.banner.CardPageTransformer
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Hosted two fragment levels deep; its view models are looked up on the parent and the grandparent
 * fragment.
 */
class QuotationNewAssetsFragment :
    BaseViewBindingFragment<FragmentQuotationNewAssetsBinding>() {

    /**
     * Created in onViewCreated; fetchSoonAssets and the page listener dereference it with !!, so
     * it must exist before the first fetch.
     */
    private var bannerAdapter: NewSoonAssetPagerAdapter? = null
    /**
     * Picks the list order only while useDefaultSort is false: 0 price, 1 circulation, 2 volume,
     * any other value change rate.
     */
    private var sortType = 0
    /**
     * Applies to every order, including the default online-time order.
     */
    private var sortAscending = false

    /**
     * Disposed at the start of each refreshList call, so only the most recent list build reaches
     * the adapter.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Null or disposed means no timer is running; startAutoRefresh checks this so that only one
     * timer runs at a time.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * True while a recent-assets request is in flight; it blocks tab-change fetches and live-price
     * reloads until onFinish clears it.
     */
    private var isLoading = false
    /**
     * Stamped when a recent-assets request finishes; reloadVisibleData skips any run within 10
     * seconds of it.
     */
    private var lastRefreshTime = 0L

    /**
     * Kept in server order; every sort function returns a sorted copy, so this list itself is
     * never reordered.
     */
    private var recentAssets: List<NewRecentAssetsBean> = emptyList()
    private var recyclerAdapter: MutableDataList<Item>? = null

    /**
     * Shared with the parent fragment; supplies the secondary tab index and the 30-day change
     * toggle.
     */
    private val quotationViewModel by viewModels<QuotationCoinViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Shared with the grandparent fragment; supplies the primary tab index, the display currency
     * and the exchange rate.
     */
    private val marketViewModel by viewModels<QuotationPrimaryViewModel>(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    val newCoinViewModel by viewModels<NewCoinViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * While true the list is ordered by online time and sortType is ignored.
     */
    private var useDefaultSort = true

    /**
     * Fetches both banner and list only when the primary tab is 0, the secondary tab is 3 and no
     * recent-assets load is running. For example, primary 0, secondary 3 and not loading gives a
     * fetch, while primary 1 gives none.
     */
    private fun checkRequestDataWhenTabChanged() {
        val primaryCheck = (marketViewModel.primaryTabPosition.value != 0)
        val secondaryCheck = (quotationViewModel.tabPosition.value != 3)
        val isLoading = isLoading
        if (!(primaryCheck || secondaryCheck || isLoading)) {
            Logger.logDebug("quotation_refactor", QuotationNewAssetsFragment::class.java.simpleName + " checkRequestDataWhenTabChanged")
            fetchSoonAssets()
            fetchRecentAssets()
        }
    }

    private fun fetchSoonAssets() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchNewSoonAssets(),
            object : CommonObserver<HttpResult<Page3<NewSoonAssetsBean>>>() {
                override fun onSuccess(result: HttpResult<Page3<NewSoonAssetsBean>>) {
                    val newAssets = result.data.data
                    // An empty result hides the whole banner container rather than showing an
                    // empty pager.
                    if (newAssets.isNotEmpty()) {
                        binding.llBannerContainer.visibility = View.VISIBLE
                        // The asset on screen is read before the adapter data is replaced, so the
                        // same asset can be shown again after the update.
                        val currentIndex = binding.vpNewSoonAsset.currentItem
                        //当前显示的资产信息
                        val currentAsset = bannerAdapter!!.getAssetAt(currentIndex)
                        val sortedAssets = newAssets.sortedWith(NewSoonAssetsComparator())
                        bannerAdapter!!.setAssets(sortedAssets)
                        bannerAdapter!!.notifyDataSetChanged()
                        //数据变化后用之前currentAsset关键信息去
                        //查找currentAsset在新资产中的索引,或者防止更新数据后currentAsset
                        //已经在newAssets中不存在了,默认显示第1项.
                        var newAssetTargetIndex =
                            sortedAssets.indexOfFirst { it.code == currentAsset?.code && it.fullMame == currentAsset?.fullMame }
                        if (sortedAssets.size == 1) {
                            binding.dotIndicator.visibility = View.GONE
                        } else {
                            binding.dotIndicator.visibility = View.VISIBLE
                            // If the old asset is gone from the new data, the first page is
                            // selected instead.
                            newAssetTargetIndex = if (newAssetTargetIndex == -1) 0 else newAssetTargetIndex
                            binding.dotIndicator.setup(
                                sortedAssets.size,
                                R.drawable.shape_circle_solid_s4,
                                4
                            )
                            binding.dotIndicator.select(newAssetTargetIndex)
                        }
                        binding.vpNewSoonAsset.setCurrentItem(if (newAssetTargetIndex == -1) 0 else newAssetTargetIndex, false)
                    } else {
                        binding.llBannerContainer.visibility = View.GONE
                    }
                }

                // On failure the banner is hidden, so stale data is not left on screen.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    binding.llBannerContainer.visibility = View.GONE
                }
            })
    }

    /**
     * Sets isLoading before subscribing, so tab changes and timer reloads wait until this request
     * ends.
     */
    fun fetchRecentAssets() {
        isLoading = true
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchNewRecentAssets(),
            object : CommonObserver<HttpResult<Page3<NewRecentAssetsBean>>>() {
                override fun onSuccess(result: HttpResult<Page3<NewRecentAssetsBean>>) {
                    setRecentAssetsAndRefresh(result.data.data)
                }

                // Passing an empty list still rebuilds the list, leaving only the bidding and
                // countdown rows from the view model.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    setRecentAssetsAndRefresh(emptyList())
                }

                // Stops the pull-to-refresh spinner and starts the 10-second window during which
                // reloadVisibleData does nothing.
                override fun onFinish() {
                    binding.swipeRefreshLayout.isRefreshing = false
                    isLoading = false
                    lastRefreshTime = System.currentTimeMillis()
                }
            }
        )
    }

    private fun setRecentAssetsAndRefresh(data: List<NewRecentAssetsBean>) {
        recentAssets = data
        refreshList(true)
    }

    /**
     * Rebuilds the full row list off the main thread: bidding and countdown rows come first in
     * view-model order, then the recent assets in the chosen sort order. Prices and amounts are
     * converted into the current display currency. The change rate is the 30-day value while the
     * sort toggle is on. isSort is passed through to setDataList.
     */
    fun refreshList(isSort: Boolean = false) {
        loadDisposable?.dispose()
        loadDisposable = Observable.create<List<Item>> { emitter ->
            val placeholder = getString(R.string.double_dash_placeholder)
            val biddingAndCountDownAssetsList = arrayListOf<Item>().apply {
                //竞价中和即将开启的数据
                addAll(
                    newCoinViewModel.biddingCountDownAssets.value?.map { it.toBiddingItem() } ?: emptyList()
                )
                //正常交易的数据
                addAll(
                    getSortedRecentAssets().map { bean ->
                        Item(
                            asset = bean.code,
                            logo = ProjectItemUtils.getThumbnailLogoByShortName(bean.code),
                            isSt = bean.isSt,
                            price = DecimalUtils.formatAssetDisplay(
                                ExchangeRateUtils.calcFiatAmount(bean.priceUsd, marketViewModel.currency.value)
                            ).stripSpaces(),
                            changeRate =  if (quotationViewModel.sortToggle.value == true) bean.changeRate30d else bean.changeRate,
                            marketValue =
                                if (bean.isPerpetualOnly) placeholder else DecimalUtils.formatCompactChinese(
                                    context,
                                    ExchangeRateUtils.calcFiatAmount(bean.circulationUsd, marketViewModel.currency.value)
                                ),
                            rank = bean.rank,
                            totalTurnover =
                                if (bean.volumeUsd.isNullOrEmpty() || bean.isPerpetualOnly) placeholder
                                else DecimalUtils.formatCompactChinese(
                                    context,
                                    ExchangeRateUtils.calcFiatAmount(bean.volumeUsd, marketViewModel.currency.value)
                                ),
                            marketInfoItem = MarketConfigUtils.getMarketInfoListBySellAssetType(bean.code).filter {
                                (it.status == "bidding" && MarketConfigUtils.isBidding(it)) || it.status == "countdown"
                            }.maxByOrNull { maxOf(it.countdownEndTime, it.biddingEndTime) }
                        )
                    }
                )
            }
            // Emits a single list per call; the next call's dispose replaces this subscription.
            emitter.onNext(biddingAndCountDownAssetsList)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{recyclerAdapter!!.setDataList(it, isSort)
                // Every list push re-checks whether the live-price timer should run, with a
                // 10-second first delay when it starts.
                refreshIfVisible(firstDelaySec = 10L)
            }

    }

    /**
     * Refreshes price and change for rows near the screen. It returns early while the list
     * scrolls, while a full load runs, or within 10 seconds of the last one. The window runs from
     * 20 rows above the first visible row to 30 rows past it, clipped to the list. For example,
     * first visible 5 in a 40-row list gives rows 0 to 34. Bidding and countdown rows are dropped
     * from the request.
     */
    private fun reloadVisibleData() {
        Logger.logDebug("quotation_refactor", QuotationNewAssetsFragment::class.java.simpleName + " reloadVisibleData")
        if (binding.rvData.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        if (isLoading) return
        if ((System.currentTimeMillis() - lastRefreshTime) < 10_000L) return

        val firstVisible = (binding.rvData.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        val currentList = recyclerAdapter!!.getDataList()
        // An empty list has nothing to refresh, so the timer is stopped rather than polling.
        if (currentList.isEmpty()) {
            stopAutoRefresh()
            return
        }
        val fromIdx = maxOf(0, firstVisible - 20)
        val toIdx = minOf(firstVisible + 30, currentList.size)
        val visibleItems = currentList.subList(fromIdx, toIdx)
            .filter { it.marketStatus != "BIDDING" && it.marketStatus != "COUNTING_DOWN" }

        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .fetchCoinRealTimeDataList(visibleItems.joinToString(",") { it.asset }),
            object : CommonObserver<HttpResult<Map<String, CoinRealTimeData>>>() {
                override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                    val dataMap = result.data
                    // Maps over the adapter's current list, not the window captured above, so rows
                    // changed meanwhile are kept. Assets missing from the response are left
                    // unchanged.
                    val updated = recyclerAdapter!!.getDataList().map { item ->
                        val realTimeData = dataMap[item.asset] ?: return@map item
                        item.withPriceAndChange(
                            price = DecimalUtils.formatAssetDisplay(
                                ExchangeRateUtils.calcFiatAmount(realTimeData.priceUsd, marketViewModel.currency.value)
                            ).stripSpaces(),
                            changeRate = if (quotationViewModel.sortToggle.value == true) item.changeRate else realTimeData.changeRate
                        )
                    }
                    // No isSort flag here, so live prices update values in place without
                    // re-sorting the rows.
                    recyclerAdapter!!.setDataList(updated)
                }

                override fun onFailure(e: ResponseError?) {
                    // The current list is kept as it is
                }
            }
        )
    }

    /**
     * The timer runs only while the fragment is resumed and visible and the list has rows; in
     * every other case it is stopped.
     */
    private fun refreshIfVisible(firstDelaySec: Long) {
        if (!isResumed || !isVisible || recyclerAdapter!!.getDataList().isEmpty()) {
            stopAutoRefresh()
        } else {
            startAutoRefresh(firstDelaySec)
        }
    }

    /**
     * Does nothing if a timer is already live, so a later call's firstDelaySec is ignored until
     * the timer is stopped. Otherwise reloadVisibleData runs after firstDelaySec seconds and then
     * every 10 seconds. The timer is bound to the fragment's PAUSE event.
     */
    private fun startAutoRefresh(firstDelaySec: Long) {
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) return
        refreshDisposable = RxTimers.intervalFragment(
            this,
            firstDelaySec,
            10L,
            FragmentEvent.PAUSE
        ) {
            reloadVisibleData()
        }
    }

    /**
     * Clearing the field lets the next startAutoRefresh create a new timer.
     */
    private fun stopAutoRefresh() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * A hidden fragment is not visible, so this stops the timer; becoming shown restarts it with
     * no delay.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshIfVisible(0)
        // A page view is counted only when the fragment is shown while resumed.
        if (!hidden && isResumed && isVisible) reportPageView()
    }

    override fun onResume() {
        super.onResume()
        refreshIfVisible(0)
        if (isVisible) reportPageView()
    }

    /**
     * Records one counter and one unique counter for each page view.
     */
    private fun reportPageView() {
        MetricsUtil.recordCounter(1494)
        MetricsUtil.recordUniqueCounter(1495)
    }

    /**
     * useDefaultSort is checked first, so the online-time order wins over any sortType value.
     */
    private fun getSortedRecentAssets(): List<NewRecentAssetsBean> = when {
        useDefaultSort -> sortByOnlineTime()
        sortType == 0 -> sortByPrice()
        sortType == 1 -> sortByCirculation()
        sortType == 2 -> sortByVolume()
        else -> sortByChangeRate()
    }

    /**
     * Null entries sort first. Other entries compare by the change rate that is displayed, the
     * 30-day one when the toggle is on. Negating the result gives descending order.
     */
    private fun sortByChangeRate(): List<NewRecentAssetsBean> = recentAssets.sortedWith { o1, o2 ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> {
                val c1 = if (quotationViewModel.sortToggle.value == true) o1.changeRate30d else o1.changeRate
                val c2 = if (quotationViewModel.sortToggle.value == true) o2.changeRate30d else o2.changeRate
                if (sortAscending) DecimalUtils.compareTo2(c1, c2) else -DecimalUtils.compareTo2(c1, c2)
            }
        }
    }

    /**
     * Same null-first rule; compares the USD price strings through compareTo2, with the result
     * negated for descending order.
     */
    private fun sortByPrice(): List<NewRecentAssetsBean> = recentAssets.sortedWith { o1, o2 ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> {
                val a = o1.priceUsd
                val b = o2.priceUsd
                if (sortAscending) DecimalUtils.compareTo2(a, b) else -DecimalUtils.compareTo2(a, b)
            }
        }
    }

    /**
     * Compares USD circulation, with the same null and direction rules as the price order.
     */
    private fun sortByCirculation(): List<NewRecentAssetsBean> = recentAssets.sortedWith { o1, o2 ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> {
                val a = o1.circulationUsd
                val b = o2.circulationUsd
                if (sortAscending) DecimalUtils.compareTo2(a, b) else -DecimalUtils.compareTo2(a, b)
            }
        }
    }

    /**
     * Compares USD volume, with the same null and direction rules as the price order.
     */
    private fun sortByVolume(): List<NewRecentAssetsBean> = recentAssets.sortedWith { o1, o2 ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> -1
            o2 == null -> 1
            else -> {
                val a = o1.volumeUsd
                val b = o2.volumeUsd
                if (sortAscending) DecimalUtils.compareTo2(a, b) else -DecimalUtils.compareTo2(a, b)
            }
        }
    }

    /**
     * Orders by the difference in online time. For example, ascending with 100 and 200 gives -100,
     * so the older asset comes first; descending swaps the operands.
     */
    private fun sortByOnlineTime(): List<NewRecentAssetsBean> = recentAssets.sortedWith { q1, q2 ->
        when {
            q1 == null && q2 == null -> 0
            q1 == null -> -1
            q2 == null -> 1
            else -> {
                if (sortAscending) (q1.onlineTime - q2.onlineTime).toInt() else (q2.onlineTime - q1.onlineTime).toInt()
            }
        }
    }

    /**
     * Order matters here: the banner adapter and recyclerAdapter are created before the observers
     * and the initial fetches, all of which end up dereferencing them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vpNewSoonAsset.let {
            // Keeps three pages on each side alive for the card transformer.
            it.offscreenPageLimit = 3
            // A negative margin makes neighbouring cards overlap the current one.
            it.pageMargin = (-48).pxFromDpInt()
            it.setPageTransformer(
                true,
                CardPageTransformer(it, 1f)
            )
            bannerAdapter = NewSoonAssetPagerAdapter()
            it.adapter = bannerAdapter
            it.addOnPageChangeListener(object : PageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position is reduced modulo the asset count, so the dot index stays
                    // within the number of assets.
                    binding.dotIndicator.select(position % bannerAdapter!!.assets!!.size)
                }
            })
        }

        // Stores the new order and rebuilds with isSort; the scroll to the top is delayed 100 ms
        // because refreshList delivers its list asynchronously.
        binding.coinRankListTitleView.setSortListener { type, useDefault, ascending ->
            sortType = type
            useDefaultSort = useDefault
            sortAscending = ascending
            refreshList(true)
            RxTimers.runDelayedFragment(this@QuotationNewAssetsFragment, Runnable {
                binding.rvData.scrollToPosition(0)
            }, 100)
        }

        setupRecyclerView()

        // Pull-to-refresh reloads the banner, the recent list and the bidding and countdown assets
        // together.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchSoonAssets()
            fetchRecentAssets()
            newCoinViewModel.fetchBiddingCountDownAssets()
        }

        // Switching between daily and 30-day change changes both the shown value and the
        // change-rate order, so the list is re-sorted and scrolled to the top.
        quotationViewModel.sortToggle.observe(viewLifecycleOwner) {
            refreshList(true)
            RxTimers.runDelayedFragment(this@QuotationNewAssetsFragment, Runnable {
                binding.rvData.scrollToPosition(0)
            }, 100)
            binding.coinRankListTitleView.setIsChange30Day(it)
        }
        marketViewModel.primaryTabPosition.observe(viewLifecycleOwner) { checkRequestDataWhenTabChanged() }
        // Currency and rate changes only re-format amounts, so the list is rebuilt without isSort.
        marketViewModel.currency.observe(viewLifecycleOwner) {
            refreshList()
            binding.coinRankListTitleView.setCurrency(it)
        }
        marketViewModel.exchangeRate.observe(viewLifecycleOwner) {
            refreshList()
        }

        // Each of these three loops runs while the view is at least STARTED, is cancelled on stop
        // and is restarted on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                runBiddingCountDown()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                runNewCoinSet()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                runRefreshFlow()
            }
        }

        // Initial load; the bidding and countdown assets come from the view model, while the other
        // two fetches answer through callbacks in this fragment.
        newCoinViewModel.fetchBiddingCountDownAssets()
        fetchSoonAssets()
        fetchRecentAssets()
    }

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Bidding and countdown rows carry no price data; the empty change rate makes setChangeRate
     * show the placeholder.
     */
    private fun BiddingCountDownAssetBean.toBiddingItem(): Item =
        Item(
            asset = this.asset,
            logo = this.asset.let { ProjectItemUtils.getThumbnailLogoByShortName(it) },
            price = "", changeRate = "", marketValue = "", totalTurnover = "",
            marketStatus = this.marketStatus,
            marketOnlineTime = this.marketOnlineTime,
            marketInfoItem = null, isSt = false, rank = null
        )


    /**
     * Rows count as the same item when their asset codes match. Changed fields are sent as a
     * payload map so that only those views update. Each holder's countdown end asks the view model
     * to refresh the bidding and countdown data.
     */
    private fun setupRecyclerView() {
        recyclerAdapter = RecyclerViewBuilder<Item>(binding.rvData) { viewGroup ->
            val vb = ItemRecentAssetsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            RecentAssetViewHolder(binding = vb) { newCoinViewModel.requestCountDownRefresh() }
        }.setItemsComparator { oldItem, newItem -> oldItem.asset == newItem.asset }
            .setPayloadProvider { oldItem, newItem ->
                val map = mutableMapOf<String, Any?>()
                if (oldItem.logo != newItem.logo) map["key_logo"] = newItem.logo
                if (oldItem.price != newItem.price) map["key_price"] = newItem.price
                // Change rate is sent only for trading rows.
                if (oldItem.changeRate != newItem.changeRate && newItem.isTrading) map["key_all_change_rate"] = newItem.changeRate
                if (oldItem.marketOnlineTime != newItem.marketOnlineTime) newItem.marketOnlineTime?.let {
                    map["key_market_online_time"] = it
                }
                // Returning null when nothing differs means no payload is sent for an unchanged
                // row.
                if (map.isEmpty()) null else map
            }
            .setFixedSize()
            .build()
    }

    /**
     * Declared as a fun interface so the holder factory can pass a lambda.
     */
    fun interface CountdownFinishListener {
        fun onCountdownFinished()
    }

    /**
     * Inner so it can reach requireContext, the fragment's view models and bindUntilEvent.
     */
    private inner class RecentAssetViewHolder(
        private val binding: ItemRecentAssetsBinding,
        private val countdownListener: CountdownFinishListener
    ) : BindingViewHolder<Item>(binding.root) {

        /**
         * Pads each countdown field to two digits, so 5 shows as "05".
         */
        private val formatter = lazy { DecimalFormat("00") }
        private var countdownDisposable: Disposable? = null

        override fun bind(item: Item) {
            // Holders are recycled, so a countdown left from a previous row is disposed before the
            // new row is bound.
            countdownDisposable?.dispose()
            bindVisibility(binding, item)
            binding.assetNameText.text = item.asset

            ImageViewBinder.loadDefaultCoinIcon(binding.assetImage, item.logo)

            binding.marketValueText.text = item.marketValue
            binding.rankText.text = item.rank?.toString()
            binding.turnoverText.text = item.totalTurnover
            binding.assetsPriceText.text = item.price
            setChangeRate(binding, item.changeRate)

            binding.root.setOnSafeClick {
                MetricsUtil.recordCounter(1496)
                MetricsUtil.recordUniqueCounter(1497)
                CoinDetailPortraitActivity.start(requireContext(), item.asset)
            }
            binding.changeAreaView.setOnClickListener {
                quotationViewModel.toggleSortType()
            }
        }

        /**
         * Countdown rows swap the price columns for the timer; trading rows do the reverse, so
         * each bind must set every view explicitly.
         */
        fun bindVisibility(binding: ItemRecentAssetsBinding, item: Item) {
            if (item.marketStatus == Item.STATUS_BIDDING || item.marketStatus == Item.STATUS_COUNTDOWN) {
                binding.countDownBinding.root.visibility = View.VISIBLE
                binding.rankText.visibility = View.GONE
                binding.marketValueText.visibility = View.GONE
                binding.assetsPriceText.visibility = View.GONE
                binding.turnoverText.visibility = View.GONE
                binding.leftAreaText.visibility = View.GONE
                binding.rightAreaText.visibility = View.GONE
                item.marketOnlineTime?.let { startCountdown(binding, it) }
            } else {
                binding.countDownBinding.root.visibility = View.GONE
                binding.rankText.visibility = View.VISIBLE
                binding.marketValueText.visibility = View.VISIBLE
                binding.assetsPriceText.visibility = View.VISIBLE
                binding.turnoverText.visibility = View.VISIBLE
                binding.leftAreaText.visibility = View.VISIBLE
                binding.rightAreaText.visibility = View.VISIBLE
            }
        }

        /**
         * Each payload is the map built by setPayloadProvider; only the keys present are applied.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            Logger.logDebug("quotation_refactor", binding::class.java.simpleName + " payload " + payloads)
            payloads.forEach { payload ->
                val data = payload as Map<String, Any?>
                data["key_logo"]?.let { imagePath ->
                    ImageViewBinder.loadDefaultCoinIcon(binding.assetImage, imagePath as? String)
                }
                data["key_price"]?.let { newPrice -> binding.assetsPriceText.text = (newPrice as String?) }
                data["key_all_change_rate"]?.let { changeRate -> setChangeRate(binding, changeRate as String) }
                data["key_market_online_time"]?.let { onlineTime -> startCountdown(binding, onlineTime as Long) }
            }
        }

        /**
         * onlineTime is in server seconds. A time already passed shows 00:00:00 and never calls
         * the listener. Otherwise the remaining time is converted to milliseconds and counted down
         * one tick per second from the first tick. Once the value drops below zero the stream
         * completes, which calls the listener. Days are folded into the hour field, so one day and
         * two hours shows "26". The subscription ends when the view is destroyed.
         */
        private fun startCountdown(binding: ItemRecentAssetsBinding, onlineTime: Long) {
            if (countdownDisposable != null && !countdownDisposable!!.isDisposed) countdownDisposable!!.dispose()
            val currentServerTime = TimeUtils.getServerTimeSeconds()
            if (currentServerTime > onlineTime) {
                setDetailTexts(binding, formatter.value.format(0), formatter.value.format(0), formatter.value.format(0))
                return
            }
            val endTimeMs = (onlineTime - currentServerTime) * 1000
            countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map { endTimeMs - it * 1000 }
                .takeWhile { it >= 0 }
                .doOnNext { remaining ->
                    val (days, hours, minutes, seconds) = TimeUtils.splitDuration(remaining)
                    // Days are folded into the hour field
                    setDetailTexts(
                        binding,
                        formatter.value.format(days * 24 + hours),
                        formatter.value.format(minutes),
                        formatter.value.format(seconds)
                    )
                }
                .doOnComplete { countdownListener.onCountdownFinished() }
                .doOnError { Logger.logDebug("quotation_refactor", "") }
                .subscribe()
        }

        /**
         * The background tint comes from the sign of the value, falling back to the disabled
         * color. An empty value shows the placeholder. A positive value gets a "+" and is rounded
         * down to two decimals as a percent.
         */
        private fun setChangeRate(binding: ItemRecentAssetsBinding, changeRate: String) {
            binding.changeText.backgroundTintList = ColorStateList.valueOf(
                changeRate.getValueColor(requireContext(), R.color.color_disable)
            )
            if (changeRate.isEmpty()) {
                binding.changeText.setText(R.string.double_dash_placeholder)
            } else {
                val text = if (changeRate.isPositive()) "+${changeRate.toPercent().roundDown(2)}%" else "${changeRate.toPercent().roundDown(2)}%"
                ViewUtils2.setAutoSizeText(context, binding.changeText, text)
            }
        }

        /**
         * Fields go in hour, minute, second order.
         */
        private fun setDetailTexts(binding: ItemRecentAssetsBinding, time1: String, time2: String, time3: String) {
            binding.countDownBinding.hourText.text = time1
            binding.countDownBinding.minuteText.text = time2
            binding.countDownBinding.secondText.text = time3
        }
    }

    /**
     * Holds only display-ready strings, so binding does no formatting; equality across all fields
     * drives the diff.
     */
    private data class Item(
        val asset: String,
        val logo: String,
        val isSt: Boolean,
        val price: String,
        val changeRate: String,
        val marketValue: String,
        val rank: Int?,
        val totalTurnover: String,
        val marketInfoItem: MarketInfoItem?,
        val marketStatus: String = "",
        val marketOnlineTime: Long? = null
    ) {
        /**
         * Re-derives the logo from the asset code as well, so a logo change also reaches the
         * payload.
         */
        fun withPriceAndChange(price: String, changeRate: String): Item = copy(
            price = price,
            changeRate = changeRate,
            logo = ProjectItemUtils.getThumbnailLogoByShortName(this.asset)
        )

        /**
         * Any status other than the two constants, including the default empty string, counts as
         * trading.
         */
        val isTrading: Boolean
            get() = marketStatus != STATUS_BIDDING && marketStatus != STATUS_COUNTDOWN

        companion object {
            const val STATUS_BIDDING = "BIDDING"
            const val STATUS_COUNTDOWN = "COUNTING_DOWN"
        }
    }
}
