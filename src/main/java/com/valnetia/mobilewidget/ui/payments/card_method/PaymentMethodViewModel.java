package com.valnetia.mobilewidget.ui.payments.card_method;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.google.android.gms.wallet.PaymentData;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.mapper.PaymentMethodMapper;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.FeeUseCase;
import com.valnetia.mobilewidget.usecase.GetNetworksUseCase;
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Base view model for card method screens. Every stream is built in the constructor from the email
 * flow, channels and state flows. Subclasses supply the state LiveData, selection handling and
 * action processing.
 */
public abstract class PaymentMethodViewModel extends androidx.lifecycle.ViewModel {
    public final kotlinx.coroutines.flow.StateFlow cardInfoFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow<PaymentErrorState> cardFormState;
    public final kotlinx.coroutines.flow.MutableStateFlow errorState;
    public final kotlinx.coroutines.flow.StateFlow modeState;
    public final kotlinx.coroutines.channels.Channel modeChannel;
    public final kotlinx.coroutines.flow.SharedFlow modeFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow<java.util.List<MethodOption>> methodsState;
    public final LiveData buttonEnabledLiveData;
    public final androidx.lifecycle.MutableLiveData loadingLiveData;
    public final kotlinx.coroutines.channels.Channel retryChannel;
    public final LiveData resultLiveData;
    public final kotlinx.coroutines.flow.StateFlow sheetTitleFlow;
    public final LiveData visibleLiveData;
    public final kotlinx.coroutines.flow.StateFlow walletState;
    public final GetNetworksUseCase selectionUseCase;
    public final kotlinx.coroutines.channels.Channel sheetChannel;
    public final LiveData quoteLiveData;
    public final kotlinx.coroutines.channels.Channel eventChannel;
    public final PaymentMethodMapper cardMapper;
    public final kotlinx.coroutines.flow.SharedFlow quoteState;
    public final kotlinx.coroutines.flow.StateFlow sheetStateFlow;
    public final kotlinx.coroutines.channels.Channel submitChannel;
    public final LiveData errorLiveData;
    public final androidx.lifecycle.MutableLiveData selectedMethodInput;
    public final kotlinx.coroutines.flow.MutableSharedFlow paymentEvents;

    public final kotlinx.coroutines.flow.SharedFlow sheetFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow uiStateFlow;
    public final LiveData methodsLiveData;
    public final FeeUseCase paymentUseCase;
    public final LiveData selectedMethodLiveData;
    public final Flow validationFlow;

    /** The Google Pay public key, once fetched; the Google Pay row tokenizes with it. */
    public final kotlinx.coroutines.flow.MutableStateFlow<String> tokensDataFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    /** One-off requests of the list, such as adding a new card. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<CardEventState> cardEventsFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /** The id of the row last selected. */
    public String activeOptionId;
    /** The id of the card the user confirmed for removal. */
    public final kotlinx.coroutines.flow.MutableStateFlow<String> cardToDelete = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public abstract LiveData getStateLiveData();

    /** The list rows: Google Pay, the saved cards and the new-card entry. */
    public kotlinx.coroutines.flow.StateFlow<java.util.List<MethodOption>> getBindingTypeState() {
        return this.methodsState;
    }

    /** The rows again after their data (such as the Google Pay key) changed. */
    public Flow<java.util.List<MethodOption>> getUpdatedTokensFlow() {
        return this.methodsState;
    }

    /** The inline payment error state shown above the list. */
    public Flow<PaymentErrorState> getPaymentsFlow() {
        return this.cardFormState;
    }

    /** The loading flag the host shows while a card action runs. */
    public Flow<Boolean> getLoadingFlow() {
        return FlowLiveDataConversions.asFlow(this.loadingLiveData);
    }

    /** The row the user selected, or null before any selection. */
    public MethodOption getSelectedCardInfo() {
        return (MethodOption) this.selectedMethodInput.getValue();
    }

    /** Each selection of a row, for the adapter to mark it. */
    public Flow<MethodOption> getSelectablePaymentMethodsFlow() {
        return FlowLiveDataConversions.asFlow(this.selectedMethodInput);
    }

    /** The host has shown this screen: its card list is loaded. */
    public void handleFirstPageLoaded(Object step) {
        CardMethodFlows.reloadCards(this);
    }

    /** The user went on with the alternative payment: on to the payment summary. */
    public void onAlternativePaymentConfirmed() {
        this.uiStateFlow.setValue(PaymentFlowState.Payment.INSTANCE);
    }

    /** Google Pay returned the user's payment data. */
    public void onPaymentDataReceived(PaymentData paymentData) {
        setPaymentData(paymentData);
    }

    public void setPaymentData(PaymentData paymentData) {
        onPaymentData(paymentData);
    }

    public static final boolean isFailureEvent(UiState uiState) {
        return uiState instanceof LoadingUiState;
    }

    public static final boolean isSuccessEvent(UiState uiState) {
        return uiState instanceof LoadingUiState;
    }

    /**
     * Does nothing by default; subclasses that take wallet PaymentData override it.
     */
    public void onPaymentData(PaymentData paymentData) {
    }

