/*
 * Assembles a card payment request from raw form fields. It trims the card number, holder and CVC,
 * rewrites the expiry, and turns the country and state selections into their codes.
 */
package com.valnetia.mobilewidget.core.mapper

import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import com.valnetia.mobilewidget.model.local.BillingAddressState
import com.valnetia.mobilewidget.model.request.BillingAddress
import com.valnetia.mobilewidget.model.request.CardData

object PaymentRequestMapper {
    internal val digitsRegex = Regex("\\d+")

    @JvmStatic
    fun buildRequest(
        cardNumber: String, cardHolder: String, cardExpirationDate: String, cvv: String,
        billingAddressCountry: BillingAddressCountry?, billingAddressState: BillingAddressState?,
        billingAddressLine: String, billingAddressCity: String, billingAddressZip: String,
        invoiceId: String, fiat: String, save: Boolean
    ): CardData {
        // Leading and trailing spaces are trimmed from the holder name; inner spaces are kept.
        val holder = cardHolder.trim()
        val parts = cardExpirationDate.trim().split("/")
        // Expiry "MM/YY" is split on the slash and the year prefixed with 20, e.g. "07/29" becomes
        // "07/2029"; input without exactly one slash gives an empty expiry.
        val expiry = if (parts.size == 2) "${parts[0]}/20${parts[1]}" else ""
        // A missing country becomes an empty code, while a missing state stays null.
        val country = billingAddressCountry?.code ?: ""
        val state = billingAddressState?.code
        val address = BillingAddress(country, state, billingAddressLine, billingAddressCity, billingAddressZip)

        return CardData(
            cardHolder = holder,
            cardNumber = cardNumber.trim(),
            expiryDate = expiry,
            cvc = cvv.trim(),
            currency = fiat,
            invoice = invoiceId,
            billingAddress = address,
            save = save
        )
    }
}
