/*
 * Holds the state of one P2P order detail screen: the order detail handed in by the caller, the
 * latest conversation message fetched by polling, and the outcome of approving or rejecting a
 * verify order. setDetail must run before polling yields anything, since each conversation load
 * reads the current detail and stops while it is unset. Conversation loads use RxJava tied to the
 * activity lifecycle. Approve and reject run as coroutines in viewModelScope, set the loading
 * flag, post P2pOrderEvents on success and emit a VerifyOrderState to resultFlow.
 */
package com.quarenia.trade.modules.p2p.orders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.order.P2pOrderCancelBody
import com.quarenia.trade.model.p2p.order.P2pOrderConversation
import com.quarenia.trade.model.p2p.order.P2pOrderConversationBody
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class P2pOrderDetailViewModel : ViewModel() {

    /**
     * The one live polling subscription, which startPolling disposes and replaces.
     */
    private var disposable: Disposable? = null
    var orderId: String = ""
    private var remark: String = ""

    private val detailData = MutableLiveData<P2pOrderDetail>()
    val detail: LiveData<P2pOrderDetail> = detailData

    private val conversationData = MutableLiveData<P2pOrderConversation.Item>()
    val conversation: LiveData<P2pOrderConversation.Item> = conversationData

    private val loadingData = MutableStateFlow(false)
    private val isLoading = loadingData.asStateFlow()

    /**
     * With no replay, a result emitted while nothing collects is dropped, and the single extra
     * buffer slot lets one result wait for a slow collector without suspending the emitter.
     */
    private val resultEvents = MutableSharedFlow<VerifyOrderState>(extraBufferCapacity = 1)
    val resultFlow = resultEvents.asSharedFlow()

    private fun loadConversation(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        // Returns without a request until setDetail has supplied a detail.
        val currentDetail = detail.value ?: return
        // Asks for the first page of 10 items of the conversation whose id is the detail's
        // sessionId.
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().postP2pImListConversation(
                P2pOrderConversationBody(
                    listOf(currentDetail.sessionId),
                    P2pOrderConversationBody.Pagination(1, 10)
                )
            ),
            object : CommonObserver<HttpResult<P2pOrderConversation>>() {
                // Failures are ignored: the last conversation value stays, and the next polling
                // tick tries again.
                override fun onFailure(e: ResponseError) {
                }

                override fun onSuccess(result: HttpResult<P2pOrderConversation>) {
                    if (result.data != null) {
                        // Only the last item of the page is published, and an empty page leaves
                        // the current value untouched.
                        result.data!!.items.lastOrNull()?.let { conversationData.value = it }
                    }
                }
            }
        )
    }

    // Reloads the conversation every 10 seconds until the lifecycle pauses.
    fun startPolling(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        // Disposing first keeps repeated calls, such as one per resume, from stacking several
        // timers.
        disposable?.dispose()
        // An initial delay of 0 fires the first load at once, then ticks at 10, 20, 30 seconds,
        // and each tick is delivered on the main thread.
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(lifecycle.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE))
            .subscribe { loadConversation(lifecycle) }
    }

    fun rejectVerifyOrder(orderId: String, reason: String) {
        viewModelScope.launch {
            loadingData.value = true
            // The finally block clears the loading flag on success, on a caught failure and on
            // cancellation alike.
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().putP2pOrderCancel(
                        orderId,
                        P2pOrderCancelBody(reason)
                    )
                )
                // Other screens are notified only after the cancel request succeeded, because a
                // throw skips this line.
                EventBus.getDefault().post(P2pOrderEvents())
                resultEvents.emit(VerifyOrderState.Rejected)
            } catch (e: ResponseException) {
                resultEvents.emit(VerifyOrderState.Failure(e.message ?: ""))
            } finally {
                loadingData.value = false
            }
        }
    }

    /**
     * Follows the same steps as rejectVerifyOrder but calls the confirm endpoint and reports
     * Approved.
     */
    fun approveVerifyOrder(orderId: String) {
        viewModelScope.launch {
            loadingData.value = true
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().putP2pOrderConfirm(orderId))
                EventBus.getDefault().post(P2pOrderEvents())
                resultEvents.emit(VerifyOrderState.Approved)
            } catch (e: ResponseException) {
                resultEvents.emit(VerifyOrderState.Failure(e.message ?: ""))
            } finally {
                loadingData.value = false
            }
        }
    }

    fun setDetail(detail: P2pOrderDetail) {
        setValueIfChanged(detailData, detail)
    }

    /**
     * Outcomes sent on resultFlow, one per approve or reject call that ends in success or a
     * ResponseException.
     */
    sealed class VerifyOrderState {
        data object Rejected : VerifyOrderState()

        data class Failure(val message: String) : VerifyOrderState()

        data object Approved : VerifyOrderState()
    }
}
