/*
 * Bundles card details, billing address, currency, invoice and a save flag for a card payment
 * request.
 */
package com.valnetia.mobilewidget.model.request

data class CardData(val cardNumber: String, val cardHolder: String, val expiryDate: String,
                    val cvc: String, val currency: String, val invoice: String,
                    val billingAddress: BillingAddress, val save: Boolean)
