/*
 * Maps one source NamedItem to the list of NamedItems it pairs with.
 */
package com.valnetia.mobilewidget.model.local

data class CurrencyPairsMapped(val from: NamedItem, val to: List<NamedItem>)
