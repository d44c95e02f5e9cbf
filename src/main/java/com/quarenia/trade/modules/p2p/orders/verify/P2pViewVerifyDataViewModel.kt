/*
 * Holds the state for the verification-data screen. Its load method fetches one order detail and
 * publishes it, together with a loading flag and an error message, through read-only state flows.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class P2pViewVerifyDataViewModel : ViewModel() {

    private val _orderDetail = MutableStateFlow<P2pOrderDetail?>(null)
    val orderDetail: StateFlow<P2pOrderDetail?> = _orderDetail.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun load(orderId: String) {
        viewModelScope.launch {
            _loading.value = true
            // Clears any earlier error before each request, so a retry hides the old message while
            // it runs.
            _errorMessage.value = null
            try {
                _orderDetail.value = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchP2pOrderDetail(orderId))
            } catch (exception: ResponseException) {
                // Only ResponseException is caught; its message becomes the error, and the detail
                // keeps whatever it held before.
                _errorMessage.value = exception.message
            } finally {
                // Runs after both success and failure, so the loading flag is reset either way.
                _loading.value = false
            }
        }
    }
}
