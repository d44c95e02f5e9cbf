/*
 * Looks up the query's currency in the rates map and returns its to value, or an empty list if
 * absent.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.CurrencyPairsMapped
import com.valnetia.mobilewidget.model.local.NamedItem

class RatesForCurrencyLambda(private val rates: Map<String, CurrencyPairsMapped>, private val query: NamedItem) {
  operator fun invoke() = rates[query.currency]?.to ?: emptyList()
}
