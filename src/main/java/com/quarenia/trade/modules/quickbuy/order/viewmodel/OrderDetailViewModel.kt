/*
 * Drives the quick-buy order detail screen. It loads one order over the HTTP API, publishes it as
 * a state flow, and adds a deposit record or withdrawal detail to a successful state depending on
 * whether the order is a buy. A coroutine ticks once a second against server time toward the
 * order's expiry and requests an expiry cancel when it runs out. Paying for Valnetia-partner
 * orders goes through ValnetiaFlowCoordinator, whose event flow is collected from construction and
 * matched against the current order id to refresh, navigate or clear the paying flag. Rx
 * subscriptions share one CompositeDisposable and coroutine jobs run in viewModelScope, and
 * onCleared tears both down.
 */
package com.quarenia.trade.modules.quickbuy.order.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.quickbuy.QuickBuyOrderChangedEvent
import com.quarenia.trade.model.assets.DepositRecord
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.model.quickbuy.order.CancelOrderBody
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderDetail
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventData
import com.quarenia.trade.model.quickbuy.order.OrderType
import com.quarenia.trade.modules.quickbuy.order.model.OrderDetailState
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuyOrderStatus
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.valnetia.ValnetiaFlowCoordinator
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Manages order detail state, auto-cancel countdown, and actions (cancel, pay, resend email).
 */
class OrderDetailViewModel : ViewModel() {

    // ----- Detail state -----
    private val stateMutable = MutableStateFlow<OrderDetailState>(OrderDetailState.Loading)
    /**
     * Starts as Loading and is moved by loadOrderDetail to Empty, Success or Error; the
     * enrichment, countdown and cancel steps only act while it is Success, updating it through
     * copy so other fields survive.
     */
    val state: StateFlow<OrderDetailState> = stateMutable.asStateFlow()

    // ----- API/cancel/pay state -----
    private val disposables = CompositeDisposable()

    /**
     * No replay and no extra buffer: a message emitted while nothing collects is not kept, so the
     * screen must be collecting for cancel toasts to appear.
     */
    private val messageChannel = MutableSharedFlow<ResourceMessage>()
    val messages: SharedFlow<ResourceMessage> = messageChannel.asSharedFlow()

    private val loadingMutable = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingMutable.asStateFlow()

    private val payingMutable = MutableStateFlow(false)
    val payingState: StateFlow<Boolean> = payingMutable.asStateFlow()

    /**
     * The one-slot buffer lets tryEmit succeed from plain callbacks even when a collector is still
     * handling the previous signal; with no buffer tryEmit would fail whenever a subscriber is
     * present but not ready.
     */
    private val navigationEventsMutable = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigationEvents: SharedFlow<Unit> = navigationEventsMutable.asSharedFlow()

    /**
     * Set by every loadOrderDetail call; coordinator events are matched against it and the
     * countdown uses it to target the expiry cancel.
     */
    private var orderId: String? = null
    /**
     * Each countdown keeps its own job so starting it again cancels the previous run instead of
     * stacking two loops writing the same state.
     */
    private var orderCountdownJob: Job? = null
    private var resendCountdownJob: Job? = null

    /**
     * Collection begins at construction, before any order is loaded, so order-specific events are
     * compared with whatever orderId holds when they arrive.
     */
    init {
        observeValnetiaEvents()
    }

