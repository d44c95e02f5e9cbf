package com.valnetia.mobilewidget.repository.impl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EmailStateStore {

  public final MutableStateFlow<String> email = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);

  /**
   * Each call builds a fresh wrapper chain over this store's single email state.
   */
  public final NullFilteringFlow createEmailFlow() {
    return new NullFilteringFlow(new ValueMappingFlow(email));
  }
}
