/*
 * Collects the view model's refresh flow and turns each UI state into view model fields. A success
 * fills the list, counts the page and decides whether more pages can load. An error is passed to
 * retryChannel, and a loading state raises the loading flag.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.TransactionHistory
import kotlinx.coroutines.flow.collect

internal class ScreenStateObserver(private val viewModel: TransactionsViewModel) {

    suspend fun observe() {
        viewModel.refreshFlow.collect { state ->
            when (state) {
                is UiStateSuccess -> {
                    // For example, with total 45, page 2 and pageSize 20, the loaded pages cover
                    // 40 and paging stays enabled; at page 3 they cover 60 and paging is disabled.
                    val data = (state.data as TransactionHistory)
                    // More pages remain while the total exceeds what the loaded pages cover
                    val isEnabled = data.total > (data.page * data.pageSize)
                    // isSubmitting is true only when the whole history has no entries; the
                    // activity shows its empty title and description from this flag.
                    viewModel.isSubmitting.currentValue = data.total == 0
                    viewModel.inputLiveData.value = data.data
                    // pageState counts successful loads; the cast throws if the stored value is
                    // not an Int.
                    viewModel.pageState.currentValue = (viewModel.pageState.currentValue as Int) + 1
                    viewModel.isEnabledState.currentValue = isEnabled
                    viewModel.isLoadingState.currentValue = false
                }
                is UiStateError -> {
                    // trySend does not suspend; if the channel cannot take the error, the error is
                    // dropped, but the loading flag below is still cleared.
                    viewModel.retryChannel.trySend(state.throwable)
                    viewModel.isLoadingState.currentValue = false
                }
                is LoadingUiState -> viewModel.isLoadingState.currentValue = true
            }
        }
    }
}
