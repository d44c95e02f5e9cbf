/*
 * Keeps the dual-investment orders fetched from the server and publishes a filtered, sorted copy
 * to observers. The fetched list stays in rawOrders, and each change of the holding flag, search
 * keyword or sort mode rebuilds the published list from it in applyFilterAndSort, so no refetch is
 * needed. Keyword changes wait 300 ms before filtering. The holding flag is stored per user id in
 * KvStore. refreshData loads up to 500 orders from page 1 and ignores calls while a load is still
 * running.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.dual.DualInvestOrder
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DualInvestAccountViewModel : ViewModel() {

    private val _orders = MutableLiveData<List<DualInvestOrder>>()
    private var filterJob: Job? = null
    private val ordersLiveData: LiveData<List<DualInvestOrder>> = _orders
    /**
     * Unfiltered server result and the only input to applyFilterAndSort, so clearing a filter
     * brings back orders that an earlier filter hid.
     */
    private var rawOrders: List<DualInvestOrder> = emptyList()
    private var refreshJob: Job? = null
    /**
     * Read from KvStore when the model is built; it is true if nothing has been saved for this
     * user.
     */
    private val _holdingIn = MutableLiveData(readHoldingIn())
    private val holdingInLiveData: LiveData<Boolean> = _holdingIn
    private val _searchKeyword = MutableLiveData<String?>("")
    private val searchKeywordLiveData: LiveData<String?> = _searchKeyword
    private val _sortMode = MutableLiveData(0)
    private val sortModeLiveData: LiveData<Int> = _sortMode
    private val _isLoading = MutableLiveData(false)
    private val isLoadingLiveData: LiveData<Boolean> = _isLoading
    /**
     * Descending, because b is compared with a. Both amounts are converted to USD on every
     * comparison, so an order of 100 in one currency and one of 90 USD are ranked by their USD
     * values.
     */
    private val amountComparator: Comparator<DualInvestOrder> = Comparator { a, b ->
        DecimalUtils.compareTo(
            formatSubscriptionAmount(b),
            formatSubscriptionAmount(a)
        )
    }
    /**
     * Also descending: the higher annualized yield comes first.
     */
    private val yieldComparator: Comparator<DualInvestOrder> = Comparator { a, b ->
        DecimalUtils.compareTo(b.annualizedYield, a.annualizedYield)
    }

    fun getOrdersLiveData(): LiveData<List<DualInvestOrder>> = ordersLiveData
    fun getHoldingInLiveData(): LiveData<Boolean> = holdingInLiveData
    fun getSearchKeywordLiveData(): LiveData<String?> = searchKeywordLiveData

    fun isHoldingIn(): Boolean = holdingInLiveData.value == true
    fun getSearchKeyword(): String? = searchKeywordLiveData.value
    fun getSortMode(): Int = sortModeLiveData.value ?: 0

    fun setHoldingIn(value: Boolean) {
        setValueIfChanged(_holdingIn, value) {
            saveHoldingIn(value)
            applyFilterAndSort()
        }
    }

    fun setCoinFilter(keyword: String?) {
        setValueIfChanged(_searchKeyword, keyword) {
            // Debounce keyword input before filtering.
            filterJob?.cancel()
            // Typing "BT" and then "BTC" within 300 ms cancels the first job, so only "BTC"
            // triggers a filter pass.
            filterJob = viewModelScope.launch {
                delay(300)
                applyFilterAndSort()
            }
        }
    }

    fun setSortMode(mode: Int) {
        setValueIfChanged(_sortMode, mode) {
            applyFilterAndSort()
        }
    }

    fun reset() {
        // Cancelled first so that a late response cannot refill the list after it has been
        // cleared.
        refreshJob?.cancel()
        rawOrders = emptyList()
        _orders.value = emptyList()
        // Read again because the key includes the current user id.
        setHoldingIn(readHoldingIn())
        _searchKeyword.value = ""
        setSortMode(0)

        if (UserSession.isDemoTradingEnabled()) {
            refreshData()
        }
    }

    fun refreshData() {
        // A second call while a load is active returns at once rather than starting a parallel
        // request.
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchDualInvestOrders(1, 500)
                )
                rawOrders = response.data
                applyFilterAndSort()
            } catch (e: ResponseException) {
                // Only ResponseException is reported. The finally block clears the loading flag on
                // success, on failure and on cancellation.
                ToastUtils.showToast(e.message)
            } finally {
                _isLoading.value = false
            }
        }
    }

    private fun applyFilterAndSort() {
        var list = rawOrders.asSequence()
            .filter { order ->
                val keyword = getSearchKeyword()
                // A non-empty keyword wins over the holding flag. With holding on and keyword
                // "eth", every order whose market contains "ETH" shows, whatever its status.
                when {
                    !keyword.isNullOrEmpty() -> order.getMarket().contains(keyword, ignoreCase = true)
                    isHoldingIn() -> order.status == "IN_POSITION"
                    else -> true
                }
            }

        // 1: by subscription amount in USD, 2: by annualized yield, both descending
        list = when (getSortMode()) {
            1 -> list.sortedWith(amountComparator)
            2 -> list.sortedWith(yieldComparator)
            else -> list
        }

        // Turns the lazy sequence into a list. Sort modes other than 1 and 2 keep the server
        // order.
        _orders.value = list.toList()
    }

    private fun formatSubscriptionAmount(order: DualInvestOrder): String {
        return ExchangeRateUtils.calcAmountByRate(
            order.subscriptionAmount,
            order.subscriptionCurrency,
            "USD"
        )
    }

    private fun readHoldingIn(): Boolean {
        // The key is the fixed prefix plus the user id, so each user keeps their own flag.
        return KvStore.getBoolean(
            "dual_invest_account_holding_in" + UserSession.getUserId(),
            true
        )
    }

    private fun saveHoldingIn(value: Boolean) {
        KvStore.putBoolean(
            "dual_invest_account_holding_in" + UserSession.getUserId(),
            value
        )
    }

    override fun onCleared() {
        super.onCleared()
        filterJob?.cancel()
        refreshJob?.cancel()
    }
}
