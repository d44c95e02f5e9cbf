/*
 * Tracks upcoming new-coin listings with their online times and whether the user has already been
 * shown them. fetchBiddingCountDownAssets loads bidding countdown assets, then new-soon assets,
 * merges both into a set of code and time pairs, and arms a timer that emits on refreshFlow at the
 * earliest future online time. Exposed asset codes live in a StateFlow backed by KvStore and are
 * broadcast over EventBus. This ViewModel also subscribes to that event, so separate instances
 * stay in step. hasUnexposedOnlineAssets combines the online and exposed sets into one flag.
 */
package com.quarenia.trade.modules.quotation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.model.Page3
import com.quarenia.trade.event.quotation.NewCoinExposedAssetsChangeEvent
import com.quarenia.trade.model.coin.asset.BiddingCountDownAssetBean
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import com.quarenia.trade.utils.extensions.addAllIfNotEmpty
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新币赛道上线倒计时及曝光状态 ViewModel
 */
class NewCoinViewModel : ViewModel() {

    private val biddingCountDownAssetsMutableStateFlow =
        MutableStateFlow<List<BiddingCountDownAssetBean>?>(null)
    val biddingCountDownAssets: StateFlow<List<BiddingCountDownAssetBean>?> =
        biddingCountDownAssetsMutableStateFlow.asStateFlow()

    /**
     * Online time is in server seconds; as a data class inside a Set, two entries with the same
     * code but different times are both kept.
     */
    data class OnlineAsset(
        val asset: String,
        val onlineTime: Long
    )

    private val onlineAssetsStateFlow = MutableStateFlow<Set<OnlineAsset>?>(null)
    val onlineAssets: StateFlow<Set<OnlineAsset>?> = onlineAssetsStateFlow.asStateFlow()

    /**
     * Loaded from KvStore at construction and never null, unlike the online flows, which stay null
     * until the first fetch.
     */
    private val exposedAssetsStateFlow = MutableStateFlow(loadExposedAssets())

    /**
     * 判断是否存在尚未上线且未曝光的新币赛道
     */
    val hasUnexposedOnlineAssets: LiveData<Boolean> = LiveDataComposeHelper.combineTwoLiveData(
        onlineAssetsStateFlow.asLiveData(),
        exposedAssetsStateFlow.asLiveData()
    ) { onlineAssets: Set<OnlineAsset>?, exposedAssets: Set<String>? ->
        isAnyUnexposedOnline(onlineAssets, exposedAssets)
    }

    /**
     * CONFLATED keeps only the latest pending signal, so several requests before the collector
     * runs merge into one, and trySend does not fail for lack of space.
     */
    private val refreshChannel = Channel<Unit>(Channel.CONFLATED)
    val refreshFlow: Flow<Unit> = refreshChannel.receiveAsFlow()

    /**
     * Only one timer exists at a time, because each schedule cancels the previous job first.
     */
    private var countDownJob: Job? = null

    private fun loadExposedAssets(): Set<String> {
        return KvStore.getStringSet("new_coin_exposed_assets", setOf()) ?: setOf()
    }

    private fun saveExposedAssets(assets: Set<String>) {
        KvStore.putStringSet("new_coin_exposed_assets", assets)
        // 通知其他订阅者同步已曝光赛道
        EventBus.getDefault().post(NewCoinExposedAssetsChangeEvent(assets.toMutableSet()))
    }

    private fun clearExposedAssets() {
        // The guard skips both the KvStore write and the event post when nothing is exposed.
        if (exposedAssetsStateFlow.value.isNotEmpty()) {
            exposedAssetsStateFlow.value = setOf()
            saveExposedAssets(setOf())
        }
    }

    private fun scheduleNextCountDownRefresh(onlineAssets: Set<OnlineAsset>) {
        countDownJob?.cancel()
        val currentTime = TimeUtils.getServerTimeSeconds()
        // Example: at server time 1000 with online times 900, 1060 and 1300, past times drop out
        // and nextTime is 1060, so the job waits 60000 ms. When no time lies in the future, no job
        // starts, but the old one is still cancelled.
        val nextTime = onlineAssets
            .mapNotNull { it.onlineTime.takeIf { time -> time > currentTime } }
            .minOrNull()
        if (nextTime != null) {
            countDownJob = viewModelScope.launch {
                delay((nextTime - currentTime) * 1000)
                requestCountDownRefresh()
            }
        }
    }

