/*
 * Backs a self-service support screen by fetching category and method lists in parallel into a
 * private state flow with loading and error flags, then publishing uiState, which adds whether
 * contact with a human is offered. That flag needs a logged-in flag plus VIP info at level 1 or
 * above, both updated by EventBus login and logout events. The instance registers with EventBus on
 * creation and unregisters in onCleared.
 */
package com.quarenia.trade.modules.support.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfServiceViewModel : BaseEventViewModel(), DefaultLifecycleObserver {

    /**
     * Seeded from the same UserSession check that loadData uses to decide whether to fetch VIP
     * info.
     */
    private val loggedIn = MutableStateFlow(UserSession.isDemoTradingEnabled())
    val loggedInFlow: StateFlow<Boolean> = loggedIn.asStateFlow()

    private val vipInfo = MutableStateFlow<VipInfo?>(null)

    private val mutableUiState = MutableStateFlow(SelfServiceUiState())
    /**
     * Example: logged in with VIP level 0 gives false, and level 2 while logged out gives false.
     * Until the first combined value arrives, subscribers see a default SelfServiceUiState.
     */
    val uiState: StateFlow<SelfServiceUiState> = combine(mutableUiState, loggedIn, vipInfo) { uiState, login, vipInfo ->
        uiState.copy(shouldShowContactHuman = login && vipInfo != null && vipInfo.level >= 1)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SelfServiceUiState())

    init {
        EventBus.getDefault().register(this)
        loadData()
    }

    private fun loadData() {
        // The handler sends request failures to onLoadError, which clears both lists and sets
        // error.
        viewModelScope.launch(ResponseExceptionHandler { e -> onLoadError(e) }) {
            mutableUiState.value = mutableUiState.value.copy(isLoading = true)
            // Fetch category and method concurrently
            val categoryDeferred = async {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchSelfServiceCategory())
            }
            val methodDeferred = async {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchSelfServiceMethod())
            }
            // Both requests are already running, so awaiting them in turn costs only as long as
            // the slower one.
            val categoryList = categoryDeferred.await()
            val methodList = methodDeferred.await()
            mutableUiState.value = mutableUiState.value.copy(
                categories = categoryList,
                selfServiceList = methodList,
                isLoading = false,
                error = false,
            )
            // Auto-select first category
            if (categoryList.isNotEmpty()) {
                // Runs after the lists are stored because selectCategory checks the index against
                // the stored categories.
                selectCategory(0)
            }
        }
        // Runs as soon as launch returns, so the VIP request does not wait for the lists.
        if (UserSession.isDemoTradingEnabled()) {
            loadVipInfo()
        }
    }

    private fun onLoadError(e: ResponseException) {
        ToastUtils.showToast(e.message)
        mutableUiState.value = mutableUiState.value.copy(
            isLoading = false,
            error = true,
            categories = emptyList(),
            selfServiceList = emptyList(),
        )
    }

    private fun loadVipInfo() {
        viewModelScope.launch {
            val vip = try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchVipInfo())
            } catch (_: Exception) {
                null
            }
            vipInfo.value = vip
        }
    }

    fun refresh() {
        loadData()
    }

    fun selectCategory(index: Int) {
        val currentState = mutableUiState.value
        // Negative or too-large indices are ignored and leave the selection unchanged.
        if (index >= 0 && index < currentState.categories.size) {
            mutableUiState.value = currentState.copy(selectedTabIndex = index)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loggedIn.value = true
        loadVipInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        loggedIn.value = false
        // Cleared so that after a later login the option appears only once the new VIP fetch
        // returns.
        vipInfo.value = null
    }
}
