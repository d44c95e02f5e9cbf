/*
 * Backs a paged list of direct fiat orders filtered by an OrderFilterResult, and publishes the
 * list, progress flags, errors and tradeable assets as read-only StateFlows. The entry points
 * refresh, pullToRefresh and loadMore share the page counter and the requesting flag. Each one
 * sets its own progress flag before fetchOrders sends an Rx request, and the observer's success
 * branch or onLoadFailed clears that flag and requesting again. Changing the filter cancels
 * pending requests, empties the list and reloads page 1. EventBus registration happens at
 * construction and is undone in onCleared.
 */
package com.quarenia.trade.modules.quickbuy.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.quickbuy.QuickBuyOrderChangedEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderItem
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderListResponse
import com.quarenia.trade.model.quickbuy.trading.PartnerListResponse
import com.quarenia.trade.modules.quickbuy.order.model.OrderFilterResult
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListViewModel : ViewModel() {

    private val _filterResult = MutableStateFlow(OrderFilterResult())
    val filterResultFlow = _filterResult.asStateFlow()

    private val _orderItems = MutableStateFlow<List<DirectFiatOrderItem>>(emptyList())
    val orderItemsFlow = _orderItems.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow = _loading.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshingFlow = _refreshing.asStateFlow()

    private val _loadingMore = MutableStateFlow(false)
    val loadingMoreFlow = _loadingMore.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMoreFlow = _hasMore.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow = _errorMessage.asStateFlow()

    private val _availableAssets = MutableStateFlow<List<String>>(emptyList())
    val availableAssetsFlow = _availableAssets.asStateFlow()

    /**
     * Page numbers start at 1. If loadMore fails, onLoadFailed steps page back, so a failed
     * request for page 3 leaves page at 2 and the next loadMore asks for page 3 again.
     */
    private var page = 1
    /**
     * Blocks overlapping fetches. It is set before every fetch and cleared only by the success
     * branch, by onLoadFailed or by alterFilterResult.
     */
    private var requesting = false
    private val disposables = CompositeDisposable()

    /**
     * The object receives order events as soon as it is built, and the asset list and first page
     * start loading right away.
     */
    init {
        EventBus.getDefault().register(this)
        loadAvailableAssets()
        refresh()
    }

    fun alterFilterResult(result: OrderFilterResult) {
        _filterResult.value = result
        _orderItems.value = emptyList()
        // clear() cancels in-flight requests but keeps the container usable. A cancelled request
        // never reaches the observer, so requesting and the progress flags are reset here;
        // otherwise refresh() would return early.
        disposables.clear()
        requesting = false
        _refreshing.value = false
        _loadingMore.value = false
        refresh()
    }

    fun loadMore() {
        // Does nothing while any fetch is running or after a response has reported no further
        // data.
        if (requesting || !_hasMore.value) return
        requesting = true
        page++
        _loadingMore.value = true
        _errorMessage.value = null
        fetchOrders(_filterResult.value, page, false, true)
    }

    fun refresh() {
        if (requesting) return
        requesting = true
        page = 1
        _loading.value = true
        _errorMessage.value = null
        fetchOrders(_filterResult.value, page, false, false)
    }

    /**
     * Same request as refresh, but it drives the refreshing flag instead of the loading flag.
     */
    fun pullToRefresh() {
        if (requesting) return
        requesting = true
        page = 1
        _refreshing.value = true
        _errorMessage.value = null
        fetchOrders(_filterResult.value, page, true, false)
    }

    fun clearErrorMessage() {
        _errorMessage.value = null
    }

    private fun fetchOrders(
        result: OrderFilterResult,
        page: Int,
        isPullToRefresh: Boolean,
        isLoadMore: Boolean
    ) {
        // The page-size argument comes from the companion constant, and the fourth argument is
        // always null here.
        HttpRequestUtils.getApiService()
            .fetchDirectFiatOrderList(
                result.tradeType.toApiString(),
                result.orderStatus.toApiList(),
                result.tradeCurrency,
                null,
                page,
                DEFAULT_PAGE_SIZE
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<DirectFiatOrderListResponse>>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Tracking the disposable lets alterFilterResult and onCleared cancel this
                    // request.
                    disposables.add(disposable)
                }

                override fun onSuccess(response: HttpResult<DirectFiatOrderListResponse>?) {
                    // A response without data goes to onLoadFailed with a message-less Exception,
                    // so the published error message stays null.
                    response?.data?.let { data ->
                        val newItems = when {
                            isPullToRefresh -> data.orderList
                            isLoadMore -> _orderItems.value + data.orderList
                            else -> data.orderList
                        }
                        _orderItems.value = newItems

                        when {
                            isPullToRefresh -> _refreshing.value = false
                            isLoadMore -> _loadingMore.value = false
                            else -> _loading.value = false
                        }

                        // The response alone decides whether a later loadMore will run.
                        _hasMore.value = data.hasMoreData()
                        requesting = false
                    } ?: onLoadFailed(Exception(), isPullToRefresh, isLoadMore)
                }

                override fun onFailure(e: ResponseError) {
                    onLoadFailed(Exception(e.message), isPullToRefresh, isLoadMore)
                }
            })
    }

    private fun onLoadFailed(
        e: Exception,
        isPullToRefresh: Boolean,
        isLoadMore: Boolean
    ) {
        requesting = false
        // Only the flag belonging to the failed mode is cleared, and only load-more undoes its
        // page increment.
        when {
            isPullToRefresh -> _refreshing.value = false
            isLoadMore -> {
                _loadingMore.value = false
                page--
            }
            else -> _loading.value = false
        }
        _errorMessage.value = e.message
    }

    /**
     * The event is handled on the main thread. If a fetch is already running, pullToRefresh
     * returns early and the event causes no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderChanged(event: QuickBuyOrderChangedEvent) {
        if (UserSession.isDemoTradingEnabled()) {
            pullToRefresh()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // dispose() cancels pending requests, and any disposable added later is disposed
        // immediately.
        disposables.dispose()
    }

    private fun loadAvailableAssets() {
        viewModelScope.launch {
            try {
                // The BUY and SELL calls run one after the other, so a failure in either one
                // publishes nothing.
                val buyResponse: PartnerListResponse = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchQuickBuyPartners("BUY")
                )
                val sellResponse: PartnerListResponse = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchQuickBuyPartners("SELL")
                )
                val allPartners = buyResponse.partners + sellResponse.partners
                // Null asset lists count as empty, and distinct keeps first-seen order. For
                // example, BUY [BTC, ETH] and SELL [ETH, USDT] give [BTC, ETH, USDT].
                val assets = allPartners.flatMap { it.assets ?: emptyList() }.distinct()
                _availableAssets.value = assets
            } catch (_: Exception) {
                // On failure the asset list keeps its previous value
            }
        }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
