/*
 * Runs a quick-buy sell flow through the Valnetia widget and reports each outcome on one shared
 * event flow. start stores a Session, registers the widget callbacks once, and opens the widget.
 * When the widget says payment has started, the coordinator reports that to the server, closes the
 * widget without emitting WidgetClosed, and emits Request2Fa. The caller then passes the
 * second-factor result to submitSellOrderWithdrawal2, whose callback emits WithdrawalSuccess or
 * FlowError. pendingSession and suppressCloseEvent are mutable state shared by these callbacks,
 * and both widget callbacks do nothing until start has stored a session.
 */
package com.quarenia.trade.modules.quickbuy.valnetia

import android.app.Application
import android.content.Context
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventBusinessData
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventRequest
import com.quarenia.trade.model.quickbuy.order.OrderType
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalRequest
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalResponse
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.google.gson.Gson
import com.valnetia.mobilewidget.ValnetiaMobileWidget
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.api.ValnetiaThemes
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Valnetia 快速购买任务级调度。
 */
object ValnetiaFlowCoordinator {

    private const val TAG = "ValnetiaFlowCoordinator"

    /**
     * Copied into the Session and into every event, so the collector can tell which entry screen
     * started the flow.
     */
    enum class FlowSource {
        /** 交易主页入口。 */
        TRADING,

        /** 订单详情入口。 */
        ORDER
    }

    /** 流程事件。 */
    sealed class FlowEvent {

        /**
         * Emitted only when the session has both a non-empty orderId and a non-empty partnerName,
         * which is why these fields are non-null.
         */
        data class Request2Fa(
            val source: FlowSource,
            val orderId: String,
            val partnerName: String
        ) : FlowEvent()

        data class WithdrawalSuccess(
            val source: FlowSource,
            val orderId: String
        ) : FlowEvent()

        /**
         * Built only in the withdrawal failure callback, where orderId comes from the submit call
         * and message from the ResponseError.
         */
        data class FlowError(
            val source: FlowSource,
            val orderId: String?,
            val message: String
        ) : FlowEvent()

        /**
         * Emitted only for closes the code did not trigger itself, with orderId copied from the
         * session, so it may be null.
         */
        data class WidgetClosed(
            val source: FlowSource,
            val orderId: String?
        ) : FlowEvent()
    }

    /** 流程事件的发送端。 */
    private val eventFlow = MutableSharedFlow<FlowEvent>(extraBufferCapacity = 1)

    /** 对外暴露的只读事件 Flow，避免外部篡改。 */
    val publicFlow: SharedFlow<FlowEvent> = eventFlow.asSharedFlow()

    /** 当前 Valnetia 流程的上下文。 */
    data class Session(
        val source: FlowSource,
        val requestId: String,
        val oneTimeToken: String?,
        /** 用于上报 widget 事件。 */
        val orderId: String?,
        /** 用于拼上 Valnetia 接口路径。 */
        val partnerName: String?
    )

    /**
     * Each call to start replaces it, and the widget callbacks read it at the time they fire.
     */
    private var pendingSession: Session? = null

    /** 标记下一次 closeWidget 回调是代码主动触发（例如 onPaymentInitiated 调 closeWidget），不应再发 WidgetClosed 事件。 */
    private var suppressCloseEvent: Boolean = false

    /**
     * Keeps registerWidgetListeners from setting the widget's static listeners more than once for
     * this object.
     */
    private var listenersRegistered = false

    /**
     * Computed again on every read, so each start uses the current test-environment flag.
     */
    private val environment: ValnetiaEnvironment
        get() = if (DeviceUtils.isTestEnvironment) {
            ValnetiaEnvironment.SANDBOX
        } else {
            ValnetiaEnvironment.PROD
        }

    /**
     * 注册一次 close / paymentInitiated 监听器。
     */
    private fun registerWidgetListeners() {
        if (listenersRegistered) return
        listenersRegistered = true

        // The lambdas call the handlers instead of capturing a session, so each callback reads
        // whatever pendingSession holds when it fires.
        ValnetiaMobileWidget.setCloseWidgetListener { onCloseWidget() }
        ValnetiaMobileWidget.setPaymentInitiatedListener { onPaymentInitiated() }
    }

