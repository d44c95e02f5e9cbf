/*
 * Builds the state behind a transactions screen. A profile use case and a date mapper are created
 * here, and the user preferences repository comes from the widget's repository provider. Lists
 * posted to inputLiveData are folded by TransactionsGroupingLambda into stateLiveData, starting
 * from an empty list. Each Unit posted to refreshLiveData starts TransactionsLoadingLambda on
 * refreshFlow. A coroutine tied to the view model runs ScreenStateObserver. refreshIfEnabled is
 * the gate that decides whether a trigger is posted at all.
 */
package com.valnetia.mobilewidget.ui.menu.transactions;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.mapper.LocalizedDateConfig;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository;
import com.valnetia.mobilewidget.usecase.GetProfileUseCase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

public final class TransactionsViewModel extends ViewModel {

    public final GetProfileUseCase refresh;
    public final LocalizedDateConfig mapper;
    public final UserPreferencesRepository repository;

    public final MutableValue pageState;
    public final MutableValue isEnabledState;
    public final kotlinx.coroutines.channels.Channel retryChannel;
    public final MutableValue isLoadingState;
    public final MutableValue isSubmitting;
    public final MutableLiveData inputLiveData;
    public final LiveData stateLiveData;
    public final MutableLiveData refreshLiveData;
    public final Flow refreshFlow;

    public TransactionsViewModel() {
        GetProfileUseCase profilueSettingsUseCase = new GetProfileUseCase();
        LocalizedDateConfig paymentCardMapperNew = new LocalizedDateConfig();
        EmailStateStore emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        UserPreferencesRepository settingsRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
        this.refresh = profilueSettingsUseCase;
        this.mapper = paymentCardMapperNew;
        this.repository = settingsRepository;
        // The page counter starts at 1.
        this.pageState = new MutableValue(1);
        this.isEnabledState = new MutableValue(Boolean.TRUE);
        // Only the newest unreceived element is kept, so sending never suspends. CONFLATED
        // capacity accepts only the SUSPEND overflow policy; any other policy makes the factory
        // throw. The null argument means no callback runs for dropped elements.
        this.retryChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.isLoadingState = new MutableValue(Boolean.FALSE);
        this.isSubmitting = new MutableValue(Boolean.FALSE);
        this.inputLiveData = new MutableLiveData();
        // scan emits the empty list first, then one accumulated result per input.
        // distinctUntilChanged drops a result equal to the previous one. asLiveData collects only
        // while stateLiveData has active observers.
        this.stateLiveData = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.scan(FlowLiveDataConversions.asFlow(this.inputLiveData), CollectionsKt.emptyList(), (items, records, continuation) -> new TransactionsGroupingLambda(this).invoke((java.util.List) items, (java.util.List) records, (kotlin.coroutines.Continuation) continuation))));
        this.refreshLiveData = new MutableLiveData();
        // transformLatest cancels a load still running when a newer trigger arrives, so only the
        // latest refresh can finish emitting.
        this.refreshFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(FlowLiveDataConversions.asFlow(this.refreshLiveData), (collector, trigger, continuation) -> new TransactionsLoadingLambda(this).invoke((kotlinx.coroutines.flow.FlowCollector) collector, (Unit) trigger, (kotlin.coroutines.Continuation) continuation));
        // Starts at once in the view model scope and is cancelled when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ScreenStateObserver(this).observe(continuation));
    }

    /** Loads the next page (the retry and scroll handlers call this). */
    public final void loadTransactions() {
        refreshIfEnabled();
    }

    public final void refreshIfEnabled() {
        // Example: enabled true and loading false posts a trigger. Loading true posts nothing, so
        // a load already in progress is not restarted.
        if ((Boolean) this.isEnabledState.getCurrentValue() && !(Boolean) this.isLoadingState.getCurrentValue()) {
            // postValue may be called from any thread. Several posts made before the main thread
            // handles them collapse into the last one.
            this.refreshLiveData.postValue(Unit.INSTANCE);
        }
    }
}
