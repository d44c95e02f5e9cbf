/*
 * Loads asset history series for each time range and exposes them to the dialog as one state flow
 * plus a close event. On creation it checks the parameters for the account type: if they fail it
 * asks to close, otherwise it fetches the D30 range. Selecting a range fetches only when that
 * range has no cached section, and results are merged into sectionByTimeType by range. One job per
 * range is tracked so the same range is never fetched twice at once.
 */
package com.quarenia.trade.widget.dialog.assetshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.toast.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AssetsHistoryViewModel(
    accountType: String,
    asset: String,
    market: String?,
    accountId: String?,
) : ViewModel() {

    /**
     * Display mode is set once from the account type, and no later update here changes it.
     */
    private val uiState = MutableStateFlow(
        AssetsHistoryUiState(
            accountType = accountType,
            asset = asset,
            market = market,
            accountId = accountId,
            displayMode = HistoryValueMode.fromAccountType(accountType),
        )
    )
    val stateFlow: StateFlow<AssetsHistoryUiState> = uiState.asStateFlow()

    // Emits when the dialog should be closed
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * Holds the last job started for each range. Finished jobs stay in the map, but only active
     * ones block a new fetch, so a failed range can be fetched again later.
     */
    private val fetchJobs = mutableMapOf<AssetsHistoryTimeType, Job>()

    init {
        if (!isValidParams(accountType, asset, market, accountId)) {
            // With invalid parameters no fetch starts; only a close request is emitted.
            events.tryEmit(Unit)
        } else {
            fetchHistorySeries(AssetsHistoryTimeType.D30)
        }
    }

    fun onAction(action: AssetsHistoryAction) {
        when (action) {
            is AssetsHistoryAction.OnTimeTypeSelect -> selectTimeType(action.timeType)
            // The view model does nothing for a close click.
            AssetsHistoryAction.OnCloseClick -> Unit
        }
    }

    private fun selectTimeType(timeType: AssetsHistoryTimeType) {
        val current = uiState.value
        if (current.selectedTimeType == timeType) return
        // When the range already has a cached section, no request is made and loadingTimeType
        // becomes null, even if another range is still loading.
        val shouldFetch = current.sectionByTimeType[timeType] == null
        uiState.update {
            it.copy(
                selectedTimeType = timeType,
                loadingTimeType = timeType.takeIf { shouldFetch },
            )
        }
        if (shouldFetch) {
            fetchHistorySeries(timeType)
        }
    }

    /**
     * Arguments are matched by position. AMM needs the second and third to be non-empty, MARGIN
     * needs the third and fourth, and INVESTMENT, PERPETUAL and SPOT need only the second. Any
     * other account type fails.
     */
    private fun isValidParams(accountType: String, market: String?, baseCoin: String?, quoteCoin: String?): Boolean =
        when (accountType) {
            "AMM" -> !market.isNullOrEmpty() && !baseCoin.isNullOrEmpty()
            "MARGIN" -> !baseCoin.isNullOrEmpty() && !quoteCoin.isNullOrEmpty()
            "INVESTMENT",
            "PERPETUAL",
            "SPOT" -> !market.isNullOrEmpty()
            else -> false
        }

    /**
     * Keeps only rows with at least two values where the first parses as a Long and the second as
     * a Double. For example, ["1700000000", "12.5"] stays, while ["x", "1"] and ["5"] are dropped.
     */
    private fun buildSection(list: List<List<String>>): AssetsHistorySection =
        AssetsHistorySection(list.filter { it.size >= 2 && it[0].toLongOrNull() != null && it[1].toDoubleOrNull() != null })

    private fun fetchHistorySeries(timeType: AssetsHistoryTimeType) {
        // A running fetch for the same range makes this call a no-op.
        if (fetchJobs[timeType]?.isActive == true) return
        val job = viewModelScope.launch {
            try {
                val state = uiState.value
                // A null body becomes an empty list and is stored as an empty section, not treated
                // as a failure.
                val list = HttpRequestUtils.getApiService()
                    .fetchAssetsHistorySeries(
                        state.accountType,
                        state.asset,
                        state.accountId,
                        timeType.days,
                        state.market,
                    )
                    .executeSuspend()
                    .orEmpty()
                val section = buildSection(list)
                uiState.update {
                    it.copy(
                        sectionByTimeType = it.sectionByTimeType + (timeType to section),
                        loadingTimeType = it.loadingTimeType?.takeIf { loading -> loading != timeType },
                    )
                }
            } catch (throwable: ResponseException) {
                // Only ResponseException is handled here; other exceptions are not caught.
                Logger.logErrorWithThrowable("AssetsHistoryVM", "fetchAssetsHistorySeries($timeType) failed", throwable)
                showToast(throwable.message)
                // This is read before the fallback: if no range has ever loaded, the dialog is
                // asked to close once the state is updated.
                val shouldRequestClose = uiState.value.sectionByTimeType.isEmpty()

                // Fall back to a time type that already has data
                while (true) {
                    val current = uiState.value
                    // Keeps the selection if it has data, otherwise picks the last cached key,
                    // otherwise leaves it as is. For example, if the selected range fails and only
                    // D30 is cached, the selection switches to D30.
                    val selectedTimeType = current.selectedTimeType
                        ?.takeIf { selected -> current.sectionByTimeType[selected] != null }
                        ?: current.sectionByTimeType.keys.lastOrNull()
                        ?: current.selectedTimeType
                    val nextState = current.copy(
                        selectedTimeType = selectedTimeType,
                        loadingTimeType = current.loadingTimeType?.takeIf { loading -> loading != timeType },
                    )
                    // On a concurrent update, compareAndSet fails and the loop retries from the
                    // fresh state, so the other update is not overwritten.
                    if (uiState.compareAndSet(current, nextState)) {
                        if (shouldRequestClose) {
                            events.emit(Unit)
                        }
                        break
                    }
                }
            }
        }
        fetchJobs[timeType] = job
    }

    class Factory(
        private val accountType: String,
        private val asset: String,
        private val market: String?,
        private val accountId: String?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The view model is built regardless of modelClass, which is why the cast is
            // unchecked.
            return AssetsHistoryViewModel(
                accountType = accountType,
                asset = asset,
                market = market,
                accountId = accountId,
            ) as T
        }
    }

    private companion object
}
