/*
 * Keeps on-chain order state for a screen: the selected token, pending order counts, token
 * balances, a login flag and a visibility flag stored through OnChainPrefs. Order counts and
 * balances are fetched over the API with RxJava on the io scheduler and handled on the main
 * thread, and each new request disposes the one before it. Observers reload their lists through
 * two string keys that change when a refresh counter is bumped or the visibility flag flips.
 * refreshAll, called directly or by an "onchain" server notice via EventBus, bumps both counters
 * and reloads balances; the EventBus registration made in init is undone in onCleared.
 */
package com.quarenia.trade.modules.exchange.onchain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainOrderCountData
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.combineTwoLiveData
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.quarenia.trade.utils.extensions.setValueIfChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the order counts, token balances and refresh keys of the on-chain order lists.
 */
class OnChainOrderViewModel : ViewModel() {

    /**
     * Written only through setTokenDetail; fetchOrderCount reads it and sets a null count while it
     * is null.
     */
    private val _tokenDetail = MutableLiveData<OnChainDetailToken?>()
    private val tokenDetailLiveData: LiveData<OnChainDetailToken?> = _tokenDetail

    private val _orderCount = MutableLiveData<OnChainOrderCountData?>()
    val orderCountLiveData: LiveData<OnChainOrderCountData?> = _orderCount

    /**
     * Starts from OnChainPrefs.getHideOtherMarket and is written back with setHideOtherMarket in
     * setBalanceVisible, so the flag outlives this view model.
     */
    private val _balanceVisible = MutableLiveData(OnChainPrefs.getHideOtherMarket())
    private val balanceVisibleLiveData: LiveData<Boolean> = _balanceVisible

    private val _loginTrigger = MutableLiveData<Boolean>()
    val loginTriggerLiveData: LiveData<Boolean> = _loginTrigger

    private val _tokenBalances = MutableLiveData<List<OnChainTokenBalance>>()
    val tokenBalancesLiveData: LiveData<List<OnChainTokenBalance>> = _tokenBalances

    // Each key joins a refresh counter with the visibility flag, so observers reload when either changes.
    private val _marketRefreshCount = MutableLiveData<Int?>()
    val marketRefreshKey: LiveData<String> = combineTwoLiveData(
        _marketRefreshCount, _balanceVisible
    ) { count, visible -> "${count}${visible}" }

    /**
     * With a counter of 3 and visibility true the key is "3true"; bumping the counter gives
     * "4true" and flipping visibility gives "3false", so either change yields a new string.
     */
    private val _limitRefreshCount = MutableLiveData<Int?>()
    val limitRefreshKey: LiveData<String> = combineTwoLiveData(
        _limitRefreshCount, _balanceVisible
    ) { count, visible -> "${count}${visible}" }

    /**
     * Registering at construction lets onUpdateServerNoticeEvent receive notices for the whole
     * life of the view model; onCleared unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Kept so a new request can dispose the one still running and onCleared can dispose both.
     */
    private var orderCountDisposable: Disposable? = null
    private var balancesDisposable: Disposable? = null

    private fun fetchOrderCount() {
        val token = tokenDetailLiveData.value

        // Counts are requested only when demo trading is enabled and a token is set; otherwise the
        // count is set to null.
        if (UserSession.isDemoTradingEnabled() && token != null) {
            orderCountDisposable?.disposeIfActive()
            // The token id is sent only while the visibility flag is true, and null is sent
            // otherwise. Errors are ignored, leaving the previous count in place.
            orderCountDisposable = HttpRequestUtils.getApiService()
                .fetchOnChainOrderCount(if (isBalanceVisible()) token.tokenId.toString() else null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: HttpResult<OnChainOrderCountData> -> postOrderCount(result.data) },
                    { _: Throwable -> })
            // Returning here keeps the null post below for the case where no request was made.
            return
        }

