package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.WidgetAccess
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.Failure
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.ResourceData
import com.valnetia.mobilewidget.core.ResourceError
import com.valnetia.mobilewidget.core.Success
import com.valnetia.mobilewidget.core.mapper.PaymentMethodMapper
import com.valnetia.mobilewidget.model.response.QuoteResponse
import com.valnetia.mobilewidget.usecase.BuildPaymentStatusLambda
import com.valnetia.mobilewidget.usecase.FeeUseCase
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase
import com.valnetia.mobilewidget.usecase.LoadCardsAction
import com.valnetia.mobilewidget.usecase.PaymentUseCase2
import com.valnetia.mobilewidget.usecase.PriceUseCase
import com.valnetia.mobilewidget.usecase.ReceiptUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Card payment method view model. All constructor dependencies are read from
 * WidgetAccess.requireWidget() at construction time, so the widget must be set up before this is
 * created.
 */
class CardMethodViewModel2 : PaymentMethodViewModel(
    feeUseCase = FeeUseCase(),
    mapperGateway = PaymentMethodMapper.INSTANCE,
    quoteRefresher = WidgetAccess.requireWidget().quoteRefresher(),
    emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore,
    userPrefs = WidgetAccess.requireWidget().repoProvider().userPreferences
) {

    val cardUseCase = GetDocumentsUseCase()
    val selectUseCase = PaymentUseCase2()
    val payoutUseCase = PriceUseCase()
    val fetchUseCase = ReceiptUseCase()

    init {
        WidgetAccess.requireWidget().repoProvider().cardsRepository.cards.filterNotNull()
    }

    val refreshEvents = MutableSharedFlow<Unit>()

    /**
     * Each refreshEvents emission restarts PaymentStateTransform, and transformLatest cancels the
     * run still in progress. shareIn with Lazily starts on the first subscriber and has no replay,
     * so values emitted earlier are not seen by later subscribers.
     */
    val paymentStateFlow = RefreshQuoteFlow(refreshEvents, this)
        .transformLatest(PaymentStateTransform(this))
        .shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Null is a valid event here, because resolveErrorState forwards a nullable error message.
     */
    val methodSelectionEvents = MutableSharedFlow<String?>()
    val selectedMethodState = methodSelectionEvents
        .transformLatest(MethodSelectionTransform(this))
        .shareIn(viewModelScope, SharingStarted.Lazily)

    val processingFlag = MutableStateFlow(false)

    /**
     * Combine emits only after every source has a value. The onStart seeds let the button flag be
     * computed before the payment and selection flows produce anything, and the flag reads false
     * until the first result.
     */
    val liveState: LiveData<Boolean> = combine(
        buttonEnabledLiveData.asFlow().onStart(ButtonStateStart()),
        PaymentStateFlagFlow(paymentStateFlow).onStart(PaymentStateStart()),
        SelectionFlagFlow(selectedMethodState).onStart(SelectionStateStart()),
        processingFlag,
        sheetStateFlow,
        ProgressCombineLambda()
    ).stateIn(viewModelScope, SharingStarted.Lazily, false).asLiveData()

    override fun getStateLiveData() = liveState

    /** ==========================
     *  üîπ Overrides for abstract methods
     *  ========================== */

    override suspend fun processAction() = cardUseCase.execute({ LoadCardsAction(cardUseCase).execute() })

    /**
     * Map API ‚Üí UI or normalize existing state
     */
    override fun mapOutcome(list: Outcome<*>, selected: Boolean): Outcome<*> = when (list) {
        is Success -> {
            // Throws ClassCastException if a Success does not carry a List.
            val documents = list.data as List<*>
            Success(
                mapperGateway.mapMethods(documents, selected)
            )
        }

        is Failure -> list
    }

    /****** üîπ Helpers ***************************************************************************/
    suspend fun fetchPayoutStatus() = fetchUseCase.execute(BuildPaymentStatusLambda(fetchUseCase, null)).getOrNull()

    /**
     * processingFlag stays true while waiting for the first quote, which drives liveState.
     */
    suspend fun processCard(): QuoteResponse {
        processingFlag.value = true
        val quote = QuoteResultFlow(quoteFlow).first()

        processingFlag.value = false
        return quote
    }

    /**
     * Sends the message as a selection event and waits for the first resulting selection.
     * ResourceError maps to GeneralErrorState, data false maps to NotSupportedState, and data true
     * or any other result clears the state to null.
     */
    suspend fun resolveErrorState(errorMessage: String?): SelectableState? {
        methodSelectionEvents.emit(errorMessage)

        val selection = SelectionResultFlow(selectedMethodState).first()
        val newError = when (selection) {
            is ResourceError -> GeneralErrorState()
            is ResourceData -> NotSupportedState().takeUnless { selection.data as Boolean }
            else -> null
        }

        uiStateFlow.value = newError
        return newError
    }
}
