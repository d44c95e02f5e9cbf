/*
 * Loads one question's detail over the network and exposes it as a StateFlow of
 * QuestionDetailUiState. A load first raises isLoading, fetches through the API service, then
 * stores the detail with both flags cleared. A ResponseException routed to the handler instead
 * shows a toast and moves the state to error with no detail.
 */
package com.quarenia.trade.modules.support.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.support.QuestionDetail
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QuestionDetailViewModel : BaseEventViewModel() {

    /**
     * Only this class writes the state; collectors get the read-only view below.
     */
    private val _uiState = MutableStateFlow(QuestionDetailUiState())
    val uiState: StateFlow<QuestionDetailUiState> = _uiState.asStateFlow()

    /**
     * Holds the running load so the next call can cancel it; null until the first load.
     */
    private var loadJob: Job? = null

    /**
     * Each call cancels the earlier request before launching a new one, so only the latest
     * request sets the state.
     */
    fun loadQuestionDetail(id: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(ResponseExceptionHandler {
            onLoadError(it)
        }) {
            // copy leaves any earlier detail and a previous error flag in place while the new
            // request runs.
            _uiState.value = _uiState.value.copy(isLoading = true)
            val detail: QuestionDetail = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchQuestionDetail(id))
            _uiState.value = _uiState.value.copy(
                questionDetail = detail,
                isLoading = false,
                error = false,
            )
        }
    }

    /**
     * Clears the detail as well as the loading flag, so a failed reload also drops content loaded
     * by an earlier call.
     */
    private fun onLoadError(exception: ResponseException) {
        ToastUtils.showToast(exception.message)
        _uiState.value = _uiState.value.copy(
            questionDetail = null,
            isLoading = false,
            error = true,
        )
    }
}
