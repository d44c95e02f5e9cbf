/*
 * View model for the Trustly web screen. It exposes the non-null email and OTP token flows, and
 * the OTP holder's error state through LoadingFlow. A command channel feeds LoadPaymentDetailsFlow
 * through transformLatest, and the results are shared lazily. isLoading combines the loading flag
 * with that pipeline mapped by ProgressFlow. It is started eagerly with false so observers get a
 * value at once.
 */
package com.valnetia.mobilewidget.ui.trustly;

import com.valnetia.mobilewidget.WidgetAccess;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.ExchangeUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TrustlyWebViewModel extends ViewModel {
    public final ExchangeUseCase connectUseCase;
    public final Flow statusFlow;
    public final Flow bankFlow;
    public final LoadingFlow resultFlow;
    public final MutableStateFlow loading;
    public final Channel commands;
    public final SharedFlow combinedFlow;
    public final LiveData isLoading;

    public TrustlyWebViewModel() {
        EmailStateStore emailStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        OtpStateHolder otpHolder = WidgetAccess.requireWidget().repoProvider().otpStateHolder;
        ExchangeUseCase exchange = new ExchangeUseCase();
        connectUseCase = exchange;
        // Only non-null email values pass.
        statusFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email);
        // Only non-null tokens pass.
        bankFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(otpHolder.token);
        MutableStateFlow loadingState = otpHolder.error;
        resultFlow = new LoadingFlow(loadingState);
        Boolean initial = Boolean.FALSE;
        // Written by TrustlyChromeClient's progress callback and starts at false.
        loading = StateFlowKt.MutableStateFlow(initial);
        // Rendezvous channel: send suspends until the pipeline receives, and receiveAsFlow hands
        // each command to only one collector.
        commands = kotlinx.coroutines.channels.ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // transformLatest cancels an earlier LoadPaymentDetailsFlow run when a new command
        // arrives.
        Flow commandFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(commands), new LoadPaymentDetailsFlow(this));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted.Companion sharing = kotlinx.coroutines.flow.SharingStarted.Companion;
        // Shared lazily with no replay, so the pipeline starts at the first subscriber, which here
        // is ProgressFlow inside isLoading.
        combinedFlow = kotlinx.coroutines.flow.FlowKt.shareIn(commandFlow, scope, sharing.getLazily(), 0);
        ProgressFlow progress = new ProgressFlow(combinedFlow);
        // Each input gets an onStart seed so combine can emit early; stateIn with Eagerly begins
        // collecting at once in viewModelScope, with false as the starting value.
        isLoading = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(loading, new ResetFlagLambda()), kotlinx.coroutines.flow.FlowKt.onStart(progress, new ClearFlagLambda()), new OrCombineLambda()), ViewModelKt.getViewModelScope(this), sharing.getEagerly(), initial));
    }
}
