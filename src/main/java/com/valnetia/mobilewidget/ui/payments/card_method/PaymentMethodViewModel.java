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
import com.valnetia.mobilewidget.repository.SettingsRepository2;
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
    public final kotlinx.coroutines.flow.MutableStateFlow cardFormState;
    public final kotlinx.coroutines.flow.MutableStateFlow errorState;
    public final kotlinx.coroutines.flow.StateFlow modeState;
    public final kotlinx.coroutines.channels.Channel modeChannel;
    public final kotlinx.coroutines.flow.SharedFlow modeFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow methodsState;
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
    public final QuoteStateHolder quoteStateHolder;
    public final FeeUseCase paymentUseCase;
    public final LiveData selectedMethodLiveData;
    public final Flow validationFlow;

    public abstract LiveData getStateLiveData();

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
    public PaymentMethodViewModel(FeeUseCase feeUseCase, PaymentMethodMapper paymentMethodMapper, TimerViewModel timerViewModel, EmailStateStore emailStateStore, SettingsRepository2 settingsRepository2, int defaultsMask) {
        // Bits: 1 fee use case, 2 mapper, 4 timer, 8 email store, 0x10 settings repository. For
        // example, mask 0x18 keeps the first three arguments and takes the email store and
        // settings from WidgetAccess. The networks and availability use cases are always new
        // instances.
        this((defaultsMask & 1) != 0 ? new FeeUseCase() : feeUseCase,
                (defaultsMask & 2) != 0 ? PaymentMethodMapper.INSTANCE : paymentMethodMapper,
                (defaultsMask & 4) != 0 ? WidgetAccess.getInstance().quoteRefresher() : timerViewModel,
                (defaultsMask & 8) != 0 ? WidgetAccess.getInstance().repoProvider().emailStateStore : emailStateStore,
                (defaultsMask & 0x10) != 0 ? WidgetAccess.getInstance().repoProvider().settingsRepository : settingsRepository2,
                new GetNetworksUseCase(), new PaymentAvailabilityUseCase());
    }

    /**
     * Field order matters. Each final field is read by lines after it, so a derived stream must be
     * assigned after its source or it captures null. The coroutines are launched last for the same
     * reason.
     */
    public PaymentMethodViewModel(FeeUseCase feeUseCase, PaymentMethodMapper paymentMethodMapper, TimerViewModel timerViewModel, EmailStateStore emailStateStore, SettingsRepository2 settingsRepository2, GetNetworksUseCase getNetworksUseCase, PaymentAvailabilityUseCase paymentAvailabilityUseCase) {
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
        this.quoteStateHolder = new QuoteStateHolder(this.quoteState);
        Boolean initialFlag;
        // The same Boolean.FALSE is reused as the starting value of sheetStateFlow, sheetTitleFlow
        // and modeState.
        this.loadingLiveData = new androidx.lifecycle.MutableLiveData<>(initialFlag = Boolean.FALSE);
        // Starts null. UiStateCollector fills it with a PaymentErrorState, and
        // FragmentEventCollector sets it back to null after a success.
        this.uiStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.walletState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email), this.uiStateFlow, new WalletStateCombiner(null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getLazily(), null);
        new androidx.lifecycle.MutableLiveData<>(initialFlag);
        this.eventChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        Flow cardState = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email);
        this.cardInfoFlow = kotlinx.coroutines.flow.FlowKt.stateIn(new CardInfoMappedFlow(cardState), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getEagerly(), "");
        this.quoteLiveData = FlowLiveDataConversions.asLiveData(new QuoteMappedFlow(this.quoteState));
        // validationFlow reads this right after, so it must be assigned first.
        this.cardFormState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PaymentErrorState());
        this.validationFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(new QuoteValidationFlow(this.quoteState), new NullEmitLambda(null)), this.cardFormState, new CombineStateLambda(null)));
        // resultLiveData and then visibleLiveData are derived from paymentEvents, in that order.
        this.paymentEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.resultLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(this.paymentEvents, new UserVerifiedFlowMapper(settingsRepository2, this, null)));
        this.visibleLiveData = androidx.lifecycle.Transformations.map(this.resultLiveData, PaymentMethodViewModel::isFailureEvent);
        // Receives the throwable of each error handled by PaymentEventCollector.
        this.submitChannel = kotlinx.coroutines.channels.ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.selectedMethodInput = new androidx.lifecycle.MutableLiveData<>();
        this.selectedMethodLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(FlowLiveDataConversions.asFlow(this.selectedMethodInput), new RemoveCardLambda(this, null)));
        this.buttonEnabledLiveData = androidx.lifecycle.Transformations.map(this.selectedMethodLiveData, PaymentMethodViewModel::isSuccessEvent);
        // Receives the throwable of each error handled by RetryChannelCollector.
        this.retryChannel = kotlinx.coroutines.channels.ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.sheetChannel = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // sheetStateFlow and sheetTitleFlow both read sheetFlow, so it is built first from
        // sheetChannel.
        this.sheetFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.sheetChannel),
                new CardMethodLoadFlow(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getLazily(), 0);
        this.sheetStateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(new ItemsFlow(this.sheetFlow), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getLazily(), initialFlag);
        this.sheetTitleFlow = kotlinx.coroutines.flow.FlowKt.stateIn(new DataFlow(this.sheetFlow), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getEagerly(), initialFlag);
        this.modeChannel = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // modeFlow is built from modeChannel with the availability use case. modeState reads it,
        // hence this order.
        this.modeFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.modeChannel), new UseCaseResultFlow(paymentAvailabilityUseCase, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getLazily(), 0);
        this.modeState = kotlinx.coroutines.flow.FlowKt.stateIn(new ResultFlow(this.modeFlow), androidx.lifecycle.ViewModelKt.getViewModelScope(this), startStrategies.getLazily(), initialFlag);
        this.errorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        // PaymentEventCollector replaces this value with each successful result.
        this.methodsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(CollectionsKt.l());
        this.errorLiveData = FlowLiveDataConversions.asLiveData(new StateFlowCollector(this.errorState));
        Flow methodsFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(this.methodsState, new MethodsLiveDataLambda(this, null));
        this.methodsLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new MethodsMappedFlow(methodsFlow)));
        // Launched only after every field above is assigned, since each block receives this view
        // model.
        kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new VerifyListComposables(this, null), 3, null);
        kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CardStateCollector(this, null), 3, null);
        kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CardFlagCollector(this, null), 3, null);
        kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CardCombineLauncher(this, null), 3, null);
        kotlinx.coroutines.f.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new CardLoadingLauncher(this, null), 3, null);
    }

    public abstract Outcome applySelection(Outcome state, boolean selected);

    public abstract Object processAction(UserVerifiedFlowMapper continuation);

    public kotlinx.coroutines.channels.Channel getEventChannel() {
        return this.eventChannel;
    }
}
