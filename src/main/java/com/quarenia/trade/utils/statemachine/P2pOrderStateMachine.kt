/*
 * Tracks one P2P order on the client with two state machines, one for the order status and one for
 * its complaint (appeal) status, and reports entered states to an OrderStateListener on the main
 * thread. Construction registers states and transitions, starts both machines and fetches the
 * order detail; that fetch syncs both machines, and its onFinish schedules a 5-second status poll.
 * A poll result that differs from the current state never moves a machine directly: it triggers a
 * fresh detail fetch, and only that synced detail dispatches events. User actions call the server
 * and report success or failure to a callback on the main thread, and stopPolling ends the poll
 * and detaches the listener.
 */
package com.quarenia.trade.utils.statemachine

import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.order.P2pOrderCancelBody
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.model.p2p.order.P2pOrderFinishBody
import com.quarenia.trade.model.p2p.order.P2pOrderPayBody
import com.quarenia.trade.model.p2p.order.P2pOrderStatus
import com.quarenia.trade.model.p2p.order.P2pOrderStatusBody
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.statemachine.StateMachine.Event
import com.quarenia.trade.utils.statemachine.StateMachine.State
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 订单状态的管理这里包括两个状态一个是订单的状态一个是申诉的状态
 */
class P2pOrderStateMachine(val orderId: String, listener: OrderStateListener?) {

    /**
     * Read on the main thread when a delivery runs, not when a state is entered; stopPolling sets
     * it to null so later deliveries are dropped. Only this class can change it.
     */
    var listener: OrderStateListener? = listener
        private set

    /**
     * Handle of the current interval poll; startPolling disposes the old one before replacing it,
     * so repeated detail fetches never leave two polls running.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Set once by stopPolling and never cleared; startPolling checks it so that a detail fetch
     * finishing after the stop does not start polling again.
     */
    private var stopped = false

    /**
     * Last detail from fetchOrderDetail; the listener hears about states only while this is
     * non-null, and onFinish uses its status and deadlines to pick the first poll delay.
     */
    private var orderDetail: P2pOrderDetail? = null

    // 订单开始状态
    private val orderStartState: State = object : State("ORDER_START") {
        // Unlike the other states, notifies the listener without needing orderDetail.
        public override fun onEnter() {
            setOrderState(this)
            AppExecutors.postToMain { listener?.onStart() }
            Logger.logDebug("P2pOrderStateMachine", "Order START run")
        }
    }

    // 新订单
    private val orderCreatedState: State = object : State("CREATED") {
        // Each order state records itself as currentOrderState, which handleOrderTransition
        // compares against, then reports its name through postAppealStatusOf, which reaches the
        // listener's onOrderExited.
        public override fun onEnter() {
            setOrderState(this)
            postAppealStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Order CREATED run")
        }
    }

    // 已下单等待付款
    private val orderConfirmedState: State = object : State("CONFIRMED", false, false) {
        public override fun onEnter() {
            setOrderState(this)
            postAppealStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Order CONFIRMED run")
        }
    }

    // 已付款等待放币
    private val orderPaidState: State = object : State("PAID", false, false) {
        public override fun onEnter() {
            setOrderState(this)
            postAppealStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Order PAID run")
        }
    }

    // 交易完成
    private val orderFinishedState: State = object : State("FINISHED", false, false) {
        public override fun onEnter() {
            setOrderState(this)
            postAppealStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Order FINISHED run")
        }
    }

    // 订单取消了
    private val orderCanceledState: State = object : State("CANCELED", false, false) {
        public override fun onEnter() {
            setOrderState(this)
            postAppealStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Order CANCELED run")
        }
    }

    // 订单申诉开始状态，这个时候订单还没有申诉
    private val appealStartState: State = object : State("Appeal_START") {
        // Makes no listener call, so the appeal side reports nothing until a complaint status
        // arrives.
        public override fun onEnter() {
            setAppealState(this)
            Logger.logDebug("P2pOrderStateMachine", "Appeal STARE run")
        }
    }