    /**
     * silent keeps the current state on screen and suppresses the Error state; withCountdown
     * restarts the expiry countdown from the fresh expiredAt. Both callbacks clear the loading and
     * paying flags, which is how refreshes started by onPaymentStarted, WithdrawalSuccess and
     * submitWithdrawal end their spinners.
     */
    fun loadOrderDetail(orderId: String, silent: Boolean = false, withCountdown: Boolean = true) {
        this.orderId = orderId

        // A visible load blanks the screen to Empty first so stale detail is not shown while the
        // request runs.
        if (!silent) {
            stateMutable.value = OrderDetailState.Empty
        }

        val service = HttpRequestUtils.getApiService()
        service.fetchDirectFiatOrderDetail(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<DirectFiatOrderDetail>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registered so onCleared can dispose an in-flight request along with all the
                    // others.
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<DirectFiatOrderDetail>?) {
                    loadingMutable.value = false
                    payingMutable.value = false
                    val data = result?.data
                    if (data != null) {
                        // Deposit and withdrawal details from an earlier Success are carried over
                        // so a refresh does not blank them while handleOrderDetail fetches them
                        // again.
                        val prev = stateMutable.value as? OrderDetailState.Success
                        stateMutable.value = OrderDetailState.Success(
                            orderDetail = data,
                            depositRecord = prev?.depositRecord,
                            withdrawDetail = prev?.withdrawDetail
                        )
                        // cancelOrder reloads with withCountdown false, so a cancelled order does
                        // not restart its own countdown and cancel again.
                        if (withCountdown) {
                            startCountdown(data.expiredAt)
                        }
                        handleOrderDetail(data)
                    } else if (!silent) {
                        stateMutable.value = OrderDetailState.Error(
                            ResourceMessage(R.string.loading_failed_and_retry)
                        )
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    loadingMutable.value = false
                    payingMutable.value = false
                    if (!silent) {
                        stateMutable.value = OrderDetailState.Error(
                            ResourceMessage(R.string.loading_failed_and_retry)
                        )
                    }
                    // The toast shows even on silent refreshes, where the screen state is left as
                    // it was.
                    ToastUtils2.showDefault(error!!.message)
                }
            })
    }

    /**
     * Only orders with a bizId and a status that is pending or finished get extra detail; buy
     * orders fetch a deposit record, all others a withdrawal detail, both keyed by bizId.
     */
    private fun handleOrderDetail(order: DirectFiatOrderDetail) {
        val bizId = order.bizId ?: return
        val status = order.status
        if (!QuickBuyOrderStatus.isPending(status) && !QuickBuyOrderStatus.isFinished(status)) return

        if (order.isBuyOrder()) {
            loadDepositRecord(bizId)
        } else {
            loadWithdrawDetail(bizId)
        }
    }

    private fun loadDepositRecord(bizId: Long) {
        HttpRequestUtils.getApiService().fetchDepositRecord(bizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<DepositRecord>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<DepositRecord>?) {
                    // An empty response is ignored; the result is applied only if the state is
                    // still Success when it arrives, otherwise it is dropped.
                    val data = result?.data ?: return
                    val current = stateMutable.value
                    if (current is OrderDetailState.Success) {
                        stateMutable.value = current.copy(depositRecord = data)
                    }
                }

                // Failure leaves the order shown without a deposit record rather than turning the
                // screen into an error.
                override fun onFailure(error: ResponseError?) {
                    // Silently ignore
                }
            })
    }

    private fun loadWithdrawDetail(bizId: Long) {
        HttpRequestUtils.getApiService().fetchWithdrawDetail(bizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<WithdrawalsDetailBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<WithdrawalsDetailBean>?) {
                    val data = result?.data ?: return
                    val current = stateMutable.value
                    if (current is OrderDetailState.Success) {
                        stateMutable.value = current.copy(withdrawDetail = data)
                    }
                }

                // As with deposits, a failed lookup keeps the current Success state unchanged.
                override fun onFailure(error: ResponseError?) {
                    // Silently ignore
                }
            })
    }

    private fun observeValnetiaEvents() {
        viewModelScope.launch {
            ValnetiaFlowCoordinator.publicFlow.collect { event ->
                when (event) {
                    is ValnetiaFlowCoordinator.FlowEvent.WidgetClosed -> {
                        // Closing the widget for this order triggers onPaymentStarted, which
                        // raises the loading flag and refreshes silently.
                        if (event.source == ValnetiaFlowCoordinator.FlowSource.ORDER && event.orderId == orderId) {
                            // refresh order detail without showing full-screen loading
                            orderId?.let { onPaymentStarted(it) }
                        }
                    }
                    is ValnetiaFlowCoordinator.FlowEvent.Request2Fa -> {
                        if (event.source == ValnetiaFlowCoordinator.FlowSource.ORDER && event.orderId == orderId) {
                            // A 2FA request for this order is passed on as a bare signal to
                            // collectors of navigationEvents.
                            navigationEventsMutable.tryEmit(Unit)
                        }
                    }
                    is ValnetiaFlowCoordinator.FlowEvent.WithdrawalSuccess -> {
                        if (event.source == ValnetiaFlowCoordinator.FlowSource.ORDER && event.orderId == orderId) {
                            orderId?.let { id ->
                                payingMutable.value = true
                                viewModelScope.launch {
                                    loadOrderDetail(id, silent = true)
                                }
                            }
                        }
                    }
                    is ValnetiaFlowCoordinator.FlowEvent.FlowError -> {
                        // Errors are matched on source only, not order id, so any ORDER-sourced
                        // flow error clears paying and shows its message.
                        if (event.source == ValnetiaFlowCoordinator.FlowSource.ORDER) {
                            payingMutable.value = false
                            ToastUtils2.showDefault(event.message)
                        }
                    }
                }
            }
        }
    }

    // ----- Countdown -----

    private fun startCountdown(expiredAt: Long?) {
        // Any running countdown is stopped first; a null expiry leaves the order with no
        // countdown.
        cancelOrderCountdown()
        if (expiredAt == null) return

        // Example: expiredAt 1000 and server time 940 give 60 remaining, so the loop below
        // publishes 60, 59 and so on once a second.
        val now = TimeUtils.getServerTimeSeconds()
        val remaining = expiredAt - now
        // Already expired on arrival: the remaining time is shown as zero and a cancel is sent
        // only if the order still allows cancelling.
        if (remaining <= 0) {
            val current = stateMutable.value
            if (current is OrderDetailState.Success) {
                stateMutable.value = current.copy(remainingTimeSeconds = 0)
                if (current.canCancel()) {
                    orderId?.let { cancelOrder(it, true) }
                }
            }
            return
        }

        orderCountdownJob = viewModelScope.launch {
            while (true) {
                // Recomputed from server time every tick rather than decremented, so delay drift
                // or a paused coroutine never leaves the display behind the real deadline.
                val secondsLeft = expiredAt - TimeUtils.getServerTimeSeconds()
                // On reaching zero inside the loop the state is set to zero, an expiry cancel is
                // requested, and the loop ends.
                if (secondsLeft <= 0) {
                    val current = stateMutable.value
                    if (current is OrderDetailState.Success) {
                        stateMutable.value = current.copy(remainingTimeSeconds = 0)
                        orderId?.let { cancelOrder(it, true) }
                    }
                    break
                }
                val current = stateMutable.value
                if (current is OrderDetailState.Success) {
                    stateMutable.value = current.copy(remainingTimeSeconds = secondsLeft)
                }
                // One-second tick; cancelling the job interrupts this delay and ends the loop.
                delay(1000)
            }
        }
    }

    // ----- Actions -----

    fun cancelOrder(orderId: String, isExpired: Boolean) {
        // Cancels are sent only while an order is shown as Success, so an expiry reached during a
        // load or error state sends nothing.
        if (stateMutable.value !is OrderDetailState.Success) return

        // isExpired tells the server whether this is a user cancel or a timeout cancel.
        val body = CancelOrderBody(isExpired)
        HttpRequestUtils.getApiService().cancelDirectFiatOrder(orderId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<Void>?) {
                    // The declined message is shown only for user cancels; timeout cancels refresh
                    // quietly.
                    if (!isExpired) {
                        showToast(R.string.fiat_currency_detail_status_declined)
                    }
                    // Other EventBus subscribers learn the order changed before this screen
                    // reloads it.
                    EventBus.getDefault().post(QuickBuyOrderChangedEvent())
                    // A visible reload without a countdown, so the cancelled order's countdown is
                    // not restarted.
                    loadOrderDetail(orderId, silent = false, withCountdown = false)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error!!.message)
                }
            })
    }

    /**
     * Only Valnetia orders with a thirdParty partner name can pay. Sell orders still in created
     * status first ask the server for the last widget event; every other case opens the widget
     * straight away and drops the paying flag right after.
     */
    fun onPayClicked(context: Context, orderId: String) {
        val state = stateMutable.value as? OrderDetailState.Success ?: return
        val order = state.orderDetail
        if (!order.isValnetiaOrder()) return
        val partnerName = order.thirdParty ?: return

        val shouldFetchEvent = !order.isBuyOrder() && QuickBuyOrderStatus.isCreated(order.status)
        payingMutable.value = true
        if (shouldFetchEvent) {
            fetchWidgetEvent(context, orderId, partnerName, order)
        } else {
            openValnetiaWidget(context, orderId, partnerName, order)
            payingMutable.value = false
        }
    }

    private fun fetchWidgetEvent(
        context: Context,
        orderId: String,
        partnerName: String,
        order: DirectFiatOrderDetail
    ) {
        // Locale.ROOT keeps the lowercase result the same on every device locale.
        val appId = partnerName.lowercase(Locale.ROOT)
        HttpRequestUtils.getApiService()
            .fetchDirectFiatWidgetEvent(appId, orderId, OrderType.SELL.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<DirectFiatWidgetEventData>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<DirectFiatWidgetEventData>?) {
                    val event = result?.data?.event
                    // A null event makes this comparison false, so the widget opens; only an
                    // onPaymentInitiated event skips the widget and signals navigation instead.
                    if (event.equals("onPaymentInitiated", ignoreCase = true)) {
                        navigationEventsMutable.tryEmit(Unit)
                        payingMutable.value = false
                    } else {
                        openValnetiaWidget(context, orderId, partnerName, order)
                        payingMutable.value = false
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    payingMutable.value = false
                    ToastUtils2.showDefault(error!!.message)
                }
            })
    }

    private fun openValnetiaWidget(
        context: Context,
        orderId: String,
        partnerName: String,
        order: DirectFiatOrderDetail
    ) {
        // Request id and one-time token come from the order, and the session is tagged ORDER with
        // this order id so the coordinator's later events pass the filters in
        // observeValnetiaEvents.
        val requestId = order.getRequestId()
        val oneTimeToken = order.getOneTimeToken()
        ValnetiaFlowCoordinator.start(
            context,
            ValnetiaFlowCoordinator.Session(
                source = ValnetiaFlowCoordinator.FlowSource.ORDER,
                requestId = requestId,
                oneTimeToken = oneTimeToken,
                orderId = orderId,
                partnerName = partnerName
            )
        )
    }

    fun startValnetiaPayment(
        lifecycleProvider: LifecycleProvider<ActivityEvent>,
        coinType: String?,
        orderNo: String?,
        address: String?,
        memo: String?,
        magicCode: String,
        orderId: String
    ) {
        // No callbacks are passed here, so paying is lowered by the coordinator's events, such as
        // FlowError, or by the reload that follows WithdrawalSuccess.
        payingMutable.value = true
        ValnetiaFlowCoordinator.submitSellOrderWithdrawal2(
            ValnetiaFlowCoordinator.FlowSource.ORDER,
            orderId,
            magicCode,
            coinType,
            orderNo,
            address,
            memo,
            lifecycleProvider
        )
    }

    /**
     * Submits the sell order's Valnetia withdrawal once the 2FA screen returned its code: the
     * SMS or TOTP code, or the passkey credential, goes with the order's request id. The order is
     * reloaded on success; a failure clears the paying state and shows its message.
     */
    fun submitWithdrawal(
        lifecycleProvider: LifecycleProvider<ActivityEvent>,
        smsCode: String?,
        totpCode: String?,
        withdrawPassword: String?,
        credentialJson: String?,
        orderId: String,
        thirdParty: String,
    ) {
        // When no Success state is shown the order is null and the request id passed on is null.
        val order = (stateMutable.value as? OrderDetailState.Success)?.orderDetail
        payingMutable.value = true
        ValnetiaFlowCoordinator.submitSellOrderWithdrawal2(
            ValnetiaFlowCoordinator.FlowSource.ORDER,
            thirdParty,
            orderId,
            smsCode,
            totpCode,
            order?.getRequestId(),
            credentialJson,
            lifecycleProvider,
            successAction = { loadOrderDetail(orderId, silent = true) },
            failureAction = { message ->
                payingMutable.value = false
                ToastUtils2.showDefault(message)
            },
        )
    }

    /**
     * On success a 60-second resend countdown starts and the withdrawal detail is fetched again,
     * using withdrawId as the bizId lookup key.
     */
    fun resendWithdrawEmail(withdrawId: Long) {
        HttpRequestUtils.getApiService().putWithdrawResendEmail(withdrawId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onSuccess(result: HttpResult<Void>?) {
                    startResendEmailCountdown()
                    loadWithdrawDetail(withdrawId)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error!!.message)
                }
            })
    }

    private fun startResendEmailCountdown() {
        cancelResendCountdown()
        resendCountdownJob = viewModelScope.launch {
            // Example: 60 is published at once, then 59 down to 1 one second apart, and 0 after
            // the loop, about 60 seconds in all.
            var seconds = 60L
            while (seconds > 0) {
                val current = stateMutable.value
                if (current is OrderDetailState.Success) {
                    stateMutable.value = current.copy(resendEmailCountdownSeconds = seconds)
                }
                delay(1000)
                seconds--
            }
            val current = stateMutable.value
            if (current is OrderDetailState.Success) {
                stateMutable.value = current.copy(resendEmailCountdownSeconds = 0)
            }
        }
    }

    private fun showToast(resId: Int, vararg args: Any) {
        viewModelScope.launch {
            // The varargs go into ResourceMessage as one array, to be resolved against resId by
            // the collector.
            messageChannel.emit(ResourceMessage(resId, args))
        }
    }

    private fun cancelOrderCountdown() {
        orderCountdownJob?.cancel()
        orderCountdownJob = null
    }

    /**
     * Besides stopping the job, the shown resend countdown is reset to zero straight away when an
     * order is displayed.
     */
    private fun cancelResendCountdown() {
        resendCountdownJob?.cancel()
        resendCountdownJob = null
        // Reset UI immediately
        val current = stateMutable.value
        if (current is OrderDetailState.Success) {
            stateMutable.value = current.copy(resendEmailCountdownSeconds = 0)
        }
    }

    /**
     * Refreshes the order detail in silent mode so the existing success UI stays visible while refreshing.
     */
    fun onPaymentStarted(orderId: String) {
        // The loading flag raised here is cleared by loadOrderDetail's success or failure
        // callback.
        loadingMutable.value = true
        // silent=true: don't reset UI to Empty, keeps existing state visible
        loadOrderDetail(orderId, silent = true)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every pending HTTP callback from writing state after the model is gone;
        // the countdown jobs end with viewModelScope as well.
        disposables.dispose()
        cancelOrderCountdown()
        cancelResendCountdown()
    }
}
