package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.repository.SettingsRepository
import com.valnetia.mobilewidget.model.response.Card
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase
import com.valnetia.mobilewidget.usecase.GetGPayPublicKeyUseCase
import com.valnetia.mobilewidget.usecase.LoadCardsAction
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The card method view model's pipelines, built in its scope from its channels and flows; the
 * Java view model assigns its fields from these.
 */
object CardMethodFlows {

    /** Each payment event loads the cards and maps them for the user's verification state. */
    @JvmStatic
    fun loadedMethods(viewModel: PaymentMethodViewModel, settings: SettingsRepository): SharedFlow<UiState> =
        viewModel.paymentEvents
            .transformLatest { UserVerifiedFlowMapper(settings, viewModel).invoke(this) }
            .shareIn(viewModel.viewModelScope, SharingStarted.Eagerly, 1)

    /** Each send on sheetChannel reloads the card list; loading first, then the result. */
    @JvmStatic
    fun sheet(viewModel: PaymentMethodViewModel): SharedFlow<UiState> =
        viewModel.sheetChannel.receiveAsFlow()
            .transformLatest { CardMethodLoadFlow(viewModel).invoke(this) }
            .shareIn(viewModel.viewModelScope, SharingStarted.Lazily, 0)

    /** Each send on modeChannel resolves where the payment stands now. */
    @JvmStatic
    fun mode(viewModel: PaymentMethodViewModel, availability: PaymentAvailabilityUseCase): SharedFlow<UiState> =
        viewModel.modeChannel.receiveAsFlow()
            .transformLatest { UseCaseResultFlow(availability).invoke(this) }
            .shareIn(viewModel.viewModelScope, SharingStarted.Lazily, 0)

    /** Loads the saved cards; for the Java view models, which pass their continuation. */
    @JvmStatic
    suspend fun loadCards(useCase: GetDocumentsUseCase): Outcome<List<Card>> =
        useCase.execute { LoadCardsAction(useCase).execute() }

    /**
     * The card screen's busy flag: true while a card is selected for paying, the list or the
     * Google Pay data loads, or the payment step is resolved. Each source counts as false until it
     * emits.
     */
    @JvmStatic
    fun busyState(viewModel: PaymentMethodViewModel, cardsLoading: LiveData<Boolean>): LiveData<Boolean> =
        combine(
            viewModel.buttonEnabledLiveData.asFlow().onStart { emit(false) },
            cardsLoading.asFlow().onStart { emit(false) },
            viewModel.sheetStateFlow,
            viewModel.modeState
        ) { button, cards, sheet, mode -> button == true || cards == true || sheet == true || mode == true }
            .asLiveData()

    /** Fetches the Google Pay public key when Google Pay is configured. */
    @JvmStatic
    fun launchGPayKey(viewModel: PaymentMethodViewModel, useCase: GetGPayPublicKeyUseCase) {
        if (ValnetiaSdk.gpayConfig == null) return
        viewModel.viewModelScope.launch {
            viewModel.tokensDataFlow.value = useCase.fetchPublicKey()
        }
    }

    /** Asks for the card list to be loaded again; a request already waiting covers this one. */
    @JvmStatic
    fun reloadCards(viewModel: PaymentMethodViewModel) {
        viewModel.sheetChannel.trySend(Unit)
    }

    /** True while [states] is loading. */
    @JvmStatic
    fun loadingOf(viewModel: PaymentMethodViewModel, states: Flow<UiState>): StateFlow<Boolean> =
        states.map { it is LoadingUiState }.stateIn(viewModel.viewModelScope, SharingStarted.Lazily, false)

    /**
     * Publishes each loaded card list as the screen's rows and the loading flag, and removes each
     * card the user confirmed for removal.
     */
    @JvmStatic
    fun launchCollectors(viewModel: PaymentMethodViewModel, results: Flow<UiState>) {
        viewModel.viewModelScope.launch {
            results.collect { state ->
                viewModel.loadingLiveData.value = state is LoadingUiState
                if (state is UiStateSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.methodsState.value = (state.data as? List<MethodOption>).orEmpty()
                }
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.cardToDelete.filterNotNull().collect { cardId ->
                RemoveCardLambda(viewModel).invoke(FlowCollector { viewModel.loadingLiveData.value = it is LoadingUiState }, cardId)
                viewModel.cardToDelete.value = null
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.selectedMethodLiveData.asFlow().collect {
                viewModel.activeOptionId = viewModel.selectedCardInfo?.methodId
            }
        }
    }
}