    private var biddingFetchJob: Job? = null
    fun fetchBiddingCountDownAssets() {
        // Cancelling the running fetch keeps an older, slower response from overwriting a newer
        // one.
        biddingFetchJob?.cancel()
        biddingFetchJob = viewModelScope.launch {
            try {
                val biddingCountDownAssets = executeSuspend(
                    HttpRequestUtils.getApiService().fetchBiddingCountDownAssets()
                )
                biddingCountDownAssetsMutableStateFlow.value = biddingCountDownAssets

                var allNewSoonAssets: List<NewSoonAssetsBean>? = null
                var newSoonHttpOk = false
                // A failure here is swallowed so the bidding results still get published; only a
                // failure of the first request reaches the toast below.
                try {
                    val newSoonPage: Page3<NewSoonAssetsBean>? = executeSuspend(
                        HttpRequestUtils.getApiService().fetchNewSoonAssets()
                    )
                    allNewSoonAssets = newSoonPage?.data
                    newSoonHttpOk = true
                } catch (e: ResponseException) {
                    // 接口失败时不参与清除缓存判断
                }

                val onlineAssets = mutableSetOf<OnlineAsset>()
                onlineAssets.addAllIfNotEmpty(
                    biddingCountDownAssets.map { OnlineAsset(it.asset, it.marketOnlineTime) })
                onlineAssets.addAllIfNotEmpty(
                    allNewSoonAssets?.map { OnlineAsset(it.code, it.onlineTime) }
                )
                // Published even when empty, replacing null, so hasUnexposedOnlineAssets
                // recalculates.
                onlineAssetsStateFlow.value = onlineAssets

                // 两个接口均无数据时清除已曝光缓存
                if (onlineAssets.isEmpty() && newSoonHttpOk) {
                    clearExposedAssets()
                }

                scheduleNextCountDownRefresh(onlineAssets)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    /**
     * 将当前所有赛道记录为已曝光
     */
    fun exposeOnlineAssets() {
        val exposed = exposedAssetsStateFlow.value
        // A null online set adds nothing; the equality check skips persisting and posting when
        // every code was already exposed.
        val newExposed = exposed + onlineAssetsStateFlow.value?.map { it.asset }.orEmpty()
        if (newExposed != exposed) {
            exposedAssetsStateFlow.value = newExposed
            saveExposedAssets(newExposed)
        }
    }

    fun requestCountDownRefresh() {
        // Also called by the countdown job once the nearest online time arrives.
        refreshChannel.trySend(Unit)
    }

    /**
     * True when some asset is not yet online and its code is absent from the exposed set; online
     * times of 0 or less count as not online. Example: at time 1000, an asset at 900 is ignored
     * and an unexposed one at 1200 gives true. A null exposed set gives false. The flag is only
     * recomputed when a source flow emits.
     */
    private fun isAnyUnexposedOnline(onlineAssets: Set<OnlineAsset>?, exposedAssets: Set<String>?): Boolean {
        if (onlineAssets.isNullOrEmpty()) return false
        val currentTime = TimeUtils.getServerTimeSeconds()
        return onlineAssets.any { it ->
            val isOnline = it.onlineTime in 1..currentTime
            if (isOnline) {
                false
            } else {
                exposedAssets?.contains(it.asset) == false
            }
        }
    }

    init {
        // Registration lets exposure changes saved by other instances reach the subscriber below;
        // onCleared unregisters so the bus no longer references this ViewModel.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewCoinExposedAssetsChangeEvent(event: NewCoinExposedAssetsChangeEvent) {
        // When the event comes from this instance's own save, the value is already equal, so the
        // state flow is not set again.
        if (exposedAssetsStateFlow.value != event.exposedAssets) {
            exposedAssetsStateFlow.value = event.exposedAssets
        }
    }
}
