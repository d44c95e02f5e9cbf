/*
 * Holds the currency-selection state for one payment request and derives three flows from shared
 * state held by the widget's repository provider. Two of them follow the request in
 * SessionStateHolder.source: nulls are skipped, and each new request cancels the work started for
 * the previous one and restarts it with the new value. The third joins the two states of the
 * StatePairStore. The constructor reads the provider through WidgetAccess.requireWidget(), so an
 * instance can be created only once that call can succeed.
 */
package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.model.local.Currencies;
import com.valnetia.mobilewidget.model.local.NamedItem;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionRepository {

  public final SessionStateHolder store;
  /** The currency pairs per payment method (RefreshCurrencyPairsLambda). */
  public final MutableStateFlow<Currencies> loadingState = StateFlowKt.MutableStateFlow(null);
  /** The selected "from" currency (CurrencyFallbackUseCase.resolveCurrency). */
  public final MutableStateFlow<NamedItem> pendingState = StateFlowKt.MutableStateFlow(null);
  /** The selected "to" currency. */
  public final MutableStateFlow<NamedItem> errorState = StateFlowKt.MutableStateFlow(null);
  /** Every "from" currency of the pairs. */
  public final MutableStateFlow<Set<NamedItem>> resultState = StateFlowKt.MutableStateFlow(null);
  /** Every "to" currency of the pairs. */
  public final MutableStateFlow<Set<NamedItem>> retryState = StateFlowKt.MutableStateFlow(null);
  public final Flow loadingFlow;
  public final Flow errorFlow;
  public final Flow combinedFlow;

  /**
   * Returns the same flow as getWalletCurrency, so a write through either accessor is seen through
   * both.
   */
  public final MutableStateFlow<NamedItem> getFromCurrency() {
    return pendingState;
  }

  /** The chosen wallet currency, the first pick for a currency to show. */
  public final MutableStateFlow<NamedItem> getWalletCurrency() {
    return pendingState;
  }

  /** The wallet currencies the pairs offer, the fallback when none is chosen. */
  public final MutableStateFlow<Set<NamedItem>> getVaultWallets() {
    return resultState;
  }

  public final MutableStateFlow<NamedItem> getToCurrency() {
    return errorState;
  }

  public SessionRepository() {
    // The StatePairStore is read only to build combinedFlow and is not kept as a field.
    StatePairStore statePairStore = com.valnetia.mobilewidget.WidgetAccess.requireWidget().repoProvider().statePairStore;
    SessionStateHolder sessionStateHolder = com.valnetia.mobilewidget.WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    this.store = sessionStateHolder;

    SourceSwitchLambda sourceSwitch = new SourceSwitchLambda(this);
    // transformLatest cancels a running SourceSwitchLambda block as soon as a newer non-null
    // request arrives, so collectors receive only the latest request's work.
    this.loadingFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(store.source), (collector, value, continuation) -> sourceSwitch.invoke((kotlinx.coroutines.flow.FlowCollector) collector, value, (kotlin.coroutines.Continuation) continuation));

    BalanceFlowLambda balanceFlow = new BalanceFlowLambda(this);
    // Built the same way as loadingFlow, over the same non-null request source, but each request
    // is handled by BalanceFlowLambda instead.
    this.errorFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(store.source), (collector, value, continuation) -> balanceFlow.invoke((kotlinx.coroutines.flow.FlowCollector) collector, value, (kotlin.coroutines.Continuation) continuation));
    FirstNonNullLambda firstNonNull = new FirstNonNullLambda();
    // combine waits until both states have emitted, then runs FirstNonNullLambda again whenever
    // either one changes, pairing each value with the other's latest value.
    this.combinedFlow = kotlinx.coroutines.flow.FlowKt.combine(statePairStore.getFirstState(), statePairStore.getSecondState(), (first, second, continuation) -> firstNonNull.invoke(first, second, (kotlin.coroutines.Continuation) continuation));
  }

}
