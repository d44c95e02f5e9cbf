/*
 * Holds the state of a perpetual market detail screen for its views: the selected market, the
 * market list, price type, tab index, page, feed switch and a feed red dot. Each value sits in a
 * private mutable holder and is exposed read-only, and the selected market is published both as
 * LiveData and as a StateFlow. The instance registers with the default EventBus on creation and
 * unregisters in onCleared, so login events reach it only while it lives. The two network calls
 * run in viewModelScope and end when the ViewModel is cleared.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.coin.fragment.BaseCoinFeedListFragment
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualMarketInfoViewModel : ViewModel() {

    /**
     * The red-dot request in flight, kept so a new check can cancel the previous one before its
     * result lands.
     */
    private var feedRedDotJob: Job? = null

    private val mutableMarketInfo: MutableLiveData<PerpetualMarketInfo> = MutableLiveData()
    val marketInfo: LiveData<PerpetualMarketInfo> = mutableMarketInfo
    private val mutableMarketInfoFlow: MutableStateFlow<PerpetualMarketInfo?> = MutableStateFlow(null)
    val marketInfoFlow: StateFlow<PerpetualMarketInfo?> = mutableMarketInfoFlow.asStateFlow()

    private val mutableMarketInfoList: MutableLiveData<List<PerpetualMarketInfo>> = MutableLiveData(emptyList())
    val marketInfoList: LiveData<List<PerpetualMarketInfo>> = mutableMarketInfoList

    private val mutablePriceType: MutableLiveData<PerpetualMarketPriceType> =
        MutableLiveData(PerpetualMarketPriceType.LAST)
    val priceType: LiveData<PerpetualMarketPriceType> = mutablePriceType

    private val mutableFeedEnabled = MutableLiveData(true)
    val feedEnabled: LiveData<Boolean> = mutableFeedEnabled

    var page = 1

    private val mutableLoginRefresh = MutableLiveData<Unit>()
    val loginRefresh: LiveData<Unit> = mutableLoginRefresh

    private val mutableFeedRedDot = MutableLiveData(false)
    val feedRedDot: LiveData<Boolean> = mutableFeedRedDot

    private val mutableTabIndex = MutableLiveData(0)
    val tabIndex: LiveData<Int> = mutableTabIndex

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Null until setMarketInfo has been called; checkShowFeedRedDot does nothing while it is null.
     */
    val currentMarketInfo: PerpetualMarketInfo?
        get() = mutableMarketInfo.value

    val currentMarketInfoList: List<PerpetualMarketInfo>
        get() = mutableMarketInfoList.value ?: emptyList()

    /**
     * The holder starts at LAST and is only ever set with a non-null type, so the non-null
     * assertion holds.
     */
    val currentPriceType: PerpetualMarketPriceType
        get() = mutablePriceType.value!!

    val currentPage: Int
        get() = page

    /**
     * With no market or no stock, this only cancels the pending check and leaves the dot as it is.
     */
    fun checkShowFeedRedDot() {
        feedRedDotJob?.cancel()
        currentMarketInfo?.stock?.also { stock ->
            val latestId = BaseCoinFeedListFragment.readLatestId(stock)
            // An empty stored id means no feed position has been saved, so the dot is cleared
            // without a request.
            if (latestId.isEmpty()) {
                mutableFeedRedDot.setValueIfChanged(false)
            } else {
                feedRedDotJob = viewModelScope.launch {
                    try {
                        val result = QuareNiaApiKt.executeSuspend(
                            HttpRequestUtils.getApiService().fetchCoinFeedLatestCount(stock, latestId)
                        )
                        // The dot shows only for a positive count; a count of 0 clears it.
                        setFeedRedDot(result.latestCount > 0)
                    } catch (e: ResponseException) {
                        // On a ResponseException the message is toasted and the dot keeps its
                        // previous value.
                        ToastUtils2.showDefault(e.message)
                    }
                }
            }
        }
    }

    fun fetchContractCollectionList() {
        // Returns early unless UserSession.isDemoTradingEnabled() is true, so no collection
        // request is made otherwise.
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        viewModelScope.launch {
            try {
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchCollection("perpetual")
                )
                CollectMarketUtil.setContractCollections(result)
            } catch (e: ResponseException) {
                // ignored
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Assigned directly, so observers are told on every login even though the value is always
        // Unit.
        mutableLoginRefresh.value = Unit
    }

    fun setTabIndex(index: Int) {
        mutableTabIndex.setValueIfChanged(index)
    }

    fun updateCollectMarketInfoItem(collectMarketInfoItem: CollectMarketInfoItem?) {
        // Mutates the current market in place; neither the LiveData nor the StateFlow emits, so
        // observers see the new item only when they read the object again.
        mutableMarketInfo.value?.collectMarketInfoItem = collectMarketInfoItem
    }

    fun setFeedRedDot(show: Boolean) {
        mutableFeedRedDot.setValueIfChanged(show)
    }

    fun setFeedEnabled(enabled: Boolean) {
        mutableFeedEnabled.setValueIfChanged(enabled)
    }

    fun setMarketInfo(marketInfo: PerpetualMarketInfo) {
        // The LiveData skips unchanged values through setValueIfChanged, and the StateFlow skips
        // values equal to its current one, so both stay quiet on a repeat.
        mutableMarketInfo.setValueIfChanged(marketInfo)
        mutableMarketInfoFlow.value = marketInfo
    }

    fun setMarketInfoList(marketList: List<PerpetualMarketInfo>?) {
        mutableMarketInfoList.setValueIfChanged(marketList ?: emptyList())
    }

    fun setPriceType(priceType: PerpetualMarketPriceType) {
        // Assigned without a change check, so observers are notified even when the same type is
        // set again.
        mutablePriceType.value = priceType
    }

    /**
     * The JVM name keeps this method from clashing with the setter generated for the public var
     * page, which has the same signature.
     */
    @JvmName("updatePage")
    fun setPage(page: Int) {
        this.page = page
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
