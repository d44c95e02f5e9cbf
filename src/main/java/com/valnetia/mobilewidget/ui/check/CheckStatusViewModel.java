/*
 * Drives a transaction status screen. Events and holds sent into two rendezvous channels each run
 * a CheckStatusHandlers routine, and a one-second ticker reloads the transaction. All three
 * pipelines are shared lazily in the view-model scope with no replay, so none of them runs until
 * something subscribes. liveState combines the processing flag with the loading flags derived from
 * the event and hold pipelines into one LiveData boolean. The stored email and language code are
 * read once, at construction.
 */
package com.valnetia.mobilewidget.ui.check;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.AccountUseCase;
import com.valnetia.mobilewidget.usecase.GetTransactionsUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.TickerChannelsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CheckStatusViewModel extends ViewModel {
    public final AccountUseCase accountUseCase;
    public final Channel eventChannel;
    public final SharedFlow eventFlow;
    /**
     * Read once from preferences under key.user_email; it is an empty string when the key is
     * absent, never null.
     */
    public final String email;
    public final EmailStateStore emailStore;
    public final ResultFlow emailFlow;
    public final GetTransactionsUseCase getTransactionsUseCase;
    public final Channel holdChannel;
    public final SharedFlow holdFlow;
    public final String languageCode;
    public final LiveData liveState;
    /**
     * Starts false. While it is true, liveState reports busy whatever the other two flags say.
     */
    public final MutableStateFlow processing;
    public final SharedFlow tickerState;

    public CheckStatusViewModel() {
        GetTransactionsUseCase getTransactionsUseCase = new GetTransactionsUseCase();
        EmailPrefsRepository emailPrefsRepository = WidgetAccess.getInstance().repoProvider().emailPrefsRepository;
        LanguageManager languageManager = WidgetAccess.getInstance().languageManager();
        AccountUseCase accountUseCase = new AccountUseCase();
        EmailStateStore emailStateStore = WidgetAccess.getInstance().repoProvider().emailStateStore;

        this.getTransactionsUseCase = getTransactionsUseCase;
        this.accountUseCase = accountUseCase;
        this.emailStore = emailStateStore;
        String string = emailPrefsRepository.prefs.getString("key.user_email", null);
        this.email = string == null ? "" : string;
        // The value must be a ValnetiaLanguage or the cast throws; a missing code falls back to
        // "en".
        ValnetiaLanguage language = languageManager.getLanguageState().getValue();
        String code = language == null ? null : language.code();
        this.languageCode = code == null ? "en" : code;
        // Rendezvous: sending an event suspends until the event pipeline receives it, and that
        // pipeline only runs once eventFlow has a subscriber.
        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // transformLatest cancels a still-running onEvent when the next event arrives, so only the
        // newest event's handler runs to completion. The event value is never passed to the
        // handler, and each event gets a new CheckStatusHandlers.
        this.eventFlow = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.eventChannel), (collector, event, continuation) -> new CheckStatusHandlers(this).onEvent((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
        // Same shape as the event pipeline: a send suspends until holdFlow is being collected.
        this.holdChannel = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // A newer hold cancels the running onHold, and the hold value itself is ignored.
        this.holdFlow = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.holdChannel), (collector, hold, continuation) -> new CheckStatusHandlers(this).onHold((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
        this.processing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Null emails are dropped before ResultFlow sees them.
        Flow source = kotlinx.coroutines.flow.FlowKt.filterNotNull(this.emailStore.email);
        // ResultFlow is cold, so the email store is read only while something collects emailFlow.
        this.emailFlow = new ResultFlow(source);
        // onStart seeds each loading flow with false because combine waits for one value from
        // every input; without the seeds, liveState would stay silent until both an event and a
        // hold had run. Example: processing false, event loading true and hold loading false gives
        // true. asLiveData collects only while the LiveData is observed.
        this.liveState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(this.processing, FlowKt.onStart(new StateFlowWrapper(this.eventFlow), (collector, continuation) -> ((kotlinx.coroutines.flow.FlowCollector) collector).emit(Boolean.FALSE, (kotlin.coroutines.Continuation) continuation)), FlowKt.onStart(new StateEventFlowWrapper(this.holdFlow), (collector, continuation) -> ((kotlinx.coroutines.flow.FlowCollector) collector).emit(Boolean.FALSE, (kotlin.coroutines.Continuation) continuation)), (processing, eventLoading, holdLoading, continuation) -> Boolean.TRUE.equals(processing) || Boolean.TRUE.equals(eventLoading) || Boolean.TRUE.equals(holdLoading)));
        // Mask 10 leaves initial delay and mode at defaults, so the 0L is ignored and the first
        // tick arrives one full period after start.
        // Each tick (one second apart) loads the transaction again; ProcessingStateFlow keeps the successes.
        Flow ticks = FlowKt.map(FlowKt.receiveAsFlow(TickerChannelsKt.ticker(1000L, 0L, ViewModelKt.getViewModelScope(this).getCoroutineContext(), kotlinx.coroutines.channels.TickerMode.FIXED_PERIOD)), (tick, continuation) -> new CheckStatusHandlers(this).reloadTransaction((kotlin.coroutines.Continuation) continuation));
        // Lazily shared with no replay: polling starts with the first subscriber and keeps running
        // after subscribers leave, until the view-model scope ends. The ticker channel is
        // rendezvous, so ticks wait for this collector.
        this.tickerState = FlowKt.shareIn(new ProcessingStateFlow(ticks), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
    }
}
