/*
 * Holds the widget style as a state flow that starts at WidgetStyle.FromApiKey rather than null,
 * so the first reader already gets a style.
 */
package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.repository.WidgetStyleRepository;
import com.valnetia.mobilewidget.ui.style.WidgetStyle;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WidgetStyleStore implements WidgetStyleRepository {

  public final MutableStateFlow<WidgetStyle> style = StateFlowKt.MutableStateFlow(WidgetStyle.FromApiKey.INSTANCE);

}
