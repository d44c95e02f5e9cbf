package com.valnetia.mobilewidget.delegates

import kotlinx.coroutines.flow.first

internal class CardNameFilter(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<String?>,
    private val context: ConfirmationViewModel,
) : kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.model.response.Transaction?> {
  override suspend fun emit(value: com.valnetia.mobilewidget.model.response.Transaction?) {
    // The card number is only passed on when a method is known and it is not a credit card
    val cardNameValue = value?.payout?.account?.takeIf { _ ->
      val method = context.delegateFlow.first() as String?
      method != null && !method.contains("credit-card")
    }
    upstream.emit(cardNameValue)
  }
}
