/*
 * Loads insurance-fund records for one symbol over HTTP and publishes them to the UI as
 * StateFlows. There are two independent request paths. loadFirstPage fetches page 1 with pageSize
 * records into latestFundsState and totalBalanceState. loadPage fetches fixed ten-record pages
 * into insuranceFundsState, replacing the list on refresh and appending on loadMore. Nothing loads
 * until setSymbol supplies a symbol, because both paths return early while it is null. Responses
 * arrive on the main thread, and every subscription joins one CompositeDisposable that onCleared
 * disposes.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund
import com.quarenia.trade.utils.CollectionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InsuranceFundViewModel(private val type: Int) : ViewModel() {

    private val _symbol = MutableStateFlow<String?>(null)
    val symbolState: StateFlow<String?> = _symbol.asStateFlow()

    /**
     * Page size for the latest-records request only; the paginated list always asks for 10
     * records.
     */
    private val _pageSize = MutableStateFlow(7)
    val pageSizeState: StateFlow<Int> = _pageSize.asStateFlow()

    /**
     * Paginated records accumulated across loadMore calls and replaced on refresh.
     */
    private val mInsuranceFundList = MutableStateFlow<List<PerpetualInsuranceFund>>(emptyList())
    val insuranceFundsState: StateFlow<List<PerpetualInsuranceFund>> = mInsuranceFundList.asStateFlow()

    /**
     * Page requested by loadPage: refresh sets it to 1 and loadMore increments it before
     * requesting.
     */
    private val _pageNumber = MutableStateFlow(1)
    private val pageNumberState: StateFlow<Int> = _pageNumber.asStateFlow()

    /**
     * Starts false, so loadMore does nothing until a refresh response reports another page.
     */
    private val _hasMore = MutableStateFlow(false)
    val hasMoreState: StateFlow<Boolean> = _hasMore.asStateFlow()

    /**
     * Set when a page request starts and cleared in onFinish; loadMore refuses to start while it
     * is true.
     */
    private val _loadingMore = MutableStateFlow(false)
    val loadingMoreState: StateFlow<Boolean> = _loadingMore.asStateFlow()

    private val _latestInsuranceFundList = MutableStateFlow<List<PerpetualInsuranceFund>>(emptyList())
    val latestFundsState: StateFlow<List<PerpetualInsuranceFund>> = _latestInsuranceFundList.asStateFlow()

    private val _loading = MutableStateFlow(false)
    private val loadingState: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Taken from the first record of the latest-records response, and null when that response is
     * empty or fails.
     */
    private val _totalBalance = MutableStateFlow<String?>(null)
    val totalBalanceState: StateFlow<String?> = _totalBalance.asStateFlow()

    private val mDisposable = CompositeDisposable()

    /**
     * Handle of the most recent page request, kept so that the next page request can cancel it.
     */
    private var mPageDisposable: Disposable? = null

    /**
     * Requests page 1 with the current pageSize. Every outcome other than a non-empty success
     * empties the latest list and nulls the balance, so values from a previous symbol or size
     * never remain on screen.
     */
    private fun loadFirstPage() {
        val symbol = _symbol.value ?: return
        val pageSize = _pageSize.value

        _loading.value = true
        // type 1 queries the live perpetual market, any other type the demo trading market
        val observable = if (type == 1) {
            ApiClient.getInstance().getApi().fetchPerpetualInsuranceFund(symbol, 1, pageSize)
        } else {
            ApiClient.getInstance().getApi().fetchDemoTradingInsuranceFund(symbol, 1, pageSize)
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Page2<PerpetualInsuranceFund>>>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Joining the composite lets onCleared cancel the request if it is still
                    // running.
                    mDisposable.add(disposable)
                }

                override fun onFinish() {
                    _loading.value = false
                }

                override fun onSuccess(result: HttpResult<Page2<PerpetualInsuranceFund>>) {
                    val fundsPage = result.getData()
                    val funds = fundsPage?.data
                    if (fundsPage == null || funds == null) {
                        _latestInsuranceFundList.value = emptyList()
                        _totalBalance.value = null
                        return
                    }

                    if (CollectionUtils.isNotEmpty(funds)) {
                        // 设置最新数据
                        val latestList = funds.toList()
                        _latestInsuranceFundList.value = latestList
                        
                        // 更新总余额
                        _totalBalance.value = funds.firstOrNull()?.totalBalance
                    } else {
                        _latestInsuranceFundList.value = emptyList()
                        _totalBalance.value = null
                    }
                }

                override fun onFailure(error: ResponseError) {
                    _latestInsuranceFundList.value = emptyList()
                    _totalBalance.value = null
                }
            })
    }

    /**
     * Requests page _pageNumber with 10 records. When append is true, records are added after
     * those already loaded; otherwise they replace the list.
     */
    private fun loadPage(append: Boolean) {
        val symbol = _symbol.value ?: return

        // CompositeDisposable.remove also disposes the handle, so an older page request still in
        // flight is cancelled and cannot write into the list afterwards.
        mPageDisposable?.let { mDisposable.remove(it) }
        _loadingMore.value = true
        val observable = if (type == 1) {
            ApiClient.getInstance().getApi().fetchPerpetualInsuranceFund(symbol, _pageNumber.value, 10)
        } else {
            ApiClient.getInstance().getApi().fetchDemoTradingInsuranceFund(symbol, _pageNumber.value, 10)
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Page2<PerpetualInsuranceFund>>>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // The handle is stored first so that a later loadPage call can cancel this
                    // request.
                    mPageDisposable = disposable
                    mDisposable.add(disposable)
                }

                override fun onFinish() {
                    _loadingMore.value = false
                }

                override fun onSuccess(result: HttpResult<Page2<PerpetualInsuranceFund>>) {
                    val fundsPage = result.getData()
                    val funds = fundsPage?.data
                    if (fundsPage == null || funds == null) {
                        // An append that returns no page keeps the pages already shown and stops
                        // further paging.
                        if (!append) {
                            mInsuranceFundList.value = emptyList()
                        }
                        _hasMore.value = false
                        return
                    }
                    
                    if (CollectionUtils.isNotEmpty(funds)) {
                        if (append) {
                            // 追加数据
                            val currentList = mInsuranceFundList.value
                            // For example, 10 loaded records plus a page of 10 gives 20.
                            mInsuranceFundList.value = currentList + funds
                        } else {
                            // 替换数据
                            mInsuranceFundList.value = funds
                        }
                        // The server's next-page flag decides whether loadMore may run again.
                        _hasMore.value = fundsPage.isHasNext
                    } else {
                        if (!append) {
                            mInsuranceFundList.value = emptyList()
                        }
                        _hasMore.value = false
                    }
                }

                override fun onFailure(error: ResponseError) {
                    // A failed append keeps the loaded records, but paging stays stopped until a
                    // refresh.
                    if (!append) {
                        mInsuranceFundList.value = emptyList()
                    }
                    _hasMore.value = false
                }
            })
    }

    fun loadMore() {
        // This check stops loadMore from running while a page is loading or when no further page
        // exists.
        if (_loadingMore.value || !_hasMore.value) return
        
        // After a refresh loads page 1, the first loadMore requests page 2.
        _pageNumber.value += 1
        loadPage(true)
    }

    fun refresh() {
        _pageNumber.value = 1
        loadPage(false)
    }

    /**
     * Setting the same symbol again is ignored. A new symbol resets pagination to page 1 and also
     * reloads the latest records, and the two requests run independently.
     */
    fun setSymbol(symbol: String) {
        if (_symbol.value != symbol) {
            _symbol.value = symbol
            refresh()
            loadFirstPage()
        }
    }

    /**
     * A changed size reloads only the latest records. The paginated list keeps its fixed size of
     * 10.
     */
    fun setPageSize(size: Int) {
        if (_pageSize.value != size) {
            _pageSize.value = size
            loadFirstPage()
        }
    }

    /**
     * Disposes every subscription added by either load path, which cancels any request still
     * pending.
     */
    override fun onCleared() {
        super.onCleared()
        mDisposable.dispose()
    }
}
