/*
 * Holds a billing address for a card request; state is its only optional field.
 */
package com.valnetia.mobilewidget.model.request

data class BillingAddress(val country: String, val state: String?, val address: String, val city: String, val zip: String)
