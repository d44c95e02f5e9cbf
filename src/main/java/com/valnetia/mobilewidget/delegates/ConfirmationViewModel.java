/*
 * Builds the confirmation screen's state as LiveData from four stores: the transaction from the
 * email store, the entry (payment method) state, the cached and current quote from the auth store,
 * and the session held by the session holder. Most outputs are kotlinx combine pipelines over
 * these flows, turned into LiveData with asLiveData, so each pipeline collects only while it has
 * an active observer. Several pipelines are built on other outputs: authInfo feeds
 * authWithTransaction, which feeds the four amount outputs, and titleValue feeds the two text
 * flows. The interface getters hand out the same fields.
 */
package com.valnetia.mobilewidget.delegates;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.valnetia.mobilewidget.model.response.Transaction;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.EntryStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.ValueMappingFlow;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfirmationViewModel implements ConfirmationViewState {
    public final LiveData transaction;
    public final Flow sessionFlow;
    public final LiveData combined;
    public final LiveData authInfo;
    public final LiveData derived;
    public final LiveData flagged;
    public final LiveData count;
    public final LiveData merged;
    public final LiveData title;
    public final LiveData titleText;
    public final DelegateFlowMapper delegateFlow;

    /** The operation type of the request (buy or sell), once the request is loaded. */
    public final Flow getSharedFlow() {
        return sessionFlow;
    }
    public final LiveData firstFlow;
    public final LiveData secondFlow;
    public final LiveData hint;
    public final LiveData error;

    public ConfirmationViewModel(AuthStateStore authStateStore, EmailStateStore emailStateStore, EntryStateStore entryStateStore, SessionStateHolder sessionStateHolder) {
        // Shared by combined and by all four amount pipelines; each of them collects it on its
        // own.
        Flow entryState = entryStateStore.getPaymentMethodState();
        this.transaction = FlowLiveDataConversions.asLiveData(emailStateStore.getTransaction());
        StateFlow sessionState = kotlinx.coroutines.flow.FlowKt.asStateFlow(sessionStateHolder.source);
        // Nulls are dropped after the wrapper, so any combine that includes sessionFlow emits
        // nothing until a non-null value comes through.
        this.sessionFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(new SharedFlowWrapper(sessionState));
        RepositoryFlowMapper repositoryFlowMapper = new RepositoryFlowMapper(emailStateStore.getTransaction(), this);
        RepositoryStateFlow repositoryStateFlow = new RepositoryStateFlow(entryState);
        // combine waits for one value from every source; the emitNull starts let combined produce
        // a first value at once, with null for whichever side has not emitted yet.
        this.combined = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(repositoryFlowMapper, ConfirmationViewModel::emitNull), kotlinx.coroutines.flow.FlowKt.onStart(repositoryStateFlow, ConfirmationViewModel::emitNull), new FirstNonNullStringLambda()));
        // Both quotes are state flows, which always hold a value, so this combine emits as soon as
        // it is collected; PreferredResponseLambda merges the pair.
        this.authInfo = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.asStateFlow(authStateStore.cachedQuote), kotlinx.coroutines.flow.FlowKt.asStateFlow(authStateStore.quote), new PreferredResponseLambda()));
        // Reading LiveData back as flows means this pair appears only after both authInfo and
        // transaction have a value; the four amount outputs below all build on it.
        LiveData authWithTransaction = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(this.authInfo), FlowLiveDataConversions.asFlow(this.transaction), new PairWithResponseLambda()));
        this.derived = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(authWithTransaction), entryState, new AmountSubtitleLambda()));
        this.flagged = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(authWithTransaction), entryState, new HasAmountDataLambda()));
        // Unlike its siblings, count also needs the session, so it stays empty until sessionFlow
        // emits.
        this.count = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(authWithTransaction), entryState, this.sessionFlow, new AmountColorLambda()));
        this.merged = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(authWithTransaction), entryState, new AmountLabelLambda()));
        // title and titleText are two views of one mapped string: a null becomes false and ""
        // respectively.
        LiveData mappedValue = FlowLiveDataConversions.asLiveData(new ValueMappingFlow(emailStateStore.getTransaction()));
        this.title = Transformations.map(mappedValue, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                boolean hasTitle;
                hasTitle = ConfirmationViewModel.hasTitle((String) obj);
                return Boolean.valueOf(hasTitle);
            }
        });
        this.titleText = Transformations.map(mappedValue, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                String orEmptyText;
                orEmptyText = ConfirmationViewModel.orEmptyText((String) obj);
                return orEmptyText;
            }
        });
        // The title reads the payout reference and the subtitle the alternative payout reference,
        // each passed through BuyCryptoFilterLambda together with the current session value.
        LiveData titleValue = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(this.transaction), this.sessionFlow, new BuyCryptoFilterLambda(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                String readTitle;
                readTitle = ConfirmationViewModel.readTitle((Transaction) obj);
                return readTitle;
            }
        })));
        LiveData subtitleValue = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(this.transaction), this.sessionFlow, new BuyCryptoFilterLambda(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                String readSubtitle;
                readSubtitle = ConfirmationViewModel.readSubtitle((Transaction) obj);
                return readSubtitle;
            }
        })));
        // Stored for callers and not turned into LiveData here; the mapper does nothing until
        // someone collects it.
        this.delegateFlow = new DelegateFlowMapper(emailStateStore.getTransaction(), this);
        DelegateFlowFilter delegateFlowFilter = new DelegateFlowFilter(emailStateStore.getTransaction(), this);
        // textFlow is cold, so firstFlow and secondFlow each run their own copy of this combine
        // and of delegateFlowFilter's upstream.
        Flow textFlow = kotlinx.coroutines.flow.FlowKt.combine(FlowLiveDataConversions.asFlow(titleValue), delegateFlowFilter, new FirstNonNullStringLambda());
        this.firstFlow = FlowLiveDataConversions.asLiveData(new NullableStringFlow(textFlow));
        this.secondFlow = FlowLiveDataConversions.asLiveData(new MappedStringFlow(textFlow));
        // hint and error split the subtitle the way title and titleText split the mapped value:
        // null gives false and "", while "ABC" gives true and "ABC".
        this.hint = Transformations.map(subtitleValue, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                boolean hasText;
                hasText = ConfirmationViewModel.hasText((String) obj);
                return Boolean.valueOf(hasText);
            }
        });
        this.error = Transformations.map(subtitleValue, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                String orEmpty;
                orEmpty = ConfirmationViewModel.orEmpty((String) obj);
                return orEmpty;
            }
        });
    }

    /** The first value of a combined source: null, so the combination starts before the source emits. */
    public static Object emitNull(Object collector, Object continuation) {
        // Returns what emit returns, which may be the suspension marker, so the caller can
        // suspend.
        return ((kotlinx.coroutines.flow.FlowCollector) collector).emit(null, (kotlin.coroutines.Continuation) continuation);
    }

    public static final boolean hasTitle(String str) {
        return str != null;
    }

    public static final boolean hasText(String str) {
        return str != null;
    }

    public static final String orEmpty(String str) {
        return str == null ? "" : str;
    }

    public static final String orEmptyText(String str) {
        return str == null ? "" : str;
    }

    /**
     * Returns the alternative payout reference, or null for a null transaction; readTitle mirrors
     * this with the main reference.
     */
    public static final String readSubtitle(Transaction transaction) {
        if (transaction != null) {
            return transaction.getPayoutAltRef();
        }
        return null;
    }

    public static final String readTitle(Transaction transaction) {
        if (transaction != null) {
            return transaction.getPayoutRef();
        }
        return null;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getCombinedLive() {
        return this.combined;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getCountLive() {
        return this.count;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getDerivedLive() {
        return this.derived;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getErrorLive() {
        return this.error;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getFirstFlowLive() {
        return this.firstFlow;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getFlaggedLive() {
        return this.flagged;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getHintLive() {
        return this.hint;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getMergedLive() {
        return this.merged;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getSecondFlowLive() {
        return this.secondFlow;
    }

    @Override // com.valnetia.mobilewidget.delegates.ConfirmationViewState
    public final LiveData getTitleLive() {
        return this.title;
    }
}
