/*
 * Runs a liveness check for P2P order verification: a session is created (or seeded from an
 * existing history), the check is submitted, and then its status is polled until it settles. Every
 * step writes into one shared UI state flow, while final outcomes go out once each through a
 * separate event flow. A successful submit starts polling by itself, and each poll run ends by
 * emitting exactly one event. Starting a new create or poll cancels the previous job of the same
 * kind, so an older request cannot overwrite newer state.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory
import com.quarenia.trade.utils.HttpRequestUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Liveness check flow for P2P order verification: create session, poll, submit.
 */
class P2pLivenessViewModel : ViewModel() {

    /**
     * status starts as "CREATED" and is replaced only by a non-null status from the server, so a
     * response without a status keeps the last known value.
     */
    data class LivenessUiState(
        val isLoading: Boolean = false,
        val history: LivenessCheckHistory? = null,
        val status: String = "CREATED",
        val error: String? = null,
    )

    /**
     * One-shot outcomes, kept apart from the state so that a collector that re-subscribes does not
     * see them again.
     */
    sealed class LivenessEvent {
        object Passed : LivenessEvent()
        data class Rejected(val reason: String) : LivenessEvent()
        object Pending : LivenessEvent()
        data class Failure(val code: Int, val message: String) : LivenessEvent()
    }

    private val _uiState = MutableStateFlow(LivenessUiState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * The one-slot buffer lets one event wait for a slow collector without suspending the emitter;
     * with no replay, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<LivenessEvent>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()

    /**
     * Shared by poll, cancelCreate and onCleared; at most one poll loop runs at a time.
     */
    private var pollJob: Job? = null
    private var createJob: Job? = null

    /** Cancels the running status poll, if any. */
    fun cancelCreate() {
        pollJob?.cancel()
    }

    /**
     * Null or empty arguments are left out of the request body rather than sent as blank fields.
     */
    fun create(base: String?, baseAmount: String?) {
        // Both the running poll and any earlier create are stopped first, so a late response from
        // either cannot replace the new session's state.
        cancelCreate()
        createJob?.cancel()
        createJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val body = JsonObject()
                if (!base.isNullOrEmpty()) body.addProperty("base", base)
                if (!baseAmount.isNullOrEmpty()) body.addProperty("base_amount", baseAmount)
                val h = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().createOrderVerifyLiveness(body))
                if (h != null) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            history = h,
                            status = h.status ?: it.status,
                        )
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false) }
                    // Code 0 with an empty message marks a call that succeeded but returned no
                    // body.
                    _events.emit(LivenessEvent.Failure(0, ""))
                }
            } catch (e: ResponseException) {
                _uiState.update { it.copy(isLoading = false) }
                _events.emit(LivenessEvent.Failure(e.responseError.code, e.message.orEmpty()))
            }
        }
    }

    /**
     * Seeds the state from an existing [LivenessCheckHistory] without a create call.
     */
    fun updateHistory(history: LivenessCheckHistory) {
        // The fallback matches the default in LivenessUiState.
        val st = history.status ?: "CREATED"
        _uiState.update {
            it.copy(
                isLoading = false,
                history = history,
                status = st,
                error = null,
            )
        }
    }

    /** Polls every 2 s until PASSED/REJECTED, a request error or a 60 s timeout. */
    fun poll(historyId: String) {
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            var lastError: ResponseException? = null
            // The 60 s limit covers all requests and delays together; with 2 s pauses, at most
            // about 30 polls fit, and fewer when requests are slow.
            val result = withTimeoutOrNull(60_000) {
                while (true) {
                    try {
                        val h = QuareNiaApiKt.executeSuspend(
                            HttpRequestUtils.getApiService().fetchOrderVerifyLiveness(historyId)
                        )
                        if (h != null) {
                            _uiState.update {
                                it.copy(
                                    history = h,
                                    status = h.status ?: it.status,
                                )
                            }
                            // Any other status, or a null body, falls through to the delay and
                            // another poll.
                            if (h.status == "PASSED" ||
                                h.status == "REJECTED"
                            ) {
                                return@withTimeoutOrNull h.status
                            }
                        }
                    } catch (e: ResponseException) {
                        lastError = e
                        _uiState.update { it.copy(error = e.message) }
                        // A request error ends polling at once, without retrying.
                        return@withTimeoutOrNull null
                    }
                    delay(2000)
                }
            }
            val err = lastError
            // The error case must come first because result is null both after an error and after
            // a timeout; a timeout leaves lastError null and ends in Pending.
            when {
                err != null -> {
                    _events.emit(LivenessEvent.Failure(err.responseError.code, err.message.orEmpty()))
                }
                result == "PASSED" -> {
                    _events.emit(LivenessEvent.Passed)
                }
                result == "REJECTED" -> {
                    // The reason is read from the state that was just updated with the final
                    // response.
                    _events.emit(LivenessEvent.Rejected(_uiState.value.history?.reason.orEmpty()))
                }
                else -> {
                    _events.emit(LivenessEvent.Pending)
                }
            }
        }
    }

    /**
     * Calls the create endpoint again within a 10 s limit and returns its access token, or null on
     * timeout, an empty body, an empty token or a request error. It suspends the caller instead of
     * launching a job, and it leaves isLoading unchanged.
     */
    suspend fun refreshAccessToken(
        base: String?,
        baseAmount: String?,
    ): String? {
        val body = JsonObject().apply {
            if (!base.isNullOrEmpty()) addProperty("base", base)
            if (!baseAmount.isNullOrEmpty()) addProperty("base_amount", baseAmount)
        }
        return withTimeoutOrNull(10_000) {
            try {
                val h = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().createOrderVerifyLiveness(body))
                if (h != null) {
                    _uiState.update {
                        it.copy(
                            history = h,
                            status = h.status ?: it.status,
                        )
                    }
                    // An empty token is returned as null, so callers only need to check for null.
                    h.accessToken?.takeIf { it.isNotEmpty() }
                } else {
                    null
                }
            } catch (e: ResponseException) {
                _uiState.update { it.copy(error = e.message) }
                null
            }
        }
    }

    /**
     * The submit coroutine is not stored in a job, so a second call runs alongside the first. If
     * the response is null, the previous history and status are kept.
     */
    fun submit(historyId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val out = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().submitOrderVerifyLiveness(historyId)
                )
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        history = out ?: it.history,
                        status = out?.status ?: it.status,
                    )
                }
                // Polling starts only after the submit call returns without a ResponseException.
                poll(historyId)
            } catch (e: ResponseException) {
                _uiState.update { it.copy(isLoading = false) }
                _events.emit(LivenessEvent.Failure(e.responseError.code, e.message.orEmpty()))
            }
        }
    }

    /**
     * Stops the poll loop when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        pollJob?.cancel()
    }

    companion object
}
