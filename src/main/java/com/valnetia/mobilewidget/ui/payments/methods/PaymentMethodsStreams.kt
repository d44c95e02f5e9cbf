package com.valnetia.mobilewidget.ui.payments.methods

import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.usecase.PaymentMethodsLoadLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The payment methods screen's streams, built for [PaymentMethodsViewModel] in its scope: the
 * request's flow (buy or sell) and id, the method in force, and the list state that each refresh
 * request reloads.
 */
class PaymentMethodsStreams(
    private val viewModel: PaymentMethodsViewModel,
    sessionStateHolder: SessionStateHolder,
    entries: EntryStateStore,
    refreshChannel: Channel<Unit>,
) {
    private val scope = viewModel.viewModelScope

    /** True for a sell (payout) request, false for a buy, and false until the request is loaded. */
    val isPayoutFlow: StateFlow<Boolean> = sessionStateHolder.request
        .map { it.isSellCrypto() }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** The id of the request the widget was opened for; empty until it is loaded. */
    val flowId: StateFlow<String> = sessionStateHolder.request
        .map { it.requestId }
        .stateIn(scope, SharingStarted.Eagerly, "")

    /** The method in force: the one the user picked, else the request's default. */
    val selectedMethod: StateFlow<PaymentMethod2?> = entries.paymentMethodState
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Loads the methods once at start and again on every refresh request; a reload keeps the
     * previous rows on screen while it runs, and a failure keeps them with the error set.
     */
    val state: StateFlow<PaymentMethodsState> = run {
        val last = MutableStateFlow(PaymentMethodsState(loading = true))
        refreshChannel.receiveAsFlow()
            .onStart { emit(Unit) }
            .transformLatest {
                emit(last.value.copy(loading = true, error = null))
                val useCase = viewModel.loadPaymentMethodsUseCase
                val next = when (val outcome = useCase.execute(PaymentMethodsLoadLambda(useCase))) {
                    is SuccessResult -> MethodItemsMapLambda(viewModel).invoke(outcome.value, null, null)
                    is ErrorResult -> last.value.copy(loading = false, error = outcome.throwable)
                    else -> last.value.copy(loading = false)
                }
                last.value = next
                emit(next)
            }
            .stateIn(scope, SharingStarted.Eagerly, last.value)
    }
}