    // 订单已提诉
    private val appealCreatedState: State = object : State("CREATED", false, false) {
        // Each appeal state records itself as currentAppealState and reports through
        // postOrderStatusOf, which reaches onOrderEntered. Its name repeats an order state name,
        // which is harmless because each handler compares only within its own machine.
        public override fun onEnter() {
            setAppealState(this)
            postOrderStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Appeal CREATED run")
        }
    }

    // 申诉中
    private val appealPendingState: State = object : State("PENDING", false, false) {
        public override fun onEnter() {
            setAppealState(this)
            postOrderStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Appeal PENDING run")
        }
    }

    // 申诉完成
    private val appealFinishedState: State = object : State("FINISHED", false, false) {
        public override fun onEnter() {
            setAppealState(this)
            postOrderStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Appeal FINISHED run")
        }
    }

    // 申诉取消
    private val appealCanceledState: State = object : State("CANCELED", false, false) {
        public override fun onEnter() {
            setAppealState(this)
            postOrderStatusOf(this.name)
            Logger.logDebug("P2pOrderStateMachine", "Appeal CANCELED run")
        }
    }

    /**
     * 订单状态迁移有关的事件
     */

    private val createEvent: Event = Event("create")
    /**
     * The five events without a source in their name move orderMachine out of ORDER_START straight
     * to the server status on the first sync; each other event names the single source and target
     * it is registered for.
     */
    private val confirmedEvent: Event = Event("confirmed")
    private val paidEvent: Event = Event("paid")
    private val finishedEvent: Event = Event("finished")
    private val canceledEvent: Event = Event("canceled")
    private val createToConfirmEvent: Event = Event("create_to_confirm")
    private val createToCanceledEvent: Event = Event("create_to_canceled")
    private val confirmedToPaidEvent: Event = Event("confirmed_to_paid")
    private val confirmedToCanceledEvent: Event = Event("confirmed_to_canceled")
    private val paidToFinishedEvent: Event = Event("paid_to_finished")
    private val paidToCanceledEvent: Event = Event("paid_to_canceled")

    /**
     * 申诉中状态的迁移事件
     */

    private val appealCreatedEvent: Event = Event("appeal_created")
    /**
     * As with order events, the four short names leave Appeal_START directly and the rest name one
     * registered source and target.
     */
    private val appealPendingEvent: Event = Event("appeal_pending")
    private val appealFinishedEvent: Event = Event("appeal_finished")
    private val appealCanceledEvent: Event = Event("appeal_canceled")
    private val appealCreatedToPendingEvent: Event = Event("appeal_created_to_pending")
    private val appealCreatedToCanceledEvent: Event = Event("appeal_created_to_canceled")
    private val appealCreatedToFinishedEvent: Event = Event("appeal_created_to_finished")
    private val appealPendingToFinishedEvent: Event = Event("appeal_pending_to_finished")
    private val appealPendingToCanceledEvent: Event = Event("appeal_pending_to_canceled")

    /**
     * 状态机
     */

    private val orderMachine: StateMachine = StateMachine()
    private val appealMachine: StateMachine = StateMachine()

    /**
     * Start states until the machines enter others; the handlers read these to choose which event
     * to dispatch.
     */
    private var currentOrderState: State = orderStartState
    private var currentAppealState: State = appealStartState

    /**
     * Machines are registered and started before fetchOrderDetail because its response dispatches
     * events into them.
     */
    init {
        registerOrderStates()
        registerOrderTransitions()
        orderMachine.start()

        registerAppealStates()
        registerAppealTransitions()
        appealMachine.start()

        // 第一次通话获取订单信息
        fetchOrderDetail()
    }

    /**
     * Only the key of info is sent, as the single evidence picture; a null info sends an empty
     * list.
     */
    fun payOrder(info: RemoteFileInfo?, listener: ((Boolean, String?) -> Unit)?) {
        requestOrderPay(info?.key, listener)
    }

