/*
 * Holds the market info screen's shared UI state as LiveData: the selected item, the collection
 * list, the active tab, loading and mask flags, and a feed red-dot flag. Some mutable fields are
 * public next to their read-only LiveData views, and setters push new values. checkFeedRedDot and
 * fetchCollectionList run network requests in viewModelScope, so they stop when the ViewModel is
 * cleared. The instance registers with the default EventBus on creation, unregisters in onCleared,
 * and turns each LoginEvent into a loginRefreshEvent emission.
 */
package com.quarenia.trade.modules.quotation.marketinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.coin.fragment.BaseCoinFeedListFragment
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setLiveValue
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketInfoViewModel : ViewModel() {
    val collectionList = MutableLiveData<List<MarketInfoItem>>(emptyList())
    /**
     * Keeps the last red-dot request so a new check can cancel it before an older response
     * overwrites the newer result.
     */
    private var redDotJob: Job? = null
    private val loadingState = MutableLiveData(true)
    /**
     * Carries no data; each Unit set in onLoginEvent is only a signal to refresh after login.
     */
    private val loginRefreshTrigger = MutableLiveData<Unit>()
    private val feedRedDotVisible = MutableLiveData(false)
    val tabIndex = MutableLiveData(0)

    val loginRefreshEvent: LiveData<Unit> = loginRefreshTrigger
    val tabIndexData: LiveData<Int> = tabIndex
    val feedRedDotVisibleData: LiveData<Boolean> = feedRedDotVisible
    val loadingStateData: LiveData<Boolean> = loadingState

    val selectedItem = MutableLiveData<MarketInfoItem>()

    val selectedItemData: LiveData<MarketInfoItem> = selectedItem

    val currentSelected: MarketInfoItem?
        get() = selectedItem.value

    val collectionListData: LiveData<List<MarketInfoItem>> = collectionList

    val currentCollectionList: List<MarketInfoItem>
        get() = collectionList.value ?: emptyList()

    fun setTabIndex(index: Int) {
        tabIndex.setLiveValue(index)
    }

    fun setCollectItem(item: CollectMarketInfoItem?) {
        // Changes the current item in place without setting a new LiveData value, so observers are
        // not notified; does nothing when no item is selected.
        selectedItem.value?.setCollectMarketInfoItem(item)
    }

    fun checkFeedRedDot() {
        // Cancels before the early returns, so a pending result for a previously selected item
        // never lands.
        redDotJob?.cancel()
        val item = currentSelected ?: return
        val assetId = item.sellAssetType ?: return
        val feedKey = BaseCoinFeedListFragment.feedKeyOf(assetId)
        // An empty key hides the dot without sending a request.
        if (feedKey.isEmpty()) {
            feedRedDotVisible.setLiveValue(false)
            return
        }
        redDotJob = viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCoinFeedLatestCount(assetId, feedKey)
                )
                // Any count above zero shows the dot; zero hides it.
                setFeedRedDotVisible(response.latestCount > 0)
            } catch (ex: ResponseException) {
                // Only ResponseException is caught; it is shown as a toast and the dot keeps its
                // previous value.
                ToastUtils2.showDefault(ex.message)
            }
        }
    }

    fun fetchCollectionList() {
        // Sends no request unless demo trading is enabled.
        if (!UserSession.isDemoTradingEnabled()) return
        viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchCollection("spot")
                )
                // The response goes to CollectionStore, not to collectionList.
                CollectionStore.saveCollections(response)
            } catch (ex: ResponseException) {
                // request failures are ignored here
            }
        }
    }

    fun setFeedRedDotVisible(visible: Boolean) {
        feedRedDotVisible.setLiveValue(visible)
    }

    private val maskShowing = MutableLiveData(false)

    /** Whether the market's notice mask covers the page (MarketMaskController reports it). */
    val maskShowingData: LiveData<Boolean> = maskShowing

    fun setMaskShowing(showing: Boolean) {
        // Sets value directly, unlike the other setters, so it must be called on the main thread.
        maskShowing.value = showing
    }

    fun setLoadingState(loading: Boolean) {
        loadingState.setLiveValue(loading)
    }

    fun setSelectedItem(item: MarketInfoItem) {
        selectedItem.setLiveValue(item)
    }

    fun setCollectionList(list: List<MarketInfoItem>?) {
        // A null list becomes empty, so observers never get null from this setter.
        collectionList.setLiveValue(list ?: emptyList())
    }

    init {
        // The check skips a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * MAIN mode lets the handler set the LiveData value directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loginRefreshTrigger.value = Unit
    }
}
