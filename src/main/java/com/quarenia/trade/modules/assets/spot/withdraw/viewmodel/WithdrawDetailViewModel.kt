/*
 * Holds the state of one withdrawal's detail screen and the actions taken on it, exposing each
 * value as a read-only StateFlow backed by a private mutable flow. setWithdrawal must be called
 * first, since fetch, cancel and resend return early while the id is still not positive. Cancel
 * and resend both end with a silent fetchDetail, so the detail is refreshed without touching the
 * loading state. Server errors arriving as ResponseException are shown as toasts.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent
import com.quarenia.trade.model.assets.withdraw.WithdrawAddressBody
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WithdrawDetailViewModel : androidx.lifecycle.ViewModel() {

    companion object {
        /**
         * Starting value of the countdown in seconds; at one tick per second, 60 blocks another
         * resend for about a minute.
         */
        const val RESEND_COOLDOWN_SECONDS = 60
    }

    private val detailFlow = kotlinx.coroutines.flow.MutableStateFlow<WithdrawalsDetailBean?>(null)
    val detail: kotlinx.coroutines.flow.StateFlow<WithdrawalsDetailBean?> = detailFlow.asStateFlow()

    private val loadingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    val loadingFlowState: kotlinx.coroutines.flow.StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * Counts successful resends since the last resetResendCount; a growing number emits on every
     * success, whereas a StateFlow holding an unchanged value would not emit again.
     */
    private val resendCountFlow = kotlinx.coroutines.flow.MutableStateFlow(0L)
    val resendCountState: kotlinx.coroutines.flow.StateFlow<Long> = resendCountFlow.asStateFlow()

    /**
     * Counts successful address saves in the same way, cleared by resetSavedCount.
     */
    private val savedCountFlow = kotlinx.coroutines.flow.MutableStateFlow(0L)
    val savedCountState: kotlinx.coroutines.flow.StateFlow<Long> = savedCountFlow.asStateFlow()

    private val cooldownFlow = kotlinx.coroutines.flow.MutableStateFlow(0)
    val cooldownState: kotlinx.coroutines.flow.StateFlow<Int> = cooldownFlow.asStateFlow()

    private var withdrawId: Long = -1L
    private var cooldownJob: Job? = null

    fun setWithdrawal(id: Long, initialDetail: WithdrawalsDetailBean?) {
        withdrawId = id
        // A null initialDetail keeps whatever detail is already held instead of clearing it.
        if (initialDetail != null) {
            detailFlow.value = initialDetail
        }
    }

    fun fetchDetail(silent: Boolean = false) {
        // The id stays -1 until setWithdrawal runs, so an early call makes no request.
        if (withdrawId <= 0) return
        viewModelScope.launch {
            // A silent refresh does not toggle the loading state
            if (!silent) {
                loadingFlow.value = true
            }
            try {
                val response = HttpRequestUtils.getApiService().fetchWithdrawDetail(withdrawId)
                val data = QuareNiaApiKt.executeSuspend(response)
                detailFlow.value = data
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                if (!silent) {
                    loadingFlow.value = false
                }
            }
        }
    }

    fun cancelWithdraw() {
        if (withdrawId <= 0) return
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().deleteWithdraw(withdrawId))
                // The event is posted before the refresh; fetchDetail launches its own coroutine,
                // so this coroutine does not wait for it.
                EventBus.getDefault().post(RefreshDepositWithdrawRecordEvent())
                fetchDetail(true)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    fun resendEmail() {
        if (withdrawId <= 0) return
        // The cooldown is set only after a successful request, so a failed resend can be retried
        // at once.
        if (cooldownFlow.value > 0) return
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().putWithdrawResendEmail(withdrawId))
                resendCountFlow.value += 1
                startResendCooldown()
                fetchDetail(true)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    // Counts the cooldown down by one every second until it reaches zero
    private fun startResendCooldown() {
        // Cancelling any earlier countdown stops two loops from both subtracting, which would
        // halve the wait.
        cooldownJob?.cancel()
        cooldownFlow.value = RESEND_COOLDOWN_SECONDS
        cooldownJob = viewModelScope.launch {
            // From 60, each pass waits a second and subtracts one, so the loop ends after 60
            // passes at zero; it also stops when the ViewModel scope is cleared.
            while (cooldownFlow.value > 0) {
                delay(1000)
                cooldownFlow.value -= 1
            }
        }
    }

    fun saveAddressToBook(type: String, remark: String?) {
        // Saving needs a loaded detail, and the body uses the detail's own id rather than
        // withdrawId.
        val current = detailFlow.value ?: return
        val body = WithdrawAddressBody().apply {
            withdrawalId = current.id
            // An empty remark such as "" is sent as null.
            this.remark = if (remark.isNullOrEmpty()) null else remark
            this.type = type
        }
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().reportAddressQuickly(body))
                savedCountFlow.value += 1
                ToastUtils2.showDefault(StringResources.getString4(R.string.save_success))
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    /**
     * After a reset, the next successful save moves the count from 0 to 1 and emits again.
     */
    fun resetSavedCount() {
        savedCountFlow.value = 0L
    }

    fun resetResendCount() {
        resendCountFlow.value = 0L
    }
}
