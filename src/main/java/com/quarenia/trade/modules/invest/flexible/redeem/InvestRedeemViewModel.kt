/*
 * Holds the redeem screen's state: the chosen asset, the input and limit amounts, and the last
 * transfer data fetched. setAsset stores the asset, starts a fetch and sets the limit at once, and
 * the limit is set again when the fetch ends, whether it succeeded or failed. The limit comes from
 * the fetched data when there is any, and otherwise from the asset's available balance. The object
 * registers with EventBus when created and unregisters in onCleared, and it recomputes the limit
 * on each asset update event.
 */
package com.quarenia.trade.modules.invest.flexible.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.assets.invest.InvestTransferData
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvestRedeemViewModel : ViewModel() {

    val state = RedeemAmountState()

    /**
     * Assigned only through setAsset, and reading it before then throws; for that reason
     * updateAvailableAmount checks isInitialized.
     */
    lateinit var asset: String
        private set

    /**
     * Stays null until a fetch succeeds and is never reset, so later balance events keep using its
     * limit.
     */
    private var transferData: InvestTransferData? = null
    private var fetchJob: Job? = null

    init {
        EventBus.getDefault().register(this)
    }

    // Prefers the fetched transfer limit, falls back to the available balance of the asset
    private fun updateAvailableAmount() {
        val data = transferData
        if (data != null) {
            state.limitAmount = data.limitAmount
            return
        }
        if (::asset.isInitialized) {
            state.limitAmount = MarketAssetUtils.getAvailableBalance(asset)
        }
    }

    fun fetchInvestTransferData() {
        // Returns early while a fetch is still running, so repeated calls do not start overlapping
        // requests.
        if (fetchJob != null && fetchJob!!.isActive) return
        fetchJob = viewModelScope.launch {
            try {
                val data: InvestTransferData = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchInvestTransferData(asset)
                )
                transferData = data
            } catch (_: ResponseException) {
            } finally {
                // Runs after success, after a ResponseException and after cancellation, so the
                // limit falls back to the balance when no data arrived.
                updateAvailableAmount()
            }
        }
    }

    fun setAsset(asset: String) {
        this.asset = asset
        fetchInvestTransferData()
        // Sets the limit right away from the balance or from earlier data instead of waiting for
        // the fetch to finish.
        updateAvailableAmount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        updateAvailableAmount()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
