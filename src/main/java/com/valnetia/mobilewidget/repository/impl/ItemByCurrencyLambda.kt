/*
 * Picks the entry whose methodName equals currency, falling back to the first entry; an empty list
 * makes first() throw.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod

class ItemByCurrencyLambda(
  private val items: List<CurrencyPairsForPaymentMethod>,
  private val currency: String
) {

  operator fun invoke(): CurrencyPairsForPaymentMethod = items.find { it.methodName == currency }
    ?: requireNotNull(items.find { it.methodName == items.first().methodName })

}
