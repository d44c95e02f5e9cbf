/*
 * Holds the state of the cancel-order screen as StateFlows. The mode flag picks which catalog menu
 * is exposed, and the selected reason and remark gate canSubmit and submit. submit sends the
 * reason's server code and, for remark reasons only, the remark. On success it posts a
 * P2pOrderEvents on EventBus and then emits a one-shot result on events.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.order.P2pOrderCancelBody
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import com.quarenia.trade.utils.HttpRequestUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class P2pCancelOrderViewModel : ViewModel() {

    /**
     * Starts as false, so the merchant menu is shown until setUserMode(true) is called.
     */
    private val _userMode = MutableStateFlow(false)
    val userMode: StateFlow<Boolean> = _userMode.asStateFlow()

    private val _reasonGroups = MutableStateFlow<List<P2pCancelReasonGroup>>(emptyList())
    val reasonGroups: StateFlow<List<P2pCancelReasonGroup>> = _reasonGroups.asStateFlow()

    private val _selectedReason = MutableStateFlow<P2pCancelReason?>(null)
    val selectedReason: StateFlow<P2pCancelReason?> = _selectedReason.asStateFlow()

    private val _remark = MutableStateFlow("")
    val remark: StateFlow<String> = _remark.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /**
     * With no replay, a collector that subscribes after a result has been emitted never sees it.
     * The one-slot buffer lets emit return without waiting on a slow collector.
     */
    private val _events = MutableSharedFlow<SubmitResult>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<SubmitResult> = _events.asSharedFlow()

    sealed class SubmitResult {
        object Success : SubmitResult()
        data class Failure(val message: String) : SubmitResult()
    }

    /**
     * Collecting a StateFlow delivers its current value first, so the groups are filled as soon as
     * the model is created. Equal values are skipped, so setting the same mode again does not
     * rebuild the groups.
     */
    init {
        viewModelScope.launch {
            _userMode.collect { isUser ->
                _reasonGroups.value = if (isUser) {
                    CancelReasonCatalog.userReasonGroups()
                } else {
                    CancelReasonCatalog.merchantReasonGroups()
                }
            }
        }
    }

    fun setUserMode(value: Boolean) {
        _userMode.value = value
    }

    /**
     * Picking a reason without a remark clears any remark typed earlier. Moving between reasons
     * that need a remark keeps it.
     */
    fun selectReason(reason: P2pCancelReason) {
        _selectedReason.value = reason
        if (!reason.requireRemark) {
            _remark.value = ""
        }
    }

    /**
     * Keeps only the first 200 characters, counted in UTF-16 units: a 250-character paste is
     * stored as its first 200.
     */
    fun setRemark(value: String) {
        // 限制 200 字
        _remark.value = value.take(200)
    }

    /**
     * For example, USER_OTHER with the remark "   " gives false, and USER_NOT_WANT_TRADE with an
     * empty remark gives true.
     */
    fun canSubmit(): Boolean {
        val reason = _selectedReason.value ?: return false
        if (reason.requireRemark && _remark.value.isBlank()) return false
        return true
    }

    fun submit(orderId: String) {
        // These are the same checks as canSubmit; if they fail, nothing is sent and no event is
        // emitted.
        val reason = _selectedReason.value ?: return
        if (reason.requireRemark && _remark.value.isBlank()) return

        viewModelScope.launch {
            _submitting.value = true
            try {
                val requestBody = P2pOrderCancelBody(
                    reason = CancelReasonCodes.toServerCode(reason),
                    userDefinedReason = if (reason.requireRemark) _remark.value else null
                )
                // Only a ResponseException is caught and turned into Failure. Any other exception
                // skips both events and still passes through the finally block.
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().putP2pOrderCancel(orderId, requestBody))

                // The EventBus post comes before Success, so subscribers are told of the
                // cancellation before the screen reacts.
                EventBus.getDefault().post(P2pOrderEvents())

                _events.emit(SubmitResult.Success)
            } catch (e: ResponseException) {
                // A null exception message becomes an empty Failure message.
                _events.emit(SubmitResult.Failure(e.message ?: ""))
            } finally {
                // Runs on success and on failure alike, so the submitting flag never stays set
                // after the request ends.
                _submitting.value = false
            }
        }
    }
}
