/*
 * Unwraps each Currencies value and forwards only its currencyPairsForPaymentMethod list
 * downstream, so later stages see the per-method entries alone.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod
import com.valnetia.mobilewidget.model.local.Currencies
import kotlinx.coroutines.flow.FlowCollector

class ListFieldCollector(private val downstream : FlowCollector<List<CurrencyPairsForPaymentMethod>>) : FlowCollector<Currencies> {

  override suspend fun emit(value: Currencies) {
    downstream.emit(value.currencyPairsForPaymentMethod)
  }

}
