package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.model.response.Quote;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AuthStateStore {

  /**
   * All four states start null; clearValue touches only token.
   */
  public final MutableStateFlow<String> token = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<String> phone = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<String> pendingAuth = StateFlowKt.MutableStateFlow(null);
  /** The promo code the quote was asked with (InitWidgetUseCase); null when none. */
  public final MutableStateFlow<String> authError = StateFlowKt.MutableStateFlow(null);
  /** The quote the widget works with; null until one is fetched. */
  public final MutableStateFlow<Quote> quote = StateFlowKt.MutableStateFlow(null);

  /** The quote a transaction was last created with; the fallback when quote holds null. */
  public final MutableStateFlow<Quote> cachedQuote = StateFlowKt.MutableStateFlow(null);
  /** The quote request last sent; null until one is sent. */
  public final MutableStateFlow<com.valnetia.mobilewidget.model.request.QuoteData> quoteData = StateFlowKt.MutableStateFlow(null);

  /** The promo code under the name the quote request reads it by. */
  public final MutableStateFlow<String> getComment() {
    return authError;
  }

  public final MutableStateFlow<Quote> getQuoteFlow() {
    return quote;
  }

  /** Resets the token and tells whether one was set before. */
  public final boolean clearValue() {
    // Read the previous token before the reset below changes it.
    boolean isError = this.token.getValue() != null;
    this.token.setValue(null);
    return isError;

  }
}
