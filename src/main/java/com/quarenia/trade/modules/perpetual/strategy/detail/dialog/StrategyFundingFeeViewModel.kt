/*
 * Pages through one grid's funding fee history, 50 rows per request, into a Compose state list.
 * `loadForGrid` records the grid id and calls `loadNext`, which fetches the page after
 * `currentPage` on `viewModelScope` and appends it. The loading, has-next and error flags are
 * Compose state behind plain getters, so composables reading them recompose when they change.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.dialog

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetualstrategy.StrategyFundingFee
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

class StrategyFundingFeeViewModel : ViewModel() {

    private var gridId: Int = 0
    private var currentPage: Int = 0

    val fundingFees = mutableStateListOf<StrategyFundingFee>()

    private val hasNextState = mutableStateOf(true)
    val hasNext: Boolean
        get() = hasNextState.value

    private val hasErrorState = mutableStateOf(false)
    val hasError: Boolean
        get() = hasErrorState.value

    private val isLoadingState = mutableStateOf(false)
    val isLoading: Boolean
        get() = isLoadingState.value

    /**
     * Does nothing while a request is running or once the error flag is set.
     */
    fun loadForGrid(gridId: Int) {
        if (hasError || isLoading) {
            return
        }

        this.gridId = gridId
        loadNext()
    }

    fun loadNext() {
        if (isLoading) {
            return
        }

        if (hasError && !hasNext) {
            return
        }

        setLoading(true)
        viewModelScope.launch {
            try {
                // `currentPage` is stored only after a response arrives, so a failed request
                // leaves it unchanged and the next call asks for the same page; starting from 0,
                // the first call requests page 1.
                val nextPage = currentPage + 1
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchPerpetualGridFundingHistory(gridId, nextPage, 50)
                )

                // A null data list adds no rows, but the page still advances.
                response.data?.let(fundingFees::addAll)
                setHasNext(response.isHasNext)
                currentPage = nextPage
            } catch (e: ResponseException) {
                // Only `ResponseException` is caught and shown as a toast; the finally block runs
                // for every outcome.
                ToastUtils.showToast(e.message)
            } finally {
                setError(true)
                setLoading(false)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        isLoadingState.value = isLoading
    }

    private fun setHasNext(hasNext: Boolean) {
        hasNextState.value = hasNext
    }

    private fun setError(hasError: Boolean) {
        hasErrorState.value = hasError
    }
}
