package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.model.response.Transaction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EmailStateStore {

  /** The transaction (invoice) the widget shows; null until fetched. */
  public final MutableStateFlow<Transaction> email = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);

  /**
   * Each call builds a fresh wrapper chain over this store's single email state.
   */
  public final MutableStateFlow<Transaction> getEmailFlow() {
    return email;
  }

  public final MutableStateFlow<Transaction> getTransactionFlow() {
    return email;
  }

  public final NullFilteringFlow createEmailFlow() {
    return new NullFilteringFlow(new ValueMappingFlow(email));
  }
}
