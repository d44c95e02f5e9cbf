/*
 * Pages a coin quotation list from the API into a recycler adapter and keeps the rows on screen
 * fresh with a polling timer. refresh and loadMore move the page counter, bump requestId and call
 * loadCoinList, whose observer checks that id so only the newest request updates totalCount, coins
 * and the adapter through the BaseLoader notify methods. A successful non-empty first page starts
 * the timer, which calls reloadVisibleData to fetch realtime prices for rows around the first
 * visible one and replace them in place. bindViews and currency must be set before any load or
 * poll, since they are lateinit and read there.
 */
package com.quarenia.trade.modules.quotation.coin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.asset.CoinRealTimeData
import com.quarenia.trade.model.coin.CoinQuotationInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.quarenia.uicommon.utils.StringResources
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min

class CoinQuotationListLoader(
    private val fragment: BaseRefreshFragment,
    private val quotationType: String?,
) : BaseLoader<QuotationCoinItem>() {

    /**
     * 1-based page number; the offset is (page - 1) * 50, so page 3 starts at offset 100.
     */
    private var page = 1
    /**
     * Picks changeRate30d over changeRate when rows are built, and makes polling keep each row's
     * existing rate.
     */
    private var useThirtyDayChange = false

    /**
     * Sent as the sort argument of every list request; changed only through setFilter.
     */
    private var sortField = "circulation_usd"
    private var filterKeyword: String? = null
    // incremented before each request; responses carrying an older id are ignored
    private var requestId = 0L

    /**
     * True from loadCoinList until the current request's onFinish; while set, polling neither
     * starts a fetch nor applies its result.
     */
    private var loading = false
    private var requestDisposable: Disposable? = null
    /**
     * A live timer here stops startAutoRefresh from creating a second one.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Every coin received since the last first page, in order: replaced on page 1, appended on
     * later pages, and rebuilt into rows by rebindAdapter.
     */
    private var coins: MutableList<CoinQuotationInfo>? = null
    /**
     * Target fiat code for every price, circulation and volume conversion; must be assigned before
     * the first load.
     */
    lateinit var currency: String
    private var totalCount = 0
    private lateinit var adapter: ListOperations<QuotationCoinItem>
    private lateinit var recyclerView: RecyclerView

    private fun loadCoinList() {
        // Cancels any request still running so that only one list request is active.
        requestDisposable?.dispose()
        requestDisposable = null

        loading = true
        // Captures the id bumped by refresh or loadMore; each callback compares it with requestId
        // to drop a response once a newer request has started.
        val expectedRequestId = requestId
        val requestObservable = HttpRequestUtils.getApiService().fetchCoinQuotationInfoList(
            sortField,
            calculateOffset(),
            pageSize(),
            filterKeyword,
            quotationType,
        )
        val observer = object : CommonObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
            override fun onFailure(e: ResponseError) {
                // a newer request has already taken over, don't stomp on its state
                if (requestId != expectedRequestId) return
                notifyError(e)
            }

            // Stale requests skip this, so the loading flag stays owned by the newer request.
            override fun onFinish() {
                if (requestId != expectedRequestId) return
                notifyLoading(totalCount)
                loading = false
                requestDisposable = null
            }

            override fun onSubscribe(d: Disposable) {
                requestDisposable = d
            }

            override fun onSuccess(result: HttpResult<Page3<CoinQuotationInfo>>) {
                if (requestId != expectedRequestId) return

                // A response without data is dropped, leaving totalCount, coins and the list
                // untouched.
                val pageData = result.data ?: return
                totalCount = pageData.total
                val isFirstPage = page == 1
                // The third argument says more pages remain: on page 2 with 50 rows received and a
                // total of 120, 50 + 50 = 100 < 120 gives true.
                notifyData(
                    buildItems(pageData.data),
                    isFirstPage,
                    calculateOffset() + pageData.count < pageData.total,
                )
                if (isFirstPage) {
                    coins = pageData.data
                } else {
                    coins?.addAll(pageData.data)
                }

                // kick off polling on first page after first load
                if (isFirstPage && pageData.data.isNotEmpty()) {
                    startAutoRefresh()
                }
            }
        }

        HttpRequestUtils.subscribeUntilDestroyView(fragment, requestObservable, observer)
    }

    private fun buildItems(coinInfoList: List<CoinQuotationInfo>): List<QuotationCoinItem> {
        return coinInfoList.map {
            // CET always gets rank 0. Perpetual-only coins show a double dash for circulation, and
            // USDT or perpetual-only coins show it for volume. Every other amount is converted
            // from USD into currency.
            QuotationCoinItem(
                asset = it.asset,
                logo = ProjectItemUtils.getThumbnailLogoByShortName(it.asset),
                rank = if (it.asset == "CET") 0 else it.circulationUsdRank,
                isSt = it.isSt,
                circulation = if (it.isPerpetualOnly) {
                    StringResources.getString(R.string.double_dash_placeholder)
                } else {
                    ExchangeRateUtils.calcFiatAmount(it.circulationUsd, currency).localizeText(fragment.requireContext())
                },
                price = DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcFiatAmount(it.priceUsd, currency)).stripSpaces(),
                volume = if (it.asset == "USDT" || it.isPerpetualOnly) {
                    StringResources.getString(R.string.double_dash_placeholder)
                } else {
                    ExchangeRateUtils.calcFiatAmount(it.volumeUsd, currency).localizeText(fragment.requireContext())
                },
                changeRate = if (useThirtyDayChange) it.changeRate30d else it.changeRate,
            )
        }
    }

    /**
     * Stops the poll timer before loading page 1, so polling restarts only after that page arrives
     * with rows.
     */
    override fun refresh() {
        page = 1
        stopAutoRefresh()
        requestId += 1
        loadCoinList()
    }

    /**
     * Bumping requestId means a response still pending from an earlier refresh or load is ignored
     * when it arrives.
     */
    override fun loadMore() {
        page += 1
        requestId += 1
        loadCoinList()
    }

    private fun calculateOffset(): Int {
        return (page - 1) * pageSize()
    }

    override fun pageSize(): Int = 50

    /**
     * Only sets the counter; no request is made.
     */
    override fun setCurrentPage(page: Int) {
        this.page = page
    }

    fun isLoading() = loading

    /** True once a list response has been taken in. */
    fun hasLoaded(): Boolean = coins != null

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Clears the list and count on screen without making a request; coins is kept, so hasLoaded
     * stays true.
     */
    fun reload() {
        totalCount = 0
        page = 1
        notifyData(emptyList(), true, false)
        notifyLoading(0)
    }

    /**
     * Rebuilds rows from every stored coin with the current currency and change-rate choice, and
     * hands them to the adapter as one page at index 0.
     */
    fun rebindAdapter() {
        val coinInfoList = coins
        if (coinInfoList != null) {
            adapter.addPage(buildItems(coinInfoList), 0, coinInfoList.size, false)
        }
    }

    /**
     * Affects only rows built afterwards; refresh or rebindAdapter applies it to the list.
     */
    fun setUseThirtyDayChange(use: Boolean) {
        useThirtyDayChange = use
    }

    /**
     * Sets the sort field and an optional keyword filter.
     */
    fun setFilter(sortField: String, filterKeyword: String? = null) {
        // Does not load; the next refresh or loadMore sends the new values.
        this.sortField = sortField
        this.filterKeyword = filterKeyword
    }

    fun bindViews(recyclerView: RecyclerView, adapter: ListOperations<QuotationCoinItem>) {
        this.recyclerView = recyclerView
        this.adapter = adapter
    }

    /**
     * starts a polling timer that refreshes realtime data for whatever rows are on screen
     */
    fun startAutoRefresh() {
        // Returns early while a timer is live, so repeated first-page loads don't stack timers.
        if (pollDisposable?.isDisposed == false) return
        // Bound to the fragment with FragmentEvent.PAUSE; each tick calls reloadVisibleData.
        pollDisposable = RxTimers.interval(fragment, 0L, 10L, FragmentEvent.PAUSE) {
            reloadVisibleData()
        }
    }

    fun stopAutoRefresh() {
        pollDisposable?.dispose()
        pollDisposable = null
    }

    /**
     * fetches realtime data for the rows currently visible (plus a small buffer) and replaces
     * those rows in place - purely for price/change refresh
     */
    private fun reloadVisibleData() {
        Logger.logDebug("quotation_refactor", "${fragment.javaClass.simpleName} reloadVisibleData")
        // Skips while the list scrolls or a list request runs, since row positions may shift under
        // the replacement.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || loading) return
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return

        val items = adapter.items
        if (items.isEmpty()) return

        // Window of up to 20 rows before and 30 from the first visible one: with firstVisible 45
        // and 100 rows it covers 25 until 75; with firstVisible 5 it starts at 0.
        val startPosition = max(0, firstVisible - 20)
        val endPosition = min(firstVisible + 30, items.size)
        val visibleItems = items.subList(startPosition, endPosition)
        // The assets, joined by commas, form the single symbol argument of the realtime call.
        val symbols = visibleItems.joinToString(",") { it.asset }

        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchCoinRealTimeDataList(symbols),
            object : CommonObserver<HttpResult<Map<String, CoinRealTimeData>>>() {
                // Failures are ignored; the timer's next tick fetches again.
                override fun onFailure(e: ResponseError) {}

                override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                    // Drops the result if a list request began after this fetch, since the rows
                    // may have been replaced.
                    if (isLoading()) return
                    val statMap = result.data
                    // Rows with no entry in the map stay as they are; others get a new price and,
                    // unless the 30-day rate is shown, the realtime change rate.
                    val refreshedPage = visibleItems.map { item ->
                        val realTimeData = statMap[item.asset] ?: return@map item

                        val price = DecimalUtils.formatAssetDisplay(
                            ExchangeRateUtils.calcFiatAmount(realTimeData.priceUsd, currency)
                        ).stripSpaces()
                        item.copyWithPrice(
                            price = price,
                            changeRate = if (useThirtyDayChange) item.changeRate else realTimeData.changeRate,
                        ) ?: item
                    }
                    // Writes the rebuilt rows back over the same startPosition until endPosition
                    // range they were taken from.
                    RecyclerViewUtils.replaceRange(adapter, refreshedPage, startPosition, endPosition)
                }
            },
        )
    }
}
