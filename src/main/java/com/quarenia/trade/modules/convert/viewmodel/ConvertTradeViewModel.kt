/*
 * Holds the state of a convert screen: the chosen source/target asset pair, source and target
 * asset lists, asset names, a per-source cache of target info, login state and remaining cashback.
 * Setters feed LiveData that the screen observes, and selectSourceAsset and selectTargetAsset keep
 * the two assets different. EventBus login, logout and asset update events update loggedIn and a
 * counter. A main-thread handler runs a repeating six-second countdown. Event registration and the
 * countdown start in init and stop in onCleared.
 */
package com.quarenia.trade.modules.convert.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.model.convert.ConvertTargetAssetInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setLiveDataValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConvertTradeViewModel : ViewModel() {

    /**
     * Caches target lists per source asset, with LinkedHashMap keeping insertion order. Its value
     * is only read and mutated in place, never reassigned, so changes to it notify no observers.
     */
    private val targetAssetMap: MutableLiveData<MutableMap<String, List<ConvertTargetAssetInfo>>> =
        MutableLiveData(LinkedHashMap())
    private val sourceAssetsData = MutableLiveData<List<String>?>()
    val sourceAssets = sourceAssetsData as LiveData<List<String>?>
    private val targetAssetsData = MutableLiveData<List<String>?>()
    val targetAssets = targetAssetsData as LiveData<List<String>?>

    /**
     * Starts with no value, so sourceAsset, targetAsset and selectedTargetInfo throw until
     * setAssetPair has supplied a pair.
     */
    private val assetPairData = MutableLiveData<AssetPair>()
    // These fields should not be null when used.
    val sourceAsset: String
        get() = assetPairData.value!!.sourceAsset
    val targetAsset: String
        get() = assetPairData.value!!.targetAsset
    val assetPair = assetPairData as LiveData<AssetPair>

    private val assetNamesData = MutableLiveData<Map<String, String>?>()
    val assetNames = assetNamesData as LiveData<Map<String, String>?>

    // Count every time assets change
    private val assetUpdateCountData = MutableLiveData(0)
    val assetUpdateCount = assetUpdateCountData as LiveData<Int>

    // Count refresh requests
    private val refreshCounterData = MutableLiveData(0)
    val refreshCounter = refreshCounterData as LiveData<Int>

    private val placeholderData =
        MutableLiveData(AppContext.getContext().getString(R.string.double_dash_placeholder))
    val placeholder = placeholderData as LiveData<String>

    /**
     * Drops by one each second from 6; when it reaches 0 it is set straight back to 6, so the
     * cycle repeats every six seconds while the handler runs.
     */
    private val countdownData = MutableLiveData(6L)
    val countdown = countdownData as LiveData<Long>

    /**
     * Starts from UserSession.hasToken, then follows LoginEvent and LogoutEvent.
     */
    private val loggedInData = MutableLiveData(UserSession.hasToken(AppContext.getContext()))
    val loggedIn = loggedInData as LiveData<Boolean>

    private val remainCashbackData = MutableLiveData<RemainCashbackTotal?>()
    val remainCashback = remainCashbackData as LiveData<RemainCashbackTotal?>

    // Return null if the source asset's targets are not loaded or don't contain the target asset.
    val selectedTargetInfo: ConvertTargetAssetInfo?
        get() {
            // Uses the sourceAsset getter, which throws without a pair. The loop returns the first
            // entry whose asset equals the current target, so if the list holds two BTC entries
            // and the target is BTC, the earlier one is returned.
            val convertTargetAssetInfos = targetAssetMap.value?.get(sourceAsset)
            if (convertTargetAssetInfos != null) {
                for (info in convertTargetAssetInfos) {
                    if (info.asset == assetPair.value!!.targetAsset) {
                        return info
                    }
                }
            }
            return null
        }

    private val handler = Handler(Looper.getMainLooper())
    private val countdownTask = object : Runnable {
        override fun run() {
            countdownData.value = countdownData.value!! - 1
            if (countdownData.value == 0L) {
                countdownData.value = 6L
            }
            // Reposts itself, so the task keeps running until onCleared removes it.
            handler.postDelayed(this, 1000)
        }
    }

    init {
        // Registration lets the @Subscribe handlers below receive events; both it and the
        // countdown are undone in onCleared.
        EventBus.getDefault().register(this)
        handler.postDelayed(countdownTask, 1000)
    }

    fun hasAssetTargets(sourceAsset: String): Boolean {
        return targetAssetMap.value?.containsKey(sourceAsset) ?: false
    }

    /**
     * Replaces any earlier list for that source, after which hasAssetTargets returns true for it.
     */
    fun putAssetTargets(sourceAsset: String, targets: List<ConvertTargetAssetInfo>) {
        targetAssetMap.value!![sourceAsset] = targets
    }

    fun incrementRefreshCounter() {
        // Each call yields a new value, so observers see a change even when nothing else differs.
        refreshCounterData.value = refreshCounterData.value!! + 1
    }

    fun setAssetPair(assetPair: AssetPair) {
        setLiveDataValue(assetPairData, assetPair)
    }

    fun setSourceAssets(sourceAssets: List<String>?) {
        sourceAssetsData.value = sourceAssets
    }

    fun setTargetAssets(targetAssets: List<String>?) {
        targetAssetsData.value = targetAssets
    }

    fun setAssetNames(assetNames: Map<String, String>) {
        assetNamesData.value = assetNames
    }

    fun setPlaceholder(placeholder: String) {
        setLiveDataValue(placeholderData, placeholder)
    }

    fun setRemainCashback(remainCashback: RemainCashbackTotal) {
        remainCashbackData.value = remainCashback
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(countdownTask)
    }

    /**
     * Does nothing if no pair is set yet or the asset is unchanged; since apply is inline, return
     * exits the whole method. If the new source equals the current target, the target is replaced:
     * (BTC, CET) selecting CET gives (CET, BTC), while (BTC, ETH) selecting ETH gives (ETH, CET).
     */
    fun selectSourceAsset(sourceAsset: String) {
        assetPairData.value?.apply {
            if (sourceAsset == this.sourceAsset) {
                return
            }
            val targetAsset = this.targetAsset
            val newAssetPair = if (targetAsset == sourceAsset) {
                // Ensure source asset and target asset are different.
                // Replace target asset if required.
                val newTargetAsset = if (targetAsset == "CET") "BTC" else "CET"
                AssetPair(sourceAsset, newTargetAsset)
            } else AssetPair(sourceAsset, targetAsset)
            assetPairData.value = newAssetPair // LiveData value must be set at main thread.
        }
    }

    /**
     * Mirrors selectSourceAsset but replaces the source instead: (BTC, CET) selecting BTC gives
     * (CET, BTC), while (ETH, CET) selecting ETH gives (BTC, ETH).
     */
    fun selectTargetAsset(targetAsset: String) {
        assetPairData.value?.apply {
            if (targetAsset == this.targetAsset) {
                return
            }
            val sourceAsset = this.sourceAsset
            val newAssetPair = if (sourceAsset == targetAsset) {
                // Ensure source asset and target asset are different.
                // Replace source asset if required.
                val newSourceAsset = if (sourceAsset == "BTC") "CET" else "BTC"
                AssetPair(newSourceAsset, targetAsset)
            } else AssetPair(sourceAsset, targetAsset)
            assetPairData.value = newAssetPair // LiveData value must be set at main thread.
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the direct value assignments in these
     * handlers need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loggedInData.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        loggedInData.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Counts updates rather than storing the event, so each update changes the value and
        // reaches observers.
        assetUpdateCountData.value = assetUpdateCountData.value!! + 1
    }

    data class AssetPair(val sourceAsset: String, val targetAsset: String)
}
