package com.valnetia.mobilewidget.core.service;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.ValnetiaConstants;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;
import com.valnetia.mobilewidget.usecase.GetVerificationUseCase;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.threeten.bp.Duration;

public final class WidgetViewModel {

    public final Flow stateFlow;
    public final Flow lastResultFlow;
    public final MutableLiveData refreshTrigger;
    public final MutableLiveData resultLive;

    public final CoroutineScope scope;

    // Dependencies
    public final WalletRepository repository;
    public final GetVerificationUseCase useCase;
    public final Duration zone = ValnetiaConstants.defaultTimeout;

    public WidgetViewModel(CoroutineScope scope) {
        this.scope = scope;
        EmailStateStore es = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        WalletRepository wr = WidgetAccess.requireWidget().repoProvider().walletRepository;
        GetVerificationUseCase uc = new GetVerificationUseCase();

        this.repository = wr;
        this.useCase = uc;

        // Email source from state store
        MutableStateFlow email = es.email;

        // Starts holding Unit so the trigger flow has a value at once and the combined flow can
        // emit without waiting for a refresh.
        MutableLiveData trig = new MutableLiveData(Unit.INSTANCE);
        MutableLiveData result = new MutableLiveData();

        this.refreshTrigger = trig;
        this.resultLive = result;
        this.lastResultFlow = FlowKt.transformLatest(
                FlowLiveDataConversions.asFlow(result),
                new InvoiceResultTransform(this, null)
        );

        Flow trigEvents = FlowLiveDataConversions.asFlow(trig);
        // Re-runs whenever the email changes or refreshTrigger is posted, even if the email is
        // unchanged.
        Flow verifications = FlowKt.combine(email, trigEvents, new LatestStatusSelector(null));
        this.stateFlow = FlowKt.transformLatest(
                verifications,
                new ObserveStatusFlow(this, null)
        );

        // Both jobs start in the constructor on the given scope and run until that scope is
        // cancelled. The mask 3 keeps the default context and start mode.
        BuildersKt.d(scope, null, null, new ServiceEventsJob(this, null), 3, null);
        BuildersKt.d(scope, null, null, new OutcomesJob(this, null), 3, null);
    }

}