    /**
     * Arguments reach requestReleaseCoin by position: code becomes the body's pay password,
     * password and emailCode the two mail-code parameters, and googleCode the token.
     */
    fun releaseCoin(code: String?,
                    password: String?,
                    emailCode: String?,
                    googleCode: String?,
                    listener: ((Boolean, String?) -> Unit)?) {
        requestReleaseCoin(code, password, emailCode, googleCode, listener)
    }

    fun cancelComplaint(listener: ((Boolean, String?) -> Unit)?) {
        requestComplaintCancel(listener)
    }

    fun cancelOrder(reason: String, listener: ((Boolean, String?) -> Unit)?) {
        requestOrderCancel(reason, listener)
    }

    fun confirmOrder(listener: ((Boolean, String?) -> Unit)?) {
        requestOrderConfirm(listener)
    }

    /**
     * Synchronized with startPolling so a stop cannot interleave with a restart. Requests already
     * in flight still finish and may call updateState, but cannot start a new poll.
     */
    @Synchronized
    fun stopPolling() {
        stopped = true
        timerDisposable?.dispose()
        listener = null
    }

    private fun fetchOrderDetail() {
        ApiClient.getInstance().api.fetchP2pOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonObserver<HttpResult<P2pOrderDetail>>() {
                    // orderDetail is set first so the listener deliveries posted by states entered
                    // during this sync find it non-null.
                    override fun onSuccess(result: HttpResult<P2pOrderDetail>) {
                        result.data?.let {
                            setOrderDetail(it)
                            // isSync true is the only path that dispatches events; a missing
                            // complaint leaves the appeal machine untouched.
                            updateState(it.status, it.complaint?.complaintStatus, true)
                        }
                    }

                    // A failed fetch changes no state.
                    override fun onFailure(error: ResponseError) {
                    }

                    override fun onFinish() {
                    // 定时轮询订单状态
                        orderDetail?.let {
                        // Timeliness values are compared with seconds since the epoch. The first
                        // poll lands one second past the next 5-second step before the deadline:
                        // with 23 seconds left, 23 % 5 + 1 = 4, so polls run at 19, 14, 9, 4 and
                        // -1 seconds left, the last just after the deadline. Once the deadline has
                        // passed the Kotlin remainder is negative, e.g. -7 gives -2 + 1 = -1.
                        when (it.status) {
                            "CREATED" -> schedulePolling((((it.confirmTimeliness - System.currentTimeMillis() / 1000) % 5L) + 1L))
                            "CONFIRMED" -> schedulePolling(((it.paymentTimeliness - System.currentTimeMillis() / 1000) % 5L) + 1L)
                            else -> schedulePolling(0L)
                        }
                    } ?: run {
                        // No detail is held yet, so the poll starts at once.
                        schedulePolling(0L)
                    }
                    }
                })
    }

    private fun schedulePolling(delay: Long) {
        startPolling(delay)
    }

    /**
     * Disposes before checking stopped, so after a stop no timer is left. interval emits after
     * delay seconds and then every 5 seconds; each tick sends one status request without waiting
     * for the previous one.
     */
    @Synchronized
    private fun startPolling(delay: Long) {
        timerDisposable?.dispose()
        if (stopped) return
        timerDisposable = Observable.interval(delay, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ pollOrderStatus() })
    }

    private fun pollOrderStatus() {
        fetchOrderStatus()
    }

    /**
     * Asks for this order only and picks the entry with a matching orderId; a null, empty or
     * unmatched list changes nothing. isSync stays false, so a difference only triggers a detail
     * fetch.
     */
    private fun fetchOrderStatus() {
        val body = P2pOrderStatusBody(listOf(orderId))
        ApiClient.getInstance().api.postP2pOrderStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonObserver<HttpResult<List<P2pOrderStatus>>>() {
                    override fun onSuccess(result: HttpResult<List<P2pOrderStatus>>) {
                        val statusList: List<P2pOrderStatus>? = result.data
                        statusList?.let {
                            it.firstOrNull { status -> status.orderId == orderId }
                                    ?.let { status -> updateState(status.status, status.complaintStatue) }
                        }
                    }

                    // A failed poll is dropped; the next tick retries.
                    override fun onFailure(error: ResponseError) {
                    }
                })
    }

    private fun requestOrderConfirm(listener: ((Boolean, String?) -> Unit)?) {
        ApiClient.getInstance().api.putP2pOrderConfirm(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonObserver<HttpResult<Void>>() {
                    // The callback and P2pOrderEvents are posted to the main thread, while
                    // updateState runs on the io thread straight away.
                    override fun onSuccess(result: HttpResult<Void>) {
                        AppExecutors.postToMain { notifySuccess(listener) }
                        updateState("CANCELED", null)
                    }

                    override fun onFailure(error: ResponseError) {
                        AppExecutors.postToMain { notifyFailure(listener, error) }
                        Logger.logDebug("P2pOrderStateMachine", "P2p order cancel fail : " + error.message)
                    }

                    private fun notifyFailure(listener: ((Boolean, String?) -> Unit)?, error: ResponseError) {
                        listener?.invoke(false, error.message)
                    }

                    private fun notifySuccess(listener: ((Boolean, String?) -> Unit)?) {
                        listener?.invoke(true, null)
                        EventBus.getDefault().post(P2pOrderEvents())
                    }
                })
    }

    private fun requestOrderCancel(reason: String, listener: ((Boolean, String?) -> Unit)?) {
        val body = P2pOrderCancelBody(reason)
        ApiClient.getInstance().api.putP2pOrderCancel(orderId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonObserver<HttpResult<Void>>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        AppExecutors.postToMain { notifySuccess(listener) }
                        // With isSync false this does not move orderMachine; if it is not already
                        // CANCELED it triggers fetchOrderDetail, and the fetched status drives the
                        // transition.
                        updateState("CANCELED", null)
                    }

                    override fun onFailure(error: ResponseError) {
                        AppExecutors.postToMain { notifyFailure(listener, error) }
                        Logger.logDebug("P2pOrderStateMachine", "P2p order cancel fail : " + error.message)
                    }

                    private fun notifyFailure(listener: ((Boolean, String?) -> Unit)?, error: ResponseError) {
                        listener?.invoke(false, error.message)
                    }

                    private fun notifySuccess(listener: ((Boolean, String?) -> Unit)?) {
                        listener?.invoke(true, null)
                        EventBus.getDefault().post(P2pOrderEvents())
                    }
                })
    }

    private fun requestComplaintCancel(listener: ((Boolean, String?) -> Unit)?) {
        ApiClient.getInstance().api.putP2pComplaintCancel(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : CommonObserver<HttpResult<Void>>() {
                    override fun onSuccess(result: HttpResult<Void>) {
                        AppExecutors.postToMain { notifySuccess(listener) }
                        // Likewise for the complaint: unless appealMachine is already CANCELED,
                        // this only triggers a detail refresh.
                        updateState(null, "CANCELED")
                    }

                    override fun onFailure(error: ResponseError) {
                        AppExecutors.postToMain { notifyFailure(listener, error) }
                        Logger.logDebug("P2pOrderStateMachine", "P2p complaint cancel fail : " + error.message)
                    }

                    private fun notifyFailure(listener: ((Boolean, String?) -> Unit)?, error: ResponseError) {
                        listener?.invoke(false, error.message)
                    }

                    private fun notifySuccess(listener: ((Boolean, String?) -> Unit)?) {
                        listener?.invoke(true, null)
                        EventBus.getDefault().post(P2pOrderEvents())
                    }
                })
    }

    private fun requestReleaseCoin(
        payPassword: String?, payPasswordMailCode: String?, payPasswordMailCodeTwo: String?, payPasswordToken: String?, listener: ((Boolean, String?) -> Unit)?
    ) {
        // Only the pay password goes in the body; the other three values are passed to
        // putP2pOrderFinish separately.
        val body = P2pOrderFinishBody(payPassword)
        ApiClient.getInstance().api.putP2pOrderFinish(orderId, body, payPasswordMailCode, payPasswordMailCodeTwo, payPasswordToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ReleaseCoinCallback(listener))
    }

    private fun requestOrderPay(remoteFileInfo: String?, listener: ((Boolean, String?) -> Unit)?) {
        // Sends an empty list, not a list holding null, when no file key is given.
        val evidencePics = if (remoteFileInfo == null) emptyList() else listOf(remoteFileInfo)
        val body = P2pOrderPayBody(evidencePics)
        ApiClient.getInstance().api.putP2pOrderPay(orderId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(PayOrderCallback(listener, this))
    }

    // 更新 状态 是Order 或者是Complaint
    @Synchronized
    private fun updateState(orderStatus: String?, complaintStatus: String?, isSync: Boolean = false) {
        // Synchronized because it is called from io callbacks and, through PayOrderCallback, from
        // the main thread. A null status skips that machine. A true from either handler, possible
        // only when isSync is false, refetches the detail once even if both statuses differ.
        val orderChanged: Boolean? = orderStatus?.let { handleOrderTransition(it, isSync) }
        val appealChanged: Boolean? = complaintStatus?.let { handleAppealTransition(it, isSync) }
        if (orderChanged == true || appealChanged == true) {
            fetchOrderDetail()
        }
    }

    /**
     * Returns true only for an unsynced status that differs from the current state; synced
     * statuses dispatch the matching event and return false. From ORDER_START any status jumps
     * there directly; after that only registered forward steps are followed, so CREATED to PAID
     * matches no branch and is ignored, as is any change out of FINISHED or CANCELED. Unknown
     * strings dispatch nothing.
     */
    private fun handleOrderTransition(status: String, synced: Boolean): Boolean {
        if (status != currentOrderState.name) {
            if (currentOrderState.name == orderStartState.name && synced) {
                when (status) {
                    "CREATED" -> orderMachine.dispatchEvent(createEvent)
                    "CONFIRMED" -> orderMachine.dispatchEvent(confirmedEvent)
                    "PAID" -> orderMachine.dispatchEvent(paidEvent)
                    "FINISHED" -> orderMachine.dispatchEvent(finishedEvent)
                    "CANCELED" -> orderMachine.dispatchEvent(canceledEvent)
                }
            } else if (!synced) {
                return true
            } else if (currentOrderState.name == orderStartState.name) {
                when (status) {
                    "CREATED" -> orderMachine.dispatchEvent(createEvent)
                    "CONFIRMED" -> orderMachine.dispatchEvent(confirmedEvent)
                    "PAID" -> orderMachine.dispatchEvent(paidEvent)
                    "FINISHED" -> orderMachine.dispatchEvent(finishedEvent)
                    "CANCELED" -> orderMachine.dispatchEvent(canceledEvent)
                }
            } else if (currentOrderState.name == orderCreatedState.name) {
                when (status) {
                    "CONFIRMED" -> orderMachine.dispatchEvent(createToConfirmEvent)
                    "CANCELED" -> orderMachine.dispatchEvent(createToCanceledEvent)
                }
            } else if (currentOrderState.name == orderConfirmedState.name) {
                when (status) {
                    "PAID" -> orderMachine.dispatchEvent(confirmedToPaidEvent)
                    "CANCELED" -> orderMachine.dispatchEvent(confirmedToCanceledEvent)
                }
            } else if (currentOrderState.name == orderPaidState.name) {
                when (status) {
                    "FINISHED" -> orderMachine.dispatchEvent(paidToFinishedEvent)
                    "CANCELED" -> orderMachine.dispatchEvent(paidToCanceledEvent)
                }
            }
        }
        return false
    }

    /**
     * Same rules for the complaint, with one addition for CANCELED; FINISHED matches no branch, so
     * no later status leaves it.
     */
    private fun handleAppealTransition(status: String, synced: Boolean): Boolean {
        if (status != currentAppealState.name) {
            if (currentAppealState.name == appealStartState.name && synced) {
                when (status) {
                    "CREATED" -> appealMachine.dispatchEvent(appealCreatedEvent)
                    "PENDING" -> appealMachine.dispatchEvent(appealPendingEvent)
                    "FINISHED" -> appealMachine.dispatchEvent(appealFinishedEvent)
                    "CANCELED" -> appealMachine.dispatchEvent(appealCanceledEvent)
                }
            } else if (!synced) {
                return true
            } else if (currentAppealState.name == appealStartState.name) {
                when (status) {
                    "CREATED" -> appealMachine.dispatchEvent(appealCreatedEvent)
                    "PENDING" -> appealMachine.dispatchEvent(appealPendingEvent)
                    "FINISHED" -> appealMachine.dispatchEvent(appealFinishedEvent)
                    "CANCELED" -> appealMachine.dispatchEvent(appealCanceledEvent)
                }
            } else if (currentAppealState.name == appealCreatedState.name) {
                when (status) {
                    "PENDING" -> appealMachine.dispatchEvent(appealCreatedToPendingEvent)
                    "FINISHED" -> appealMachine.dispatchEvent(appealCreatedToFinishedEvent)
                    "CANCELED" -> appealMachine.dispatchEvent(appealCreatedToCanceledEvent)
                }
            } else if (currentAppealState.name == appealPendingState.name) {
                when (status) {
                    "FINISHED" -> appealMachine.dispatchEvent(appealPendingToFinishedEvent)
                    "CANCELED" -> appealMachine.dispatchEvent(appealPendingToCanceledEvent)
                }
            } else if (currentAppealState.name == appealCanceledState.name) {
                // The transitions into CREATED and PENDING that are registered leave from
                // Appeal_START, so the machine is reset and started first. This runs before the
                // status check, so any other status arriving in CANCELED also resets the machine
                // without dispatching an event.
                appealMachine.reset()
                appealMachine.start()

                when (status) {
                    "CREATED" -> appealMachine.dispatchEvent(appealCreatedEvent)
                    "PENDING" -> appealMachine.dispatchEvent(appealPendingEvent)
                }
            }
        }
        return false
    }

    private fun registerOrderStates() {
        orderMachine.addState(orderStartState)
        orderMachine.addState(orderCreatedState)
        orderMachine.addState(orderConfirmedState)
        orderMachine.addState(orderPaidState)
        orderMachine.addState(orderFinishedState)
        orderMachine.addState(orderCanceledState)
    }

    private fun registerAppealStates() {
        appealMachine.addState(appealStartState)
        appealMachine.addState(appealCreatedState)
        appealMachine.addState(appealPendingState)
        appealMachine.addState(appealFinishedState)
        appealMachine.addState(appealCanceledState)
    }

    /**
     * Only forward steps are registered; FINISHED and CANCELED have no outgoing transitions,
     * matching the branches in handleOrderTransition.
     */
    private fun registerOrderTransitions() {
        orderMachine.addTransition(orderStartState, orderCreatedState, createEvent)
        orderMachine.addTransition(orderStartState, orderConfirmedState, confirmedEvent)
        orderMachine.addTransition(orderStartState, orderPaidState, paidEvent)
        orderMachine.addTransition(orderStartState, orderFinishedState, finishedEvent)
        orderMachine.addTransition(orderStartState, orderCanceledState, canceledEvent)

        orderMachine.addTransition(orderCreatedState, orderConfirmedState, createToConfirmEvent)
        orderMachine.addTransition(orderCreatedState, orderCanceledState, createToCanceledEvent)

        orderMachine.addTransition(orderConfirmedState, orderPaidState, confirmedToPaidEvent)
        orderMachine.addTransition(orderConfirmedState, orderCanceledState, confirmedToCanceledEvent)

        orderMachine.addTransition(orderPaidState, orderFinishedState, paidToFinishedEvent)
        orderMachine.addTransition(orderPaidState, orderCanceledState, paidToCanceledEvent)
    }

    /**
     * Appeal CANCELED has no outgoing transition; leaving it goes through the reset in
     * handleAppealTransition.
     */
    private fun registerAppealTransitions() {
        appealMachine.addTransition(appealStartState, appealCreatedState, appealCreatedEvent)
        appealMachine.addTransition(appealStartState, appealPendingState, appealPendingEvent)
        appealMachine.addTransition(appealStartState, appealFinishedState, appealFinishedEvent)
        appealMachine.addTransition(appealStartState, appealCanceledState, appealCanceledEvent)

        appealMachine.addTransition(appealCreatedState, appealPendingState, appealCreatedToPendingEvent)
        appealMachine.addTransition(appealCreatedState, appealCanceledState, appealCreatedToCanceledEvent)
        appealMachine.addTransition(appealCreatedState, appealFinishedState, appealCreatedToFinishedEvent)

        appealMachine.addTransition(appealPendingState, appealFinishedState, appealPendingToFinishedEvent)
        appealMachine.addTransition(appealPendingState, appealCanceledState, appealPendingToCanceledEvent)
    }

    private fun postOrderStatusOf(status: String) {
        postOrderStatus(status)
    }

    private fun postOrderStatus(status: String) {
        // Posted so the listener always runs on the main thread.
        AppExecutors.postToMain { deliverOrderStatus(status) }
    }

    private fun deliverOrderStatus(status: String) {
        // Nothing is delivered before the first detail arrives or after stopPolling clears the
        // listener.
        orderDetail?.let { listener?.onOrderEntered(status, it) }
    }

    private fun postAppealStatusOf(status: String) {
        postAppealStatus(status)
    }

    private fun postAppealStatus(status: String) {
        AppExecutors.postToMain { deliverAppealStatus(status) }
    }

    private fun deliverAppealStatus(status: String) {
        // Order states report through here, to onOrderExited.
        orderDetail?.let { listener?.onOrderExited(status, it) }
    }

    private fun setOrderState(state: State) {
        currentOrderState = state
    }

    private fun setAppealState(state: State) {
        currentAppealState = state
    }

    private fun setOrderDetail(detail: P2pOrderDetail?) {
        orderDetail = detail
    }

    companion object

    /**
     * Holds the state machine so that a successful payment can call updateState on the main
     * thread; PAID then triggers a detail refresh only if it differs from the current order state.
     */
    class PayOrderCallback(private val listener: ((Boolean, String?) -> Unit)?, private val context: P2pOrderStateMachine) : CommonObserver<HttpResult<Void>>() {
        override fun onSuccess(result: HttpResult<Void>) {
            AppExecutors.postToMain { notifySuccess(listener, context) }
        }

        override fun onFailure(error: ResponseError) {
            AppExecutors.postToMain { notifyFailure(listener, error) }
            Logger.logDebug("P2pOrderStateMachine", "P2p order pay fail : " + error.message)
        }

        private fun notifyFailure(listener: ((Boolean, String?) -> Unit)?, error: ResponseError) {
            listener?.invoke(false, error.message)
        }

        private fun notifySuccess(listener: ((Boolean, String?) -> Unit)?, context: P2pOrderStateMachine) {
            listener?.invoke(true, null)
            // Runs after the caller's callback, so the caller hears of success before any refresh
            // starts.
            context.updateState("PAID", null)
            EventBus.getDefault().post(P2pOrderEvents())
        }
    }

    /**
     * Does not touch either machine; the finished status reaches the machine through the next poll
     * and the refetch it triggers.
     */
    class ReleaseCoinCallback(private val listener: ((Boolean, String?) -> Unit)?) : CommonObserver<HttpResult<Void>>() {
        override fun onSuccess(result: HttpResult<Void>) {
            AppExecutors.postToMain { notifySuccess(listener) }
        }

        override fun onFailure(error: ResponseError) {
            AppExecutors.postToMain { notifyFailure(listener, error) }
            Logger.logDebug("P2pOrderStateMachine", "P2p Order release coin failed : " + error.message)
        }

        private fun notifyFailure(listener: ((Boolean, String?) -> Unit)?, error: ResponseError) {
            listener?.invoke(false, error.message)
        }

        private fun notifySuccess(listener: ((Boolean, String?) -> Unit)?) {
            listener?.invoke(true, null)
            EventBus.getDefault().post(P2pOrderEvents())
        }
    }
}
