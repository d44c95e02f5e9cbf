/*
 * Holds the shared state of a P2P ad editing flow (ad limit, notice, loading flag, ad detail,
 * order mode, selected verify items, tip, header title) and exposes it read-only as LiveData or
 * StateFlow. One-shot UI events go out on a separate SharedFlow. Callers push values through the
 * setters, or through applyAdDetail, which also derives order mode and verify items from a loaded
 * detail. The eligibility check calls the API, then emits either an open-dialog or a toast event.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.ad.P2pAdDetail
import com.quarenia.trade.model.p2p.ad.P2pAdLimit
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class P2pAdViewModel : ViewModel() {

    sealed interface UiEvent {
        data object OpenVerifyDialog : UiEvent
        data class ShowToast(val message: String) : UiEvent
        data object Next : UiEvent
        data object RefreshAdLimit : UiEvent
    }

    private val _adLimit = MutableLiveData<P2pAdLimit>()
    /**
     * distinctUntilChanged keeps observers from receiving a value equal to the previous one.
     */
    val adLimit: LiveData<P2pAdLimit> = _adLimit.distinctUntilChanged()

    private val _notice = MutableLiveData<String>()
    val notice: LiveData<String> = _notice.distinctUntilChanged()

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading.distinctUntilChanged()

    private val _adDetail = MutableLiveData<P2pAdDetail>()
    /**
     * Not wrapped in distinctUntilChanged, so every applyAdDetail call reaches observers even when
     * the detail is equal.
     */
    val adDetail: LiveData<P2pAdDetail> = _adDetail

    private val _orderMode = MutableStateFlow("NORMAL")
    val orderMode: StateFlow<String> = _orderMode.asStateFlow()

    private val _verifyItems = MutableStateFlow<List<SelectedVerifyItem>>(emptyList())
    val verifyItems: StateFlow<List<SelectedVerifyItem>> = _verifyItems.asStateFlow()

    private val _tip = MutableLiveData("")
    val tip: LiveData<String> = _tip.distinctUntilChanged()

    private val _headerTitle = MutableLiveData<String?>(null)
    val headerTitle: LiveData<String?> = _headerTitle.distinctUntilChanged()

    /**
     * Events are not replayed, so one emitted while nothing collects is dropped. The single extra
     * buffer slot lets tryEmit succeed without suspending, but an event is lost if the slot is
     * still full.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()


    /**
     * Blocks a second request while one is in flight, so rapid repeated calls produce one dialog
     * or toast.
     */
    private var eligibilityChecking: Boolean = false
    lateinit var adId: String

    var verifyEnabled: Boolean = false

    var autoRefreshEnabled: Boolean = false
    var lastError: String? = null
    @Suppress("unused")
    var canLoadMore: Boolean = true

    var infoPageData: InfoPageData? = null
    var transactionPageData: TransactionPageData? = null

    fun checkVerifyEligibilityThenOpenDialog() {
        if (eligibilityChecking) return
        eligibilityChecking = true
        viewModelScope.launch {
            try {
                // The response is discarded; eligibility means only that this call returned
                // without throwing.
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchMerchantVerifyOrderItems())
                _eventFlow.tryEmit(UiEvent.OpenVerifyDialog)
            } catch (e: ResponseException) {
                // A ResponseException with a null message produces a toast with an empty string.
                _eventFlow.tryEmit(UiEvent.ShowToast(e.message ?: ""))
            } finally {
                // Cleared in finally so the guard resets on success, on a caught error, or on any
                // other exception.
                eligibilityChecking = false
            }
        }
    }

    fun sendNext() {
        _eventFlow.tryEmit(UiEvent.Next)
    }

    fun sendRefreshAdLimit() {
        _eventFlow.tryEmit(UiEvent.RefreshAdLimit)
    }

    fun toggleLoading() {
        // The non-null assertion holds because _loading starts as false and is only ever set to
        // Boolean values.
        _loading.value = !_loading.value!!
    }

    fun setAdLimitData(adLimit: P2pAdLimit) {
        _adLimit.value = adLimit
    }

    fun setHeaderTitle(title: String) {
        _headerTitle.value = title
    }

    fun setOrderMode(value: String) {
        _orderMode.value = value
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    fun setNotice(value: String) {
        _notice.value = value
    }

    fun setVerifyItems(value: List<SelectedVerifyItem>) {
        _verifyItems.value = value
    }

    fun setTip(value: String) {
        _tip.value = value
    }

    fun applyAdDetail(adDetail: P2pAdDetail) {
        _adDetail.value = adDetail
        // Falls back to "NORMAL", the same default _orderMode starts with, when the detail has no
        // order mode.
        _orderMode.value = adDetail.orderMode ?: "NORMAL"
        // A null list becomes empty, and a missing name becomes an empty string. For example, an
        // item with id "7", null name and no params maps to SelectedVerifyItem("7", "", null).
        _verifyItems.value = adDetail.verifyItems?.map {
            SelectedVerifyItem(it.id, name = it.name ?: "", days = it.params?.days)
        } ?: emptyList()
    }

    data class InfoPageData(
        val advType: String,
        val price: String,
        val isNotSubAmount: Boolean,
        val amount: String,
        val stockMode: String?,
        val isManuallyLimit: Boolean,
        val perLimitUnit: String,
        val perLowest: String,
        val perHighest: String,
    )

    data class TransactionPageData(
        val payChannelIds: List<String>,
        val limitationFilter: List<Map<String, Any>>,
        val paymentTimeliness: Int,
    )
}
