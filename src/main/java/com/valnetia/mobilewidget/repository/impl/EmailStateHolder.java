/*
 * Holds one e-mail state flow, which stays null until something sets it.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EmailStateHolder {

  public final MutableStateFlow<String> email = StateFlowKt.MutableStateFlow(null);
}
