/*
 * Wires the quote timer's reactive pipelines from the email state store, the auth store's quote
 * flows and a refresh trigger, then starts two collector coroutines in the given scope. Collectors
 * re-post Unit to the trigger on errors, which re-fires the combine behind mergedFlow, and
 * transformLatest cancels the previous quote-timer run whenever a new combination arrives. All
 * fields are assigned before the two launches, because the launched coroutines receive this view
 * model and may start at once.
 */
package com.valnetia.mobilewidget.core.service;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.EmptyMarker;
import com.valnetia.mobilewidget.core.mapper.ElapsedTimeFormatter;
import com.valnetia.mobilewidget.model.response.Transaction;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.QuoteUseCase;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

public final class TimerViewModel {

    /**
     * Email flow, deduplicated by invoice id and expiry, passed through a HasQuoteFlow adapter.
     */
    public final UnwrappedFlow mappedFlow;
    public final Flow stateFlow;
    /**
     * One second when built through the secondary constructor.
     */
    public final Duration interval;
    public final CoroutineScope scope;
    public final MutableLiveData refreshTrigger;
    /**
     * Starts with no value, so stateFlow emits nothing until a Boolean is posted here.
     */
    public final MutableLiveData stateLive;
    public final MutableStateFlow timerState;
    public final MutableStateFlow isUserBanned;
    /**
     * Hot flow that holds false until the first email value passes through IsActiveStatusFlow.
     */
    public final StateFlow activeStatus;
    public final Flow mergedFlow;
    public final Flow combinedFlow;

    public final QuoteUseCase timerUseCase;
    public final EmptyMarker defaults;
    public final ElapsedTimeFormatter mapper;
    /**
     * Receives NotFound errors from ErrorEventCollector.
     */
    public final Channel events;

    public TimerViewModel(
            QuoteUseCase timerUseCase,
            EmailStateStore es,
            AuthStateStore auth,
            Duration defaultTimeout,
            Duration interval,
            CoroutineScope scope
    ) {
        EmptyMarker defaults = EmptyMarker.instance;
        ElapsedTimeFormatter mapper = ElapsedTimeFormatter.INSTANCE;
        this.timerUseCase = timerUseCase;
        this.defaults = defaults;
        this.mapper = mapper;
        this.interval = interval;
        this.scope = scope;

        // Starts holding Unit because combine emits only after every source has emitted once;
        // without it mergedFlow would wait for a first refresh.
        MutableLiveData trig = new MutableLiveData(Unit.INSTANCE);
        this.refreshTrigger = trig;

        MutableStateFlow rawEmail = es.email;
        // Only the (invoice id, expiry) pair is compared, so email updates that change other
        // transaction fields do not re-run anything downstream.
        Flow mapEmail = FlowKt.distinctUntilChangedBy(rawEmail, value -> splitNameAndTime((Transaction) value));

        MutableLiveData stateLive = new MutableLiveData();

        RefreshOnFlagFlow refreshOnFlag = new RefreshOnFlagFlow(this);
        // Each newly posted Boolean cancels the running RefreshOnFlagFlow block before the next
        // one starts.
        Flow stateFlow = FlowKt.transformLatest(
                FlowLiveDataConversions.asFlow(stateLive),
                (collector, value, continuation) -> refreshOnFlag.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (Boolean) value, (Continuation) continuation)
        );

        StateFlow countryEvents = FlowKt.asStateFlow(auth.cachedQuote);
        StateFlow tokenEvents = FlowKt.asStateFlow(auth.quote);

        // Send suspends only once the default buffer is full.
        Channel events = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

        HasAnyResponseFlow hasAnyResponse = new HasAnyResponseFlow();
        // Both sources are StateFlows and always hold a value, so the combine emits at once and
        // again whenever either quote changes.
        Flow combinedFlow = FlowKt.combine(
                countryEvents,
                tokenEvents,
                (a, b, continuation) -> hasAnyResponse.invoke((com.valnetia.mobilewidget.model.response.Quote) a, (com.valnetia.mobilewidget.model.response.Quote) b, (Continuation) continuation)
        );

