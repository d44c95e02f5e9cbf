/*
 * Backs a paged list of fixed-investment records, plus a summary of the fixed-investment account,
 * with filter and sort state held in LiveData. Pages come from the API or from an in-memory cache
 * keyed by page number, are handed out as copies, and are filtered and sorted locally in
 * fetchRecords. Each change of filter, sort or record emits on refreshTriggerData, optionally
 * clearing the cache first. Event-bus events patch cached records or drop the cache. loadAccounts
 * separately sums frozen balances on an io thread and publishes the items and formatted total on
 * the main thread.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.annotation.SuppressLint
import androidx.collection.mutableIntObjectMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.invest.fixed.FixedInvestAccountItem
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordUpdateEvent
import com.quarenia.trade.modules.invest.fixed.event.SubscriptionSuccessEvent
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.assignLiveData
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isPositive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.Comparator
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FixedInvestViewModel : ViewModel() {

    private val refreshTrigger = MutableLiveData<Unit?>()
    /**
     * Starts from the per-user stored choice, which defaults to true when nothing is saved.
     */
    private val holdingFilterEnabled = MutableLiveData(loadHoldingFilter())
    /**
     * 0 keeps server order, 1 sorts by USD value and 2 by APR, both descending; any other value
     * also keeps server order.
     */
    private val sortType = MutableLiveData(0)
    private val assetFilter = MutableLiveData<String?>()
    private val accountItems = MutableLiveData<List<FixedInvestAccountItem>>()
    private val totalAmount = MutableLiveData<String>()

    /**
     * Holds unfiltered pages as returned by the server, so filters and sorts can be reapplied
     * without a new request.
     */
    private val pageCache = mutableIntObjectMapOf<Page<FixedInvestRecord>>()
    private var refreshDisposable: Disposable? = null

    /**
     * Arguments go to DecimalUtils.compareTo as (o2, o1), reversing its order so larger USD values
     * come first; null records sort last.
     */
    private val usdComparator = Comparator<FixedInvestRecord?> { o1, o2 ->
        if (o1 == null && o2 == null) return@Comparator 0
        if (o1 == null) return@Comparator 1
        if (o2 == null) return@Comparator -1
        DecimalUtils.compareTo(o2.getAssetExchangeToUSD(), o1.getAssetExchangeToUSD())
    }

    /**
     * Same reversed order as usdComparator, applied to the actual APR.
     */
    private val aprComparator = Comparator<FixedInvestRecord?> { o1, o2 ->
        if (o1 == null && o2 == null) return@Comparator 0
        if (o1 == null) return@Comparator 1
        if (o2 == null) return@Comparator -1
        DecimalUtils.compareTo(o2.getActualApr(), o1.getActualApr())
    }

    init {
        // Paired with the unregister in onCleared; without it the bus would keep this view model
        // alive after it is cleared.
        EventBus.getDefault().register(this)
    }

    val refreshTriggerData: LiveData<Unit?>
        get() = refreshTrigger

    val holdingFilterData: LiveData<Boolean>
        get() = holdingFilterEnabled

    val accountItemsData: LiveData<List<FixedInvestAccountItem>>
        get() = accountItems

    val totalAmountData: LiveData<String>
        get() = totalAmount

    val assetFilterData: LiveData<String?>
        get() = assetFilter

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFixedInvestRecordUpdateEvent(event: FixedInvestRecordUpdateEvent) {
        // Replaces the record with the same recordId in every cached page, so the refresh below
        // shows the update without a network call.
        pageCache.forEachValue { page ->
            val data = page.data
            val index = data.indexOfFirst { it.recordId == event.record.recordId }
            if (index >= 0) {
                data[index] = event.record
            }
        }
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFixedInvestSubscribeSuccessEvent(event: SubscriptionSuccessEvent) {
        // A new subscription changes server data, so cached pages are dropped and refetched.
        refresh(true)
    }

    fun setAssetFilter(asset: String?) {
        assetFilter.setValueIfChanged(asset) {
            // Debounce typing before refreshing the list
            refreshDisposable?.dispose()
            // Each change cancels the pending timer, so refresh runs only 300 ms after the last
            // change; the cache is kept because filtering is local.
            refreshDisposable = Single.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> refresh() }
        }
    }

    fun setHoldingFilter(checked: Boolean) {
        holdingFilterEnabled.setValueIfChanged(checked) {
            // Saved under a key that includes the user id, so each user keeps their own choice.
            saveHoldingFilter(checked)
            refresh()
        }
    }

    fun setSortType(type: Int) {
        sortType.setValueIfChanged(type) {
            refresh()
        }
    }

    fun refresh(clearCache: Boolean = false) {
        if (clearCache) {
            pageCache.clear()
        }
        // Uses setValue, so it must run on the main thread; it emits even when the value is
        // already Unit.
        refreshTrigger.setValue(Unit)
    }

    fun load() {
        // The setters refresh only when the value changes, so refresh(true) below guarantees one
        // reload with an empty cache.
        setHoldingFilter(loadHoldingFilter())
        setSortType(0)
        refresh(true)
        loadAccounts()
    }

    @SuppressLint("CheckResult")
    fun loadAccounts() {
        Single.fromCallable {
            // Only assets stored under the "20000" key of the account map are read; a null map or
            // entry yields no items and a total of "0".
            val assets = TradeDataCache.getInstance().getAccountAssetMap()?.get("20000")
            val items = ArrayList<FixedInvestAccountItem>()
            var totalAmount = "0"
            val valuationAsset = UserSession.getValuationCurrency()
            assets?.forEach {
                val asset = it.key
                val num = it.value.frozen
                // Assets with a non-positive frozen amount are left out of both the list and the
                // total.
                if (num.isPositive()) {
                    totalAmount = totalAmount.add2(
                        ExchangeRateUtils.calcAmountByRate(num, asset, valuationAsset)
                    )
                    items.add(FixedInvestAccountItem(asset, num))
                }
            }
            items to DecimalUtils.formatAsset(totalAmount)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { it ->
                val items = it.first
                val totalAmount = it.second
                this.accountItems.assignLiveData(items)
                this.totalAmount.assignLiveData(totalAmount)
            }
    }

    fun fetchRecords(page: Int, pageSize: Int): Observable<HttpResult<Page<FixedInvestRecord>>> {
        return fetchPageRecords(page, pageSize)
            .map { result ->
                result.data.data = applyFilterAndSort(result.data.data)
                // Filtering is done locally, so paging stops while a filter is active.
                if (holdingFilterEnabledValue || assetFilterValue.isNotEmpty()) {
                    // Without this, a filter that leaves a page sparse would still trigger loads
                    // of further pages.
                    result.data.isHasNext = false
                }
                result
            }
    }

    private fun fetchPageRecords(
        page: Int,
        pageSize: Int
    ): Observable<HttpResult<Page<FixedInvestRecord>>> {
        // Wrapping the page in just/flatMap delays the cache lookup until subscription, so a cache
        // cleared in between is respected.
        return Observable.just(page)
            .flatMap { currentPage ->
                // Serve a copy of a cached page if there is one, otherwise fetch and cache it
                pageCache.get(currentPage)?.let { cached ->
                    val result = HttpResult<Page<FixedInvestRecord>>().apply {
                        code = 0
                        // fetchRecords reassigns data on the returned page, so a copy keeps the
                        // cached page's list unfiltered.
                        data = copyPage(cached)
                    }
                    Observable.just(result)
                } ?: HttpRequestUtils.getApiService()
                    .fetchFixedInvestRecords(null, null, page, pageSize)
                    .map { result ->
                        val data = result.data
                        if (result.code == 0) {
                            // Cached under the server's currPage, not the requested page, and only
                            // when code is 0; the copy is taken before any filtering.
                            pageCache.put(data.currPage, copyPage(data))
                        }
                        result
                    }
            }
    }

    /**
     * Copies the list but not the records, so an update to a shared record object shows in both
     * places.
     */
    private fun copyPage(page: Page<FixedInvestRecord>): Page<FixedInvestRecord> {
        return Page<FixedInvestRecord>().apply {
            currPage = page.currPage
            isHasNext = page.isHasNext
            total = page.total
            data = page.data.toMutableList()
        }
    }

    private fun applyFilterAndSort(list: List<FixedInvestRecord>): List<FixedInvestRecord> {
        val holding = holdingFilterEnabledValue
        val sortType = sortTypeValue
        val filterAsset = assetFilterValue
        // An asset filter takes precedence over the holding filter. For example, with filter "btc"
        // and holding on, every record whose asset is "BTC" in any case passes, whatever its
        // status.
        return list.asSequence().filter { record ->
            if (!filterAsset.isNullOrEmpty()) {
                record.asset.equals(filterAsset, true)
            } else if (holding) {
                record.status == "HOLDING"
            } else {
                true
            }
        }.let {
            when (sortType) {
                1 -> it.sortedWith(usdComparator)
                2 -> it.sortedWith(aprComparator)
                else -> it
            }
        }.toList()
    }

    private fun saveHoldingFilter(enabled: Boolean) {
        KvStore.putBoolean("fixed_invest_account_holding_in" + UserSession.getUserId(), enabled)
    }

    private fun loadHoldingFilter(): Boolean {
        return KvStore.getBoolean(
            "fixed_invest_account_holding_in" + UserSession.getUserId(),
            true
        )
    }

    val assetFilterValue: String?
        get() = assetFilter.value

    val sortTypeValue: Int
        get() = sortType.value ?: 0

    val holdingFilterEnabledValue: Boolean
        get() = holdingFilterEnabled.value == true

    companion object
}
