/*
 * Builds the widget's verification pipeline from the email state store and a refresh trigger, plus
 * an invoice lookup pipeline driven by resultLive, and starts two collector coroutines in the
 * given scope. Posting to refreshTrigger re-fires the combine that feeds stateFlow, while posting
 * an invoice id to resultLive restarts ObserveInvoiceFlow through transformLatest. Both flows are
 * cold and run only while collected.
 */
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
    /**
     * Taken from the shared default timeout constant.
     */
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

        // The trigger starts with Unit so the combine can emit before any refresh; resultLive
        // starts empty so lastResultFlow waits for a first invoice id.
        MutableLiveData trig = new MutableLiveData(Unit.INSTANCE);
        MutableLiveData result = new MutableLiveData();

        this.refreshTrigger = trig;
        this.resultLive = result;
        ObserveInvoiceFlow invoiceFlow = new ObserveInvoiceFlow(this);
        // A newly posted invoice id cancels the lookup still running for the previous one.
        this.lastResultFlow = FlowKt.transformLatest(
                FlowLiveDataConversions.asFlow(result),
                (collector, value, continuation) -> invoiceFlow.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (String) value, (kotlin.coroutines.Continuation) continuation)
        );

        Flow trigEvents = FlowLiveDataConversions.asFlow(trig);
        LatestStatusSelector statusSelector = new LatestStatusSelector();
        // Emits at once, since both sources hold a value, then again on each email change or
        // trigger post; LatestStatusSelector reduces each pair to a Transaction.
        Flow verifications = FlowKt.combine(email, trigEvents, (status, tick, continuation) -> statusSelector.invoke((com.valnetia.mobilewidget.model.response.Transaction) status, (Unit) tick, (kotlin.coroutines.Continuation) continuation));
        ObserveStatusFlow statusFlow = new ObserveStatusFlow(this);
        // A new transaction cancels the running ObserveStatusFlow before the next starts.
        this.stateFlow = FlowKt.transformLatest(
                verifications,
                (collector, value, continuation) -> statusFlow.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (com.valnetia.mobilewidget.model.response.Transaction) value, (kotlin.coroutines.Continuation) continuation)
        );

        // Launched only after every field is set, since each collector is handed this view model.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new CollectStateFlow(this).run((kotlin.coroutines.Continuation) continuation));
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new CollectLastResultFlow(this).run((kotlin.coroutines.Continuation) continuation));
    }

}
