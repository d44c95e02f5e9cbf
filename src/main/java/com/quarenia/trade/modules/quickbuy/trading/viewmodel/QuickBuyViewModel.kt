/*
 * Runs a quick-buy trading screen: one immutable UI state sits in a StateFlow, and four delegates
 * read and replace it through the shared getState and updateState callbacks, while separate
 * one-shot flows carry toasts, reset signals and pending text to the UI. When the currency
 * delegate reports a partner change, the active flow strategy is swapped and the strategy-derived
 * state fields are rebuilt. Login, logout and order-change bus events, plus events from the
 * coordinator's public flow, drive order loading, polling and resets. Registrations made in init
 * are undone only in onCleared.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.quickbuy.QuickBuyOrderChangedEvent
import com.quarenia.trade.model.quickbuy.trading.PartnerInfo
import com.quarenia.trade.model.quickbuy.trading.PaymentInfo
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.valnetia.ValnetiaFlowCoordinator
import com.quarenia.trade.modules.quickbuy.valnetia.ValnetiaFlowCoordinator.FlowEvent
import com.quarenia.trade.modules.quickbuy.valnetia.ValnetiaFlowCoordinator.FlowSource
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate.CurrencyDelegate
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate.OrderDelegate
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate.QuoteDelegate
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate.UserValidationDelegate
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.FlowStrategy
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.ValnetiaFlowStrategy
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.StrategyRegistry
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickBuyViewModel : ViewModel() {

    // State & Flows
    private val uiState = MutableStateFlow(QuickBuyUiState(loginState = UserSession.isDemoTradingEnabled()))
    /**
     * Read-only view handed out by getUiState; only updateState writes the underlying value.
     */
    private val uiStateFlow = uiState.asStateFlow()
    private fun getState(): QuickBuyUiState = uiState.value

    /**
     * With no replay or extra buffer, emit can suspend until a collector takes the value, and a
     * message sent while nothing collects is lost; emitToast therefore launches each emit in
     * viewModelScope instead of blocking the caller.
     */
    private val toasts = MutableSharedFlow<ResourceMessage>()
    private val toastFlow = toasts.asSharedFlow()

    /**
     * The single extra buffer slot lets tryEmit succeed from inside the coordinator collector
     * without suspending; if the slot is still full, tryEmit returns false and that signal is
     * dropped.
     */
    private val resetSignals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val resetFlow = resetSignals.asSharedFlow()

    private val pendingText = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val pendingTextFlow = pendingText.asSharedFlow()

    // Strategy
    private var strategy: FlowStrategy? = null

    // Delegates
    private val currency = CurrencyDelegate(::updateState, ::getState, viewModelScope, ::onPartnerChanged)
    private val quote = QuoteDelegate(::updateState, ::getState, viewModelScope, ::emitToast, { currency.getAllFiats() })
    private val order = OrderDelegate(::updateState, ::getState, viewModelScope, { strategy }, ::emitToast, { quote.refreshQuote() })
    private val userValidation = UserValidationDelegate(::updateState, ::getState, viewModelScope, ::emitToast)

    /**
     * Builds the next state from the current one and logs a field diff only when the result
     * differs by equals. The value is still assigned in every case, and StateFlow itself skips
     * emitting a value equal to the current one.
     */
    private fun updateState(transform: (QuickBuyUiState) -> QuickBuyUiState) {
        val current = uiState.value
        val updated = transform(current)
        if (updated != current) Logger.logDebug(TAG, "UiState changed:\n  ${updated.describeChanges(current)}")
        uiState.value = updated
    }

    private fun emitToast(message: ResourceMessage) {
        viewModelScope.launch { toasts.emit(message) }
    }

    // Init
    init {
        // The init block follows all property initializers, so every delegate exists before it is
        // used here.
        EventBus.getDefault().register(this)
        userValidation.observeKycStatus(this)
        loadInitialState()
        observeValnetiaEvents()
    }

    private fun observeValnetiaEvents() {
        viewModelScope.launch {
            // Collects for the whole view-model lifetime; only events whose source is TRADING
            // cause any action.
            ValnetiaFlowCoordinator.publicFlow.collect { event ->
                val paybidStrategy = strategy as? ValnetiaFlowStrategy

                when (event) {
                    is FlowEvent.WidgetClosed -> {
                        if (event.source == FlowSource.TRADING) {
                            // The order id goes to the UI only when present, but active orders are
                            // reloaded even when it is null.
                            event.orderId?.let { pendingText.tryEmit(it) }
                            order.loadActiveOrders()
                        }
                    }
                    is FlowEvent.Request2Fa -> {
                        // The signal fires only for the order of the current ValnetiaFlowStrategy.
                        // With any other strategy the current id is null, so only an event whose
                        // orderId is also null would match.
                        if (event.source == FlowSource.TRADING && event.orderId == paybidStrategy?.getCurrentOrderId()) {
                            resetSignals.tryEmit(Unit)
                        }
                    }
                    is FlowEvent.WithdrawalSuccess -> {
                        if (event.source == FlowSource.TRADING && event.orderId == paybidStrategy?.getCurrentOrderId()) {
                        }
                    }
                    is FlowEvent.FlowError -> {
                        if (event.source == FlowSource.TRADING) {
                            // Shown directly through ToastUtils rather than through the toasts
                            // flow.
                            ToastUtils.showDefault(event.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors init: bus and KYC unregistration, then polling, the debounce and the strategy are
     * stopped so nothing outlives the view model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        KycStatusManager.unregister(this)
        order.stopOrderPolling()
        quote.cancelAmountDebounce()
        strategy?.reset()
    }

    // Event Handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The login flag is set first so that later loginState checks in onOrderChanged and
        // onRetry see the new session.
        updateState { it.copy(loginState = true) }
        currency.loadPartners()
        order.loadActiveOrders()
        order.startOrderPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Orders and the login flag are cleared, but the strategy reference is kept and only
        // reset.
        updateState {
            it.copy(activeOrders = emptyList(), loginState = false)
        }
        order.stopOrderPolling()
        quote.cancelAmountDebounce()
        strategy?.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderChanged(event: QuickBuyOrderChangedEvent) {
        // Order-change events are ignored while logged out.
        if (uiState.value.loginState) order.loadActiveOrders()
    }

    // Public Strategy API
    fun getActiveOrderId(): String? = (strategy as? ValnetiaFlowStrategy)?.getCurrentOrderId()

    // Public API
    fun getUiState(): StateFlow<QuickBuyUiState> = uiStateFlow
    fun getToasts(): SharedFlow<ResourceMessage> = toastFlow
    fun getResetSignals(): SharedFlow<Unit> = resetFlow
    fun getPendingTextFlow(): SharedFlow<String> = pendingTextFlow

    fun loadInitialState() {
        // Partners load in every case, clearing amounts once loaded; KYC refresh, orders and
        // polling happen only when logged in.
        currency.loadPartners { quote.clearAmounts() }

        if (uiState.value.loginState) {
            KycStatusManager.refresh()
            order.loadActiveOrders()
            order.startOrderPolling()
        }
    }

    fun onRetry() {
        // Unlike loadInitialState, this shows loading, clears any validation error and does not
        // start polling.
        currency.loadPartners(showLoading = true) {
            updateState { it.copy(validationError = null) }
            quote.clearAmounts()
        }
        if (uiState.value.loginState) {
            KycStatusManager.refresh()
            order.loadActiveOrders()
        }
    }

    fun setSelectedIndex(index: Int) {
        // The selected index is zero-based and tradeType one-based: index 0 becomes tradeType 1.
        updateState { it.copy(tradeType = index + 1) }
        quote.refreshQuote()
        currency.loadPartners { quote.clearAmounts() }
    }

    private fun onPartnerChanged(partner: PartnerInfo?) {
        strategy?.reset()
        // The old strategy is reset before being replaced; a null partner makes the registry
        // lookup receive a null name.
        strategy = StrategyRegistry.getStrategy(partner?.name)
        updateState { current -> buildUiState(partner, current) }
    }

    fun onAmountChanged(input: String) = quote.onPayInput(input)
    fun onOrderFieldChanged(input: String?) {
        // Only stored; it triggers no quote or order request.
        order.transferCode = input
    }
    fun onQuoteInputChanged(input: String) = quote.onReceiveInput(input)

    fun onCurrencyChanged(currencyCode: String) {
        // A fiat change refreshes the quote, while asset and payment changes below refresh amounts
        // from the pay side.
        currency.selectFiat(currencyCode)
        quote.clearAmounts()
        quote.refreshQuote()
    }

    fun onAssetChanged(asset: String) {
        currency.selectAsset(asset)
        quote.clearAmounts()
        quote.refreshAmounts(pay = true)
    }

    fun onPaymentChanged(payment: PaymentInfo?) {
        currency.selectPayment(payment)
        quote.clearAmounts()
        quote.refreshAmounts(pay = true)
    }

    fun placeOrder(activity: QuickBuyActivity, sms: String?, totp: String?, password: String?, webauthn: String?, onSuccess: (String?) -> Unit) = order.handleWithdrawal(activity, sms, totp, password, webauthn, onSuccess)
    fun showOrderDialog(context: Context) = order.createOrder(context)
    /**
     * fetchCrypto is passed through as the pay flag.
     */
    fun requestQuote(fetchCrypto: Boolean = true) = quote.requestQuote(pay = fetchCrypto)

    private fun buildUiState(partner: PartnerInfo?, base: QuickBuyUiState): QuickBuyUiState {
        val methods = partner?.quoteMethods.orEmpty()
        // Matching ignores case, so quote methods ["BY_FIAT"] give hasFiat true and hasAsset
        // false; trade type one then requires validation before submit, and the other trade type
        // does not.
        val hasFiat = methods.any { it.equals("by_fiat", true) }
        val hasAsset = methods.any { it.equals("by_asset", true) }

        // A partner without declared quote methods supports both
        val isFiatValid = methods.isEmpty() || hasFiat
        val isAssetValid = methods.isEmpty() || hasAsset

        // With a null strategy, both strategy flags become false and the widget type falls back to
        // SWAPIX_PIX_VERIFICATION.
        val isTradeTypeOne = base.isTradeTypeOne

        return base.copy(
            requiresUserValidationBeforeSubmit = if (isTradeTypeOne) isFiatValid else isAssetValid,
            isKycReady = strategy?.isRetryable() ?: false,
            requiresPaymentMethodValidation = strategy?.isCancellable() ?: false,
            sellOrderFlow = strategy?.getWidgetType() ?: QuickBuyWidgetType.SWAPIX_PIX_VERIFICATION
        )
    }

    // User Validation API
    fun setValidationListener(listener: (Boolean) -> Unit) = userValidation.validateUserAndProceed(listener)
    fun setLoginCallback(callback: (Boolean) -> Unit) = userValidation.validateUser(callback)

    // DirectFiat Validation API
    fun startValidation(onValid: () -> Unit, onInvalid: (String) -> Unit) = userValidation.openAgreement(onValid) { onInvalid(it.orEmpty()) }
    fun verifyUser(country: String, onValid: () -> Unit, onInvalid: (String) -> Unit) = userValidation.validateOfframpBusiness(country, onValid) { onInvalid(it.orEmpty()) }
    fun resetValidation() = userValidation.syncDirectFiatState()

    companion object {
        // Tag for the state-change debug log.
        private const val TAG = "QuickBuyViewModel"
    }
}
