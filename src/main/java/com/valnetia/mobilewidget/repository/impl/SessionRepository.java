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
    this.loadingFlow = kotlinx.coroutines.flow.g.r0(kotlinx.coroutines.flow.g.E(store.email), new SourceSwitchLambda(null, this));

    this.errorFlow = kotlinx.coroutines.flow.g.r0(kotlinx.coroutines.flow.g.E(store.email), new BalanceFlowLambda(null, this));
    // Built from statePairStore's first and second states with FirstNonNullLambda.
    this.combinedFlow = kotlinx.coroutines.flow.g.k(statePairStore.firstState, statePairStore.secondState, new FirstNonNullLambda(null));
  }

}
