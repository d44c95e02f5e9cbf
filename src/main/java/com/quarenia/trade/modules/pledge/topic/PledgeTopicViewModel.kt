/*
 * Holds the pledge screen's data as Compose state and keeps it current. Construction registers on
 * EventBus and with PledgeAccountManager, loads loanable assets and VIP info in coroutines, and
 * sorts collateral assets synchronously; refresh() repeats this work under a loading flag. Login,
 * logout, privacy and connection events update the state or restart the account manager's interval
 * task, and onCleared undoes both registrations. The screen reads everything through public
 * getters, while all setters stay private.
 */
package com.quarenia.trade.modules.pledge.topic

import android.text.format.DateUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeCollateralAsset
import com.quarenia.trade.model.pledge.PledgeLoanableAsset
import com.quarenia.trade.model.pledge.hasPosition
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeTopicViewModel : ViewModel() {
    private val loggedIn = mutableStateOf(UserSession.isDemoTradingEnabled())
    private val accountsWithPosition = mutableStateOf(emptyList<PledgeAccount>())
    private val loanableAssets = mutableStateOf(listOf<PledgeLoanableAsset>())
    private val collateralAssets = mutableStateOf(listOf<PledgeCollateralAsset>())
    private val vipLevel = mutableStateOf<Int?>(null)
    private val loading = mutableStateOf(false)
    /**
     * The hide flag is stored per user under a key with the user ID appended, which is why login
     * reads it again.
     */
    private val hideAssetsData = mutableStateOf(
        KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false)
    )

    /**
     * Identity object used only as the key to register and later unregister the accounts listener.
     */
    private val listenerToken = Any()
    /**
     * Starts at 0, so the first asset update always passes the throttle.
     */
    private var lastAssetUpdateTime: Long = 0L
    /**
     * Kept so a new refresh can cancel one still running.
     */
    private var refreshJob: Job? = null

    /**
     * Collateral assets are sorted synchronously and are set before init returns; the loanable
     * asset and VIP loads finish later in viewModelScope.
     */
    init {
        EventBus.getDefault().register(this)
        registerAccountsListener()
        fetchLoanableAssets()
        sortCollateralAssets()
        if (isLoggedIn()) {
            fetchVipInfo()
        }
    }

    private fun fetchLoanableAssets() {
        viewModelScope.launch { loadLoanableAssets() }
    }

    private fun fetchVipInfo() {
        viewModelScope.launch { loadVipInfo() }
    }

    private fun sortCollateralAssets() {
        // Open collateral assets are sorted highest collateral ratio first, with ties broken by
        // asset name.
        setCollateralAssets(
            assets = PledgeAssetUtil.getOpenCollateralAssets().sortedWith(
                comparator = AssetNameTiebreakComparator(
                    comparator = CollateralRatioComparator()
                )
            )
        )
    }

    private suspend fun loadLoanableAssets() {
        try {
            val assets = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchPledgeLoanableAssetList())
            setLoanableAssets(assets)
        } catch (e: ResponseException) {
            showToast(e.message)
        }
    }

    private suspend fun loadVipInfo() {
        try {
            val vipInfo = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchVipInfo())
            setVipLevel(vipInfo.level)
        } catch (e: ResponseException) {
            // a failed lookup leaves the VIP level unchanged
        }
    }

    private fun registerAccountsListener() {
        PledgeAccountManager.registerAccountListener(listenerToken) { accounts ->
            val accountsWithPosition = ArrayList<PledgeAccount>()
            // Keeps only accounts for which hasPosition is true, in the order the manager
            // delivered them.
            accounts.forEach { if (hasPosition(it)) accountsWithPosition.add(it) }
            setAccountsWithPosition(accountsWithPosition)
        }
    }

    private fun setCollateralAssets(assets: List<PledgeCollateralAsset>) {
        collateralAssets.value = assets
    }

    fun getCollateralAssets() = collateralAssets.value

    private fun setHideAssetsData(isHide: Boolean) {
        hideAssetsData.value = isHide
    }

    fun isHideAssetsData() = hideAssetsData.value

    private fun setLoanableAssets(assets: List<PledgeLoanableAsset>) {
        loanableAssets.value = assets
    }

    fun getLoanableAssets() = loanableAssets.value

    private fun setLoggedIn(isLoggedIn: Boolean) {
        loggedIn.value = isLoggedIn
    }

    private fun setAccountsWithPosition(accounts: List<PledgeAccount>) {
        accountsWithPosition.value = accounts
    }

    fun getAccountsWithPosition() = accountsWithPosition.value

    private fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    private fun setVipLevel(level: Int?) {
        vipLevel.value = level
    }

    fun getVipLevel() = vipLevel.value

    fun isLoggedIn() = loggedIn.value
    fun isLoading() = loading.value

    /**
     * Cancels any running refresh before starting a new one; the finally block clears loading
     * whether the job completes, fails or is cancelled.
     */
    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            setLoading(true)
            try {
                PledgeAccountManager.restartIntervalTask()
                sortCollateralAssets()
                loadLoanableAssets()
                // VIP info is reloaded only when logged in; the loads run one after another inside
                // this coroutine.
                if (isLoggedIn()) {
                    loadVipInfo()
                }
            } finally {
                setLoading(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // throttle account refreshes triggered by asset updates
        val currentTime = System.currentTimeMillis()
        // Ignores updates within 10 seconds of the last accepted one: after an accepted event at 0
        // ms, one at 4000 ms returns early and one at 10000 ms restarts the task.
        if (currentTime - lastAssetUpdateTime < 10 * DateUtils.SECOND_IN_MILLIS) return
        lastAssetUpdateTime = currentTime
        PledgeAccountManager.restartIntervalTask()
    }

    override fun onCleared() {
        super.onCleared()
        // Both registrations made in init are undone here, so EventBus and the account manager
        // drop their references to this view model.
        EventBus.getDefault().unregister(this)
        PledgeAccountManager.unregisterAccountListener(listenerToken)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onLoginEvent(event: LoginEvent) {
        setLoggedIn(true)
        // Re-reads the hide flag under the newly logged-in user's key.
        setHideAssetsData(KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false))
        fetchVipInfo()

        PledgeAccountManager.restartIntervalTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onLogoutEvent(event: LogoutEvent) {
        // Clears the user-specific state, which hides the loans section and the VIP tags.
        setLoggedIn(false)
        setAccountsWithPosition(emptyList())
        setVipLevel(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        setHideAssetsData(event.isHideAssetsData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent) {
        PledgeAccountManager.restartIntervalTask()
    }

    /**
     * Writes the new value to KvStore and posts it; this view model is itself subscribed, so
     * onUpdateAssetsPrivacyConfigEvent is what changes hideAssetsData.
     */
    fun toggleHideAssetsData() {
        val isHideAssetsData = !isHideAssetsData()
        KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), isHideAssetsData)
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(isHideAssetsData))
    }
}
