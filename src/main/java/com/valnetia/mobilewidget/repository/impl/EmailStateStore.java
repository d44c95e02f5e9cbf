package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.model.response.Transaction;

import kotlinx.coroutines.flow.Flow;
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

  public final MutableStateFlow<Transaction> getTransaction() {
    return email;
  }

  public final MutableStateFlow<Transaction> getSource() {
    return email;
  }

  public final MutableStateFlow<Transaction> getTransactionState() {
    return email;
  }

  /** Set once the user says a manual (bank) payment was sent. */
  public final MutableStateFlow<Boolean> markedAsPaid = StateFlowKt.MutableStateFlow(Boolean.FALSE);

  /** The stored transaction's invoice id; the payment calls address the invoice by it. */
  public final Flow<String> invoiceFlow() {
    return TransactionFlows.invoiceIds(email);
  }

  public final Flow<String> dataSource() {
    return invoiceFlow();
  }

  public final Flow<String> transactionIdFlow() {
    return invoiceFlow();
  }

  public final NullFilteringFlow createEmailFlow() {
    return new NullFilteringFlow(new ValueMappingFlow(email));
  }
}