    /**
     * Mask 127 sets all five default bits, so none of these nulls is kept.
     */
    public PaymentMethodViewModel() {
        this(null, null, null, null, null, 127);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default dependency.
    public PaymentMethodViewModel(FeeUseCase feeUseCase, PaymentMethodMapper paymentMethodMapper, TimerViewModel timerViewModel, EmailStateStore emailStateStore, SettingsRepository settingsRepository2, int defaultsMask) {
        // Bits: 1 fee use case, 2 mapper, 4 timer, 8 email store, 0x10 settings repository. For
        // example, mask 0x18 keeps the first three arguments and takes the email store and
        // settings from WidgetAccess. The networks and availability use cases are always new
        // instances.
        this((defaultsMask & 1) != 0 ? new FeeUseCase() : feeUseCase,
                (defaultsMask & 2) != 0 ? PaymentMethodMapper.INSTANCE : paymentMethodMapper,
                (defaultsMask & 4) != 0 ? WidgetAccess.getInstance().quoteRefresher() : timerViewModel,
                (defaultsMask & 8) != 0 ? WidgetAccess.getInstance().repoProvider().emailStateStore : emailStateStore,
                (defaultsMask & 0x10) != 0 ? WidgetAccess.getInstance().repoProvider().userPreferences : settingsRepository2,
                new GetNetworksUseCase(), new PaymentAvailabilityUseCase());
    }

    /**
     * Field order matters. Each final field is read by lines after it, so a derived stream must be
     * assigned after its source or it captures null. The coroutines are launched last for the same
     * reason.
     */
    public PaymentMethodViewModel(FeeUseCase feeUseCase, PaymentMethodMapper paymentMethodMapper, TimerViewModel timerViewModel, EmailStateStore emailStateStore, SettingsRepository settingsRepository2, GetNetworksUseCase getNetworksUseCase, PaymentAvailabilityUseCase paymentAvailabilityUseCase) {
        new WalletStatusDelegate(timerViewModel);
        this.paymentUseCase = feeUseCase;
        this.cardMapper = paymentMethodMapper;
        this.selectionUseCase = getNetworksUseCase;
        // emailStateStore must be non-null; its email flow feeds quoteState, walletState and
        // cardInfoFlow.
        kotlinx.coroutines.flow.MutableStateFlow emailFlow = emailStateStore.email;
        kotlinx.coroutines.CoroutineScope vmScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted.Companion startStrategies = kotlinx.coroutines.flow.SharingStarted.Companion;
        this.quoteState = kotlinx.coroutines.flow.FlowKt.shareIn(emailFlow, vmScope, startStrategies.getEagerly(), 1);
        Boolean initialFlag = Boolean.FALSE;
        this.loadingLiveData = new androidx.lifecycle.MutableLiveData<>(initialFlag);
        // Starts null; holds the screen's next step (a PaymentFlowState) or its error state.
        this.uiStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.walletState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email), vmScope, startStrategies.getLazily(), null);
        this.eventChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.cardInfoFlow = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email), vmScope, startStrategies.getEagerly(), null);
        this.quoteLiveData = FlowLiveDataConversions.asLiveData(this.quoteState);
        // validationFlow reads this right after, so it must be assigned first.
        this.cardFormState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PaymentErrorState());
        // A state flow already skips repeated values.
        this.validationFlow = this.cardFormState;
        // resultLiveData and then visibleLiveData are derived from paymentEvents, in that order.
        this.paymentEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        kotlinx.coroutines.flow.SharedFlow loadedMethods = CardMethodFlows.loadedMethods(this, settingsRepository2);
        this.resultLiveData = FlowLiveDataConversions.asLiveData(loadedMethods);
        this.visibleLiveData = androidx.lifecycle.Transformations.map(this.resultLiveData, PaymentMethodViewModel::isFailureEvent);
        // Receives the throwable of each failed submit.
        this.submitChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.selectedMethodInput = new androidx.lifecycle.MutableLiveData<>();
        this.selectedMethodLiveData = this.selectedMethodInput;
        this.buttonEnabledLiveData = androidx.lifecycle.Transformations.map(this.selectedMethodLiveData, PaymentMethodViewModel::isSelected);
        // Receives a signal each time the selection changes.
        this.retryChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.sheetChannel = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // sheetStateFlow and sheetTitleFlow both read sheetFlow, so it is built first from
        // sheetChannel.
        this.sheetFlow = CardMethodFlows.sheet(this);
        this.sheetStateFlow = CardMethodFlows.loadingOf(this, this.sheetFlow);
        this.sheetTitleFlow = this.sheetStateFlow;
        this.modeChannel = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // modeFlow is built from modeChannel with the availability use case. modeState reads it,
        // hence this order.
        this.modeFlow = CardMethodFlows.mode(this, paymentAvailabilityUseCase);
        this.modeState = CardMethodFlows.loadingOf(this, this.modeFlow);
        this.errorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        // Replaced with each loaded list of rows.
        this.methodsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.errorLiveData = FlowLiveDataConversions.asLiveData(this.errorState);
        this.methodsLiveData = FlowLiveDataConversions.asLiveData(this.methodsState);
        // Launched only after every field above is assigned, since each block reads this view
        // model.
        CardMethodFlows.launchCollectors(this, loadedMethods);
    }

    public static final boolean isSelected(Object selection) {
        return selection != null;
    }

    public abstract Outcome applySelection(Outcome state, boolean selected);

    /**
     * Loads the screen's methods; a suspend function seen from Java, so it takes the caller's
     * continuation. Kotlin callers use loadMethods().
     */
    public abstract Object processAction(kotlin.coroutines.Continuation<Object> continuation);

    public kotlinx.coroutines.channels.Channel getEventChannel() {
        return this.eventChannel;
    }
}