        UnwrappedFlow mappedFlow = new UnwrappedFlow(mapEmail);

        MutableStateFlow isUserBanned = WidgetAccess.requireWidget().isUserBanned();

        this.stateLive = stateLive;
        this.stateFlow = stateFlow;
        this.events = events;
        this.combinedFlow = combinedFlow;
        this.mappedFlow = mappedFlow;
        this.isUserBanned = isUserBanned;
        // Started eagerly, so it keeps its latest value with no subscribers and stops only when
        // the scope is cancelled.
        this.activeStatus = FlowKt.stateIn(
                new TransformedFlow(rawEmail),
                scope,
                SharingStarted.Companion.getEagerly(),
                Boolean.FALSE
        );

        // Mask 3 gives a non-fiat timer showing 00:00.
        MutableStateFlow timerStateFlow = StateFlowKt.MutableStateFlow(TimerConfigFactory.create(false, 3));
        this.timerState = timerStateFlow;

        QuoteTripleCombiner tripleCombiner = new QuoteTripleCombiner();
        QuoteTimerFlow quoteTimer = new QuoteTimerFlow(this, defaultTimeout);
        // The combine emits when the email key, quote, cached quote or trigger changes. Every
        // trigger post counts, even an equal Unit, because LiveData delivers each set value.
        // transformLatest then restarts QuoteTimerFlow with the new triple, and
        // distinctUntilChanged drops consecutive equal outputs.
        Flow mergedFlow = FlowKt.distinctUntilChanged(FlowKt.transformLatest(
                FlowKt.combine(
                        mapEmail,
                        tokenEvents,
                        FlowKt.asStateFlow(auth.cachedQuote),
                        FlowLiveDataConversions.asFlow(trig),
                        (a, b, c, d, continuation) -> tripleCombiner.invoke((Transaction) a, (com.valnetia.mobilewidget.model.response.Quote) b, c, (Unit) d, (Continuation) continuation)
                ),
                (collector, value, continuation) -> quoteTimer.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.Triple) value, (Continuation) continuation)
        ));
        this.mergedFlow = mergedFlow;

        OutcomeCollector outcomeCollector = new OutcomeCollector(this);
        HistoryCollector historyCollector = new HistoryCollector(this);
        // Launched last, because DEFAULT start may run the collectors right away and they are
        // handed this fully built view model.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> outcomeCollector.run((Continuation) continuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> historyCollector.run((Continuation) continuation));
    }

    /**
     * A null transaction gives (null, null); a null payout or amount gives a null expiry with the
     * invoice id kept.
     */
    public static final Pair splitNameAndTime(Transaction rawEmail) {
        String resultId = rawEmail != null ? rawEmail.getInvoiceId() : null;
        ZonedDateTime expiresAt = (rawEmail != null && rawEmail.getPayout() != null && rawEmail.getPayout().getAmount() != null) ? rawEmail.getPayout().getAmount().getExpiresAt() : null;
        return new Pair<>(resultId, expiresAt);
    }

    // The scope argument is replaced by a fresh main-thread scope when bit 0x80 of the mask is set
    public TimerViewModel(CoroutineScope scope, int defaultsMask) {
        // Uses a one-minute default timeout and a one-second interval. The fresh scope's
        // SupervisorJob keeps one failed child from cancelling the other, and Main.immediate skips
        // redispatch when already on the main thread.
        this(
                new QuoteUseCase(),
                WidgetAccess.requireWidget().repoProvider().emailStateStore,
                WidgetAccess.requireWidget().repoProvider().settingsRepository,
                Duration.ofMinutes(1L),
                Duration.ofSeconds(1L),
                (defaultsMask & 0x80) != 0
                        ? CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()))
                        : scope
        );
    }

}
