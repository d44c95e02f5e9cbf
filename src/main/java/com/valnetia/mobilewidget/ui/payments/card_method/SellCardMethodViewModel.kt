package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.mapper.PaymentMethodMapper
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.usecase.BuildPaymentStatusLambda
import com.valnetia.mobilewidget.usecase.FeeUseCase
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase
import com.valnetia.mobilewidget.usecase.GetNetworksUseCase
import com.valnetia.mobilewidget.usecase.LoadCardsAction
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import com.valnetia.mobilewidget.usecase.UpdateSellTransactionUseCase
import com.valnetia.mobilewidget.usecase.PriceUseCase
import com.valnetia.mobilewidget.usecase.ReceiptUseCase
import com.valnetia.mobilewidget.usecase.SetPayoutDetailsCardAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Card payment method view model of the sell flow, where the payout card is chosen. All
 * constructor dependencies are read from WidgetAccess.requireWidget() at construction time, so the
 * widget must be set up before this is created.
 */
class SellCardMethodViewModel : PaymentMethodViewModel(
    FeeUseCase(),
    PaymentMethodMapper.INSTANCE,
    WidgetAccess.requireWidget().quoteRefresher(),
    WidgetAccess.requireWidget().repoProvider().emailStateStore,
    WidgetAccess.requireWidget().repoProvider().userPreferences,
    GetNetworksUseCase(),
    PaymentAvailabilityUseCase()
) {

    val cardUseCase = GetDocumentsUseCase()
    val selectUseCase = UpdateSellTransactionUseCase()
    val payoutUseCase = PriceUseCase()
    val fetchUseCase = ReceiptUseCase()

    val refreshEvents = MutableSharedFlow<Unit>()

    /**
     * Each payment event (the screen opening) or refresh shows loading, upon which the screen reads
     * the transaction's status. shareIn with Lazily starts on the first subscriber and has no
     * replay, so values emitted earlier are not seen by later subscribers.
     */
    val paymentStateFlow = merge(paymentEvents.map { }, refreshEvents)
        .map<Unit, UiState?> { LoadingUiState.instance }
        .shareIn(viewModelScope, SharingStarted.Lazily)

    val processingFlag = MutableStateFlow(false)

    /**
     * The button is enabled once a card is selected, and not while the screen processes or the
     * card list loads.
     */
    val liveState: LiveData<Boolean> = combine(
        buttonEnabledLiveData.asFlow().onStart { emit(false) },
        processingFlag,
        sheetStateFlow
    ) { selected, processing, loading -> selected == true && !processing && loading != true }
        .stateIn(viewModelScope, SharingStarted.Lazily, false).asLiveData()

    override fun getStateLiveData() = liveState

    /** ==========================
     *  Overrides for abstract methods
     *  ========================== */

    /** Loads the saved cards. */
    override suspend fun processAction(): Any? = cardUseCase.execute { LoadCardsAction(cardUseCase).execute() }

    /**
     * Map API -> UI or normalize existing state
     */
    override fun applySelection(state: Outcome<*>, selected: Boolean): Outcome<*> = when (state) {
        is SuccessResult<*> -> {
            // Throws ClassCastException if a success does not carry a List.
            val documents = state.value as List<*>
            SuccessResult(
                PaymentMethodMapper.mapToItems(cardMapper, documents, selected)
            )
        }

        else -> state
    }

    /****** Helpers ***************************************************************************/

    /** Where the flow goes once the payout succeeded: the partner's own screen or the end. */
    suspend fun resolveDestination(): SuccessResult<PaymentResult> =
        SuccessResult(BuildPaymentStatusLambda(fetchUseCase, null).invoke() as PaymentResult)

    /**
     * processingFlag stays true while waiting for the transaction, which drives liveState. An
     * unknown status gives null.
     */
    suspend fun processCard(): TransactionStatus? {
        processingFlag.value = true
        val transaction = try {
            WidgetAccess.requireWidget().repoProvider().emailStateStore.email.filterNotNull().first()
        } finally {
            processingFlag.value = false
        }
        return TransactionStatus.values().firstOrNull { it.name.equals(transaction.status, ignoreCase = true) }
    }

    /**
     * Sets the chosen card as the transaction's payout card. Success returns to the host; a
     * failure shows its error with a retry.
     */
    suspend fun continueWithPayoutCard(cardId: String) {
        loadingLiveData.value = true
        val result = selectUseCase.execute { SetPayoutDetailsCardAction(selectUseCase, cardId).execute() }
        loadingLiveData.value = false
        uiStateFlow.value = when (result) {
            is ErrorResult<*> -> PaymentFlowState.PayoutError(result.throwable)
            else -> PaymentFlowState.Payout
        }
    }
}
