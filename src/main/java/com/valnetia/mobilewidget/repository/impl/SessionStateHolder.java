package com.valnetia.mobilewidget.repository.impl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionStateHolder {

  /**
   * Starts null; SessionRepository derives its loading and error flows from this.
   */
  public final MutableStateFlow<String> email = StateFlowKt.MutableStateFlow(null);

}
