/*
 * Turns an optional price plus a currency into an "amount currency" label.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.local.NamedItem
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount

class PriceLabelBuilder : suspend (PaymentMethodAmount?, NamedItem) -> String {
    override suspend fun invoke(
        price: PaymentMethodAmount?,
        currencyRate: NamedItem
    ): String {
        // A present price ignores currencyRate entirely.
        return when (price) {
            // Without a price, zero is shown in the rate's currency, so currency EUR yields "0.00
            // EUR".
            null -> String.format(
                "0.00 %s",
                currencyRate.currency
            )
            else -> String.format(
                "%s %s",
                price.amount,
                price.currencyCode
            )
        }
    }

}
