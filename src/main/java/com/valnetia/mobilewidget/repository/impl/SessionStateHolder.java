package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.model.response.Request;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionStateHolder {

  /**
   * Starts null; SessionRepository derives its loading and error flows from this.
   */
  public final MutableStateFlow<String> email = StateFlowKt.MutableStateFlow(null);

  /**
   * The payment request the widget was opened for; null until the loading screen has loaded it.
   */
  public final MutableStateFlow<Request> source = StateFlowKt.MutableStateFlow(null);

  /** The request once it is loaded; collectors wait until then. */
  public final Flow<Request> getRequest() {
    return FlowKt.filterNotNull(source);
  }

  /** The request state itself, null until loaded. */
  public final MutableStateFlow<Request> getStateFlow() {
    return source;
  }

  /** The request state under the name the resolvers and pickers read. */
  public final MutableStateFlow<Request> getRequestFlow() {
    return source;
  }

  public final MutableStateFlow<Request> getPaymentState() {
    return source;
  }

  /** The request that names the payment (or payout) provider; null until loaded. */
  public final MutableStateFlow<Request> getProviderName() {
    return source;
  }

}
