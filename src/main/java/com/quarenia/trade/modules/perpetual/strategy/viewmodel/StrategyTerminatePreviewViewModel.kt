/*
 * Loads a termination preview for a grid order into a StateFlow and deletes the order, with both
 * requests run in viewModelScope. Server errors of type ResponseException are shown as a toast.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.strategy.StrategyTerminatePreviewInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StrategyTerminatePreviewViewModel : ViewModel() {

    /**
     * The value is null until the first successful fetch. A failed fetch keeps whatever value was
     * there before.
     */
    private val mutablePreview = MutableStateFlow<StrategyTerminatePreviewInfo?>(null)
    val previewFlow = mutablePreview.asStateFlow()

    fun fetchPreview(id: Int) {
        viewModelScope.launch {
            try {
                val previewInfo = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchStrategyGridTerminatePreview(id.toString()))
                mutablePreview.value = previewInfo
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    /**
     * Unlike fetchPreview and modifyTakeProfitStopLoss, this reports both outcomes: true after a
     * successful delete, and false after a ResponseException.
     */
    fun deleteOrder(id: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().deleteStrategyGridOrder(id.toString()))
                callback(true)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
                // The toast is shown before the callback, so a caller that closes the screen on
                // false does not hide the message.
                callback(false)
            }
        }
    }
}
