/*
 * Drives a screen where the user picks a reason to block a P2P counterparty and then submits the
 * block. setBlockTarget must run before loadReasonList, because isUser decides whether the user or
 * merchant reasons are shown. selectReason and setOtherReasonText both recompute canSubmit, and
 * submitBlock checks it before sending. A successful block posts a P2pBlockUserChangedEvent on the
 * EventBus and emits on blockSucceededFlow, while a ResponseException shows an error toast.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo.reason

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.account.relations.BlockReasonItem
import com.quarenia.trade.model.account.relations.BlockReasonList
import com.quarenia.trade.model.account.relations.P2pBlockUserBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.p2p.relations.event.P2pBlockUserChangedEvent
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class P2pBlockReasonViewModel : ViewModel() {
    private val reasonList = MutableStateFlow<List<BlockReasonItem>>(emptyList())
    val reasonListFlow = reasonList.asStateFlow()

    private val selectedReason = MutableStateFlow<BlockReasonItem?>(null)
    val selectedReasonFlow = selectedReason.asStateFlow()

    private val otherReasonText = MutableStateFlow("")
    val otherReasonTextFlow = otherReasonText.asStateFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    private val loadFailed = MutableStateFlow(false)
    val loadFailedFlow = loadFailed.asStateFlow()

    private val submitting = MutableStateFlow(false)
    val submittingFlow = submitting.asStateFlow()

    private val canSubmit = MutableStateFlow(false)
    val canSubmitFlow = canSubmit.asStateFlow()

    /**
     * This flow has no replay, so an emission made while nothing is collecting is dropped.
     */
    private val blockSucceeded = MutableSharedFlow<Boolean>()
    val blockSucceededFlow = blockSucceeded.asSharedFlow()

    private var userId = ""
    private var isUser = false

    fun loadReasonList() {
        viewModelScope.launch {
            loading.value = true
            loadFailed.value = false
            try {
                val data: BlockReasonList =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchBlockReasonList())
                // If setBlockTarget has not been called, isUser is still false and the merchant
                // list is shown.
                reasonList.value = if (isUser) data.user else data.merchant
            } catch (_: ResponseException) {
                loadFailed.value = true
            } finally {
                loading.value = false
            }
        }
    }

    fun selectReason(reason: BlockReasonItem) {
        selectedReason.value = reason
        updateCanSubmit()
    }

    fun setBlockTarget(userId: String, isUser: Boolean) {
        this.userId = userId
        this.isUser = isUser
    }

    fun setOtherReasonText(text: String) {
        // Longer input is cut to its first 200 characters, so a 250-character paste keeps 200.
        otherReasonText.value = text.take(200)
        updateCanSubmit()
    }

    fun submitBlock() {
        if (!canSubmitFlow.value) return
        if (userId.isEmpty()) return
        val reason = selectedReason.value ?: return
        // submitting is set before the coroutine starts, so a second tap arriving before the
        // request ends returns here.
        if (submitting.value) return
        submitting.value = true
        viewModelScope.launch {
            try {
                val body = P2pBlockUserBody(
                    isBlock = true,
                    reason = reason.reason,
                    userDefinedReason = if (reason.reason == "OTHER") otherReasonText.value.trim() else null,
                )
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().setP2pBlockUser(userId, body))
                EventBus.getDefault().post(P2pBlockUserChangedEvent(userId, true))
                blockSucceeded.emit(true)
            } catch (e: ResponseException) {
                ToastUtils2.showError(e.message)
            } finally {
                submitting.value = false
            }
        }
    }

    private fun updateCanSubmit() {
        val reason = selectedReason.value
        // With "OTHER" and text "   ", isNotBlank is false, so submit stays disabled; any other
        // selected reason enables it.
        canSubmit.value = if (reason?.reason == "OTHER") {
            otherReasonText.value.isNotBlank()
        } else {
            reason != null
        }
    }

    companion object
}
