/*
 * Holds three untyped state flows: token and error start at null, and history starts as an empty
 * list, so any collector gets a list at once.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OtpStateHolder {

  public final MutableStateFlow token = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow history = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
  public final MutableStateFlow error = StateFlowKt.MutableStateFlow(null);
}
