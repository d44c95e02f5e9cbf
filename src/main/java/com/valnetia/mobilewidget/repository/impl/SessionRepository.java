package com.valnetia.mobilewidget.repository.impl;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionRepository {

  public final SessionStateHolder store;
  /**
   * These states start null, not false; readers must treat null as not yet set.
   */
  public final MutableStateFlow<Boolean> loadingState = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<Boolean> pendingState = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<String> errorState = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow resultState = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<Boolean> retryState = StateFlowKt.MutableStateFlow(null);
  public final Flow loadingFlow;
  public final Flow errorFlow;
  public final Flow combinedFlow;

  public SessionRepository() {
    StatePairStore statePairStore = com.valnetia.mobilewidget.WidgetAccess.requireWidget().repoProvider().statePairStore;
    SessionStateHolder sessionStateHolder = com.valnetia.mobilewidget.WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    // Must be assigned before the flows below read store.email.
    this.store = sessionStateHolder;

    // loadingFlow and errorFlow both derive from store.email, through SourceSwitchLambda and
    // BalanceFlowLambda respectively.
    SourceSwitchLambda sourceSwitch = new SourceSwitchLambda(this);
    this.loadingFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(store.email), (collector, value, continuation) -> sourceSwitch.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (com.valnetia.mobilewidget.model.response.Request) value, (kotlin.coroutines.Continuation) continuation));

    BalanceFlowLambda balanceFlow = new BalanceFlowLambda(this);
    this.errorFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(store.email), (collector, value, continuation) -> balanceFlow.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (com.valnetia.mobilewidget.model.response.Request) value, (kotlin.coroutines.Continuation) continuation));
    // Built from statePairStore's first and second states with FirstNonNullLambda.
    FirstNonNullLambda firstNonNull = new FirstNonNullLambda();
    this.combinedFlow = kotlinx.coroutines.flow.FlowKt.combine(statePairStore.firstState, statePairStore.secondState, (first, second, continuation) -> firstNonNull.invoke((com.valnetia.mobilewidget.model.response.PaymentMethod2) first, (com.valnetia.mobilewidget.model.response.PaymentMethod2) second, (kotlin.coroutines.Continuation) continuation));
  }

}