        postOrderCount(null)
    }

    fun fetchTokenBalances() {
        // With demo trading off the list becomes empty rather than null, so observers still
        // receive a list.
        if (!UserSession.isDemoTradingEnabled()) {
            _tokenBalances.setValueIfChanged(emptyList())
            return
        }

        // Disposing first means only the latest response is applied, so a slow earlier request
        // cannot overwrite newer balances.
        balancesDisposable?.disposeIfActive()
        // Balances are written in doOnNext on the main thread; errors are ignored and the last
        // list stays.
        balancesDisposable = HttpRequestUtils.getApiService()
            .fetchOnChainTokenBalances()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result: HttpResult<List<OnChainTokenBalance>> ->
                _tokenBalances.setValueIfChanged(result.data)
            }
            .subscribe({ }, { _: Throwable -> })
    }

    /**
     * A null value counts as not visible.
     */
    fun isBalanceVisible(): Boolean = balanceVisibleLiveData.value == true

    /**
     * incrementLimitRefreshCount also hands fetchOrderCount to setValueIfChanged, so a full
     * refresh reloads the counts as well as both list keys.
     */
    fun refreshAll() {
        incrementMarketRefreshCount()
        incrementLimitRefreshCount()
        fetchTokenBalances()
    }

    private fun incrementMarketRefreshCount() {
        // A counter that was never set starts from 0, so the first call sets 1.
        val next = (_marketRefreshCount.value ?: 0) + 1
        _marketRefreshCount.setValueIfChanged(next)
    }

    fun incrementLimitRefreshCount() {
        val next = (_limitRefreshCount.value ?: 0) + 1
        // Unlike the market counter, this one passes fetchOrderCount as the callback to
        // setValueIfChanged, so a plan-list refresh also reloads the counts.
        setValueIfChanged(_limitRefreshCount, next) { fetchOrderCount() }
    }

    fun setLoginTrigger(logged: Boolean) {
        // Only a login calls fetchOrderCount; a logout changes the flag without clearing the
        // stored count.
        setValueIfChanged(_loginTrigger, logged) {
            if (logged) fetchOrderCount()
        }
    }

    fun setBalanceVisible(visible: Boolean) {
        // The new flag is saved to OnChainPrefs before fetchOrderCount runs, and the change also
        // alters both refresh keys.
        setValueIfChanged(_balanceVisible, visible) {
            OnChainPrefs.setHideOtherMarket(visible)
            fetchOrderCount()
        }
    }

    /**
     * Changing the token does not fetch counts by itself; the next fetchOrderCount call uses the
     * new value.
     */
    fun setTokenDetail(token: OnChainDetailToken?) {
        _tokenDetail.setValueIfChanged(token)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Disposing and clearing both requests stops results from arriving after the view model is
        // cleared.
        orderCountDisposable?.disposeIfActive()
        orderCountDisposable = null
        balancesDisposable?.disposeIfActive()
        balancesDisposable = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        // Only notices whose msgType equals "onchain" cause a refresh; all others are ignored.
        if ("onchain" == event.serverNoticeBean.msgType) {
            refreshAll()
        }
    }

    /**
     * Replaces the given pending counts, keeps the others and recomputes the total.
     */
    fun updatePendingCounts(marketOrderPendingCount: Int? = null, limitOrderPendingCount: Int? = null) {
        // Nothing happens until a count has been loaded, and a null argument keeps the current
        // value for that kind.
        val current = orderCountLiveData.value ?: return
        val newMarketCount = marketOrderPendingCount ?: current.marketOrderPendingCount
        val newLimitCount = limitOrderPendingCount ?: current.limitOrderPendingCount
        // The constructor takes limit, market, then total. With current limit 3 and market 5,
        // onCurrentOrderPageChanged(2) gives limit 3, market 2 and total 5.
        postOrderCount(
            OnChainOrderCountData(
                newLimitCount,
                newMarketCount,
                newLimitCount + newMarketCount
            )
        )
    }

    /** The pending plan-order total the current plan order list loaded. */
    fun onPageIndexChanged(pageIndex: Int) {
        updatePendingCounts(limitOrderPendingCount = pageIndex)
    }

    /** The pending market-order total the current order list loaded. */
    fun onCurrentOrderPageChanged(pageIndex: Int) {
        updatePendingCounts(marketOrderPendingCount = pageIndex)
    }

    /**
     * Every count update goes through setValueIfChanged here, including the null set by
     * fetchOrderCount.
     */
    private fun postOrderCount(data: OnChainOrderCountData?) {
        _orderCount.setValueIfChanged(data)
    }
}
