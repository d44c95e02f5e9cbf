/*
 * View model for the card payment-method screen. processAction loads cards through
 * CardMethodFlows.loadCards, and applySelection turns a successful result into list items,
 * optionally led by a GooglePayState. PaymentData pushed through setPaymentData drives
 * cardsLiveData, which fetches payment methods for the newest value; a loading flag derived from
 * it feeds the combined UI state. A conflated event channel carries one-off UiState events, and
 * state follows the email store's flow.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.wallet.PaymentData;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.Outcome;
import com.valnetia.mobilewidget.core.SuccessResult;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.mapper.PaymentMethodMapper;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.FeeUseCase;
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase;
import com.valnetia.mobilewidget.usecase.GetGPayPublicKeyUseCase;
import com.valnetia.mobilewidget.usecase.GetNetworksUseCase;
import com.valnetia.mobilewidget.usecase.GetPaymentMethodsUseCase;
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class CardMethodViewModel extends PaymentMethodViewModel {
    /**
     * Passed to CardMethodFlows.loadCards on every processAction call.
     */
    public final GetDocumentsUseCase cardUseCase;
    /**
     * When true, applySelection puts a GooglePayState first in a successful list; it starts false
     * and nothing in this class changes it.
     */
    public final MutableStateFlow showAllFlag;
    /**
     * Writable source behind selectedCard; starts as null.
     */
    public final MutableStateFlow selectedCardState;
    /**
     * Payment methods fetched for the latest PaymentData, as UiState values that isLoading
     * inspects.
     */
    public final LiveData cardsLiveData;
    /**
     * Each PaymentData set here restarts the fetch behind cardsLiveData.
     */
    public final MutableLiveData paymentDataLiveData;
    public final StateFlow selectedCard;
    public final LiveData uiStateLiveData;
    /**
     * Conflated: sends do not wait for a reader, and an unread event is replaced by the next one,
     * so only the latest is kept.
     */
    public final Channel events;
    /**
     * Holds 0L until the upstream emits, and is collected eagerly in viewModelScope until the view
     * model is cleared.
     */
    public final StateFlow state;

    /**
     * Shared dependencies come from WidgetAccess.getInstance(), so that component must be
     * available when the view model is created. Each use case is a new instance per view model.
     */
    public CardMethodViewModel() {
        this(new GetDocumentsUseCase(), new FeeUseCase(), new GetPaymentMethodsUseCase(), PaymentMethodMapper.INSTANCE,
                WidgetAccess.getInstance().quoteRefresher(), WidgetAccess.getInstance().repoProvider().emailStateStore,
                WidgetAccess.getInstance().repoProvider().userPreferences, new GetNetworksUseCase(),
                new PaymentAvailabilityUseCase(), new GetGPayPublicKeyUseCase());
    }

    @Override
    public final Channel getEventChannel() {
        return this.events;
    }

    @Override
    public final LiveData getStateLiveData() {
        return this.uiStateLiveData;
    }

    /**
     * Mapping function for the loading LiveData: true only for LoadingUiState, so success, error
     * and null all give false.
     */
    public static final boolean isLoading(UiState uiState) {
        return uiState instanceof LoadingUiState;
    }

    @Override
    public final Object processAction(kotlin.coroutines.Continuation<Object> continuation) {
        GetDocumentsUseCase useCase = this.cardUseCase;
        return CardMethodFlows.loadCards(useCase, continuation);
    }

    @Override
    public final void setPaymentData(PaymentData paymentData) {
        this.paymentDataLiveData.setValue(paymentData);
    }

    @Override
    public final Outcome applySelection(Outcome outcome, boolean enabled) {
        if (outcome instanceof SuccessResult) {
            List data = (List) ((SuccessResult) outcome).value;
            List items = PaymentMethodMapper.mapToItems(this.cardMapper, data, enabled);
            outcome = new SuccessResult(items);
        } else if (!(outcome instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        if (outcome instanceof SuccessResult) {
            List list = (List) ((SuccessResult) outcome).value;
            // The flag is read at call time, so changing it affects only later results, not lists
            // already returned.
            if (((Boolean) this.showAllFlag.getValue()).booleanValue()) {
                list = CollectionsKt.plus(CollectionsKt.listOf(new GooglePayState()), list);
            }
            return new SuccessResult(list);
        } else if (!(outcome instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        } else {
            return outcome;
        }
    }

    /**
     * cardsLiveData must be built after paymentDataLiveData, and the loading LiveData after
     * cardsLiveData, because each reads the one before it.
     */
    public CardMethodViewModel(GetDocumentsUseCase getDocumentsUseCase, FeeUseCase feeUseCase, GetPaymentMethodsUseCase getPaymentMethodsUseCase, PaymentMethodMapper paymentMethodMapper, TimerViewModel timerViewModel, EmailStateStore emailStateStore, SettingsRepository settingsRepository2, GetNetworksUseCase getNetworksUseCase, PaymentAvailabilityUseCase paymentAvailabilityUseCase, GetGPayPublicKeyUseCase getGPayPublicKeyUseCase) {
        super(feeUseCase, paymentMethodMapper, timerViewModel, emailStateStore, settingsRepository2, getNetworksUseCase, paymentAvailabilityUseCase);
        this.cardUseCase = getDocumentsUseCase;
        this.selectedCardState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.selectedCard = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.selectedCardState);
        this.showAllFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.paymentDataLiveData = new MutableLiveData<>();
        // asLiveData collects only while the LiveData has active observers, and transformLatest
        // cancels the fetch for an older PaymentData when a newer one arrives.
        this.cardsLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(FlowLiveDataConversions.asFlow(this.paymentDataLiveData),
                new PaymentDataFetchLambda(getPaymentMethodsUseCase)));
        LiveData loading = androidx.lifecycle.Transformations.map(this.cardsLiveData, CardMethodViewModel::isLoading);
        // Combines the button flag, the loading flag, the sheet state and the mode state through
        // CardMethodFlows.busyState.
        this.uiStateLiveData = CardMethodFlows.busyState(this, loading);
        this.events = kotlinx.coroutines.channels.ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        MutableStateFlow emailState = emailStateStore.email;
        // Derived from the transaction of emailStateStore through AmountToCentsFlow.
        this.state = kotlinx.coroutines.flow.FlowKt.stateIn(new AmountToCentsFlow(emailState), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 0L);
        // Launched last so that the key fetch sees every field already assigned.
        CardMethodFlows.launchGPayKey(this, getGPayPublicKeyUseCase);
    }
}
