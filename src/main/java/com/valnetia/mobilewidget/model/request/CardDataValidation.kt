/*
 * Pairs card data with the CardValidation that applies to it.
 */
package com.valnetia.mobilewidget.model.request

data class CardDataValidation(val validation: CardValidation, val data: CardData)