    private fun onCloseWidget() {
        // Consumes exactly one close callback. onPaymentInitiated sets the flag and this line
        // clears it, so a later close by the user emits WidgetClosed again.
        if (suppressCloseEvent) {
            suppressCloseEvent = false
            return
        }
        val session = pendingSession ?: return
        Logger.logDebug(TAG, "onCloseWidget")
        // tryEmit never suspends. With no collector the event is lost, and with one slow collector
        // only one extra event is buffered before tryEmit starts returning false.
        eventFlow.tryEmit(
            FlowEvent.WidgetClosed(
                source = session.source,
                orderId = session.orderId
            )
        )
    }

    private fun onPaymentInitiated() {
        val session = pendingSession ?: return
        Logger.logDebug(TAG, "onPaymentInitiated")
        // 收到清算开始回调后，上报 onPaymentInitiated 到服务端。
        reportPaymentInitiated(session)
        // 收到清算开始回调后，关闭 valnetia widget，并标记抑制本次 closeWidget 事件。
        suppressCloseEvent = true
        // The flag is set before this call, so a close callback delivered during closeWidget is
        // already suppressed and no WidgetClosed is emitted next to Request2Fa.
        ValnetiaMobileWidget.closeWidget()
        val orderId = session.orderId
        val partnerName = session.partnerName
        // If either value is empty, the widget is still closed but no event is emitted. For
        // example, an orderId of null leaves the collector with nothing.
        if (!orderId.isNullOrEmpty() && !partnerName.isNullOrEmpty()) {
            eventFlow.tryEmit(
                FlowEvent.Request2Fa(
                    source = session.source,
                    orderId = orderId,
                    partnerName = partnerName
                )
            )
        }
    }

    /**
     * 调用 startWidget 并注册本次流程上下文。
     * @param context 用于拿到 Application 上下文；函数内部会通过 [Context.getApplicationContext] 取出，避免持有 Activity 引用。
     * @param session 流程上下文：source / requestId / oneTimeToken / orderId / partnerName。
     */
    fun start(context: Context, session: Session) {
        // If the application context is not an Application, the function returns without storing
        // the session or starting the widget.
        val applicationContext = context.applicationContext as? Application ?: return
        // The session is stored before the listeners are registered and the widget starts, so
        // callbacks that fire during startup can see it.
        pendingSession = session
        registerWidgetListeners()
        // The theme is picked from the night-mode setting at the moment of launch.
        ValnetiaMobileWidget.startWidget(
            applicationContext,
            environment,
            session.requestId,
            session.oneTimeToken,
            false,
            if (NightModeUtils.isDarkMode()) ValnetiaThemes.DARK else ValnetiaThemes.LIGHT
        )
    }

