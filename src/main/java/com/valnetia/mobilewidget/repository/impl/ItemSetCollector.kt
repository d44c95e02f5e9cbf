/*
 * Maps each incoming entry to the set of its pairs' from values that are Crypto, dropping
 * duplicates and non-Crypto values, then emits it downstream.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod
import com.valnetia.mobilewidget.model.local.Crypto
import kotlinx.coroutines.flow.FlowCollector

class ItemSetCollector(private val downstream : FlowCollector<Set<Crypto>>) : FlowCollector<CurrencyPairsForPaymentMethod> {
  override suspend fun emit(value: CurrencyPairsForPaymentMethod) {
    downstream.emit(
      value.pairs.map { it.from }.filterIsInstance<Crypto>().toSet()
    )
  }
}
