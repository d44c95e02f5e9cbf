/*
 * Holds one key-account detail record, loads it over HTTP, and exposes it both raw (detailFlow)
 * and formatted (uiStateFlow). fetchDetail writes the fetched record into _detailState.
 * uiStateFlow is derived from that flow through toUiState, so every update* patch also refreshes
 * the formatted state. Set accountId before calling fetchDetail, because the request reads
 * whatever value it holds at launch. isLoading is Compose state that is true while a request is in
 * flight.
 */
package com.quarenia.trade.modules.keyaccount.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.keyaccount.KaDetailInfo
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class KaDetailViewModel : ViewModel() {

    /**
     * Stays empty until it is set. setAccountId turns a null id into "".
     */
    var accountId: String = ""

    var isLoading by mutableStateOf(false)
        private set

    /**
     * Stays null until the first successful fetch. Every update* method returns early while it is
     * null.
     */
    private val _detailState = MutableStateFlow<KaDetailInfo?>(null)
    val detailFlow: StateFlow<KaDetailInfo?> = _detailState.asStateFlow()

    /**
     * Recomputed on each detail emission. WhileSubscribed(5000) keeps the upstream mapping alive 5
     * seconds after the last collector leaves. The initial value is null.
     */
    val uiStateFlow = detailFlow
        .map { it?.toUiState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    fun fetchDetail() {
        isLoading = true
        viewModelScope.launch(ResponseExceptionHandler()) {
            try {
                val response = HttpRequestUtils.getApiService().fetchKaDetail(accountId)
                // If the request or executeSuspend throws, _detailState keeps its previous value.
                val detail = QuareNiaApiKt.executeSuspend(response)
                _detailState.value = detail
            } finally {
                // Runs on both success and failure, so the flag never stays stuck at true.
                isLoading = false
            }
        }
    }

    fun updateLast30dSpotUsd(newValue: String) {
        val current = _detailState.value ?: return
        // copy creates a new instance, so the StateFlow emits; it only skips the emission when the
        // new value equals the current one.
        _detailState.value = current.copy(last30dSpotUsd = newValue)
    }

    fun updateBalanceUsd(newValue: String) {
        val current = _detailState.value ?: return
        _detailState.value = current.copy(balanceUsd = newValue)
    }

    /**
     * The public var already generates a JVM setter setAccountId(String). This nullable overload
     * erases to the same signature, so it needs a different JVM name.
     */
    @JvmName("setAccountIdOf")
    fun setAccountId(id: String?) {
        accountId = id.orEmpty()
    }

    fun updateRemark(remark: String) {
        val current = _detailState.value ?: return
        _detailState.value = current.copy(remark = remark)
    }

    fun updateNickname(nickname: String) {
        val current = _detailState.value ?: return
        _detailState.value = current.copy(nickname = nickname)
    }
}