    /**
     * 上报 onPaymentInitiated 事件。
     */
    private fun reportPaymentInitiated(session: Session) {
        val orderId = session.orderId
        val partnerName = session.partnerName
        // This is the same empty check that onPaymentInitiated uses before it emits Request2Fa, so
        // a session without these values is neither reported nor sent to 2FA.
        if (orderId.isNullOrEmpty() || partnerName.isNullOrEmpty()) {
            Logger.logWarn(TAG, "skip report widget event, orderId or partnerName is empty")
            return
        }
        // The type is always SELL, whatever the session's source.
        val request = DirectFiatWidgetEventRequest(
            orderId = orderId,
            businessData = DirectFiatWidgetEventBusinessData(EVENT_ON_PAYMENT_INITIATED),
            type = OrderType.SELL.value
        )
        // The call is not bound to any lifecycle and its result is only logged. Request2Fa is
        // emitted without waiting for this report.
        HttpRequestUtils.getApiService()
            .reportDirectFiatWidgetEvent(partnerName.lowercase(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportEventCallback(orderId = orderId))
    }

    /**
     * 提交卖出订单取款。
     * @param successAction 提交成功后回调；不传时无操作。
     * @param failureAction 提交失败时回调；不传时无操作。
     */
    fun submitSellOrderWithdrawal2(
        source: FlowSource,
        partnerName: String,
        orderId: String,
        smsCode: String?,
        totpCode: String?,
        requestId: String?,
        credentialJson: String?,
        lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>,
        successAction: () -> Unit = {},
        failureAction: (String) -> Unit = {}
    ) {
        // A null or empty code gives a null body, so that factor is left out of the request. For
        // example, smsCode "" gives smsCaptcha null.
        val smsCaptchaBody = if (StringMaskUtils.isNullOrEmpty(smsCode)) {
            null
        } else {
            SmsCaptchaBody(smsCode)
        }
        val totpCaptchaBody = if (StringMaskUtils.isNullOrEmpty(totpCode)) {
            null
        } else {
            TotpCaptchaBody(totpCode)
        }
        // 将序列化的凭证反序列化为 VerificationCredential，解析失败时忽略。
        val verificationCredential: VerificationCredential? = if (
            StringMaskUtils.isNullOrEmpty(credentialJson)
        ) {
            null
        } else {
            try {
                // A new Gson is made on each call. Malformed JSON gives a null credential, and the
                // request is still submitted without a WebAuthn captcha.
                Gson().fromJson(credentialJson, VerificationCredential::class.java)
            } catch (e: Exception) {
                null
            }
        }

        // withdrawPassword is always null here. The subscription below is bound to the activity's
        // DESTROY event, so a result that arrives after that is not passed on as success.
        val request = SellOrderWithdrawalRequest(
            orderId = orderId,
            withdrawPassword = null,
            smsCaptcha = smsCaptchaBody,
            totpCaptcha = totpCaptchaBody,
            webauthnCaptcha = verificationCredential
        )
        // The partner name is lowercased to form the path segment. For example, "Valnetia" becomes
        // "valnetia".
        HttpRequestUtils.getApiService()
            .submitSellOrderWithdrawal(partnerName.lowercase(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycle.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
            .subscribe(
                SubmitWithdrawalCallback(
                    source = source,
                    orderId = orderId,
                    successAction = successAction,
                    failureAction = failureAction
                )
            )
    }

    /**
     * Sent as the event name in the business data of the payment-initiated report.
     */
    private const val EVENT_ON_PAYMENT_INITIATED = "onPaymentInitiated"

    /** 上报 onPaymentInitiated 事件的回调。 */
    private class ReportEventCallback(
        private val orderId: String
    ) : CommonObserver<HttpResult<Void>>() {
        /**
         * A failed report is only logged. It emits no FlowEvent and does not stop the flow.
         */
        override fun onFailure(error: ResponseError) {
            Logger.logWarn(
                "ValnetiaFlowCoordinator",
                "reportDirectFiatWidgetEvent failed, orderId=$orderId, msg=${error.message}"
            )
        }

        override fun onSuccess(result: HttpResult<Void>) {
            Logger.logDebug(
                "ValnetiaFlowCoordinator",
                "reportDirectFiatWidgetEvent success, orderId=$orderId"
            )
        }
    }

    /** 提交卖出订单取款的回调。 */
    private class SubmitWithdrawalCallback(
        private val source: FlowSource,
        private val orderId: String,
        private val successAction: () -> Unit,
        private val failureAction: (String) -> Unit
    ) : CommonObserver<HttpResult<SellOrderWithdrawalResponse>>() {
        /**
         * Observers of the shared flow get FlowError first, and then failureAction gets the same
         * message.
         */
        override fun onFailure(error: ResponseError) {
            eventFlow.tryEmit(
                FlowEvent.FlowError(
                    source = source,
                    orderId = orderId,
                    message = error.message
                )
            )
            failureAction(error.message)
        }

        /**
         * WithdrawalSuccess goes out on the shared flow before the caller's successAction runs.
         */
        override fun onSuccess(result: HttpResult<SellOrderWithdrawalResponse>) {
            eventFlow.tryEmit(
                FlowEvent.WithdrawalSuccess(
                    source = source,
                    orderId = orderId
                )
            )
            successAction()
        }
    }
}
