package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.local.NamedItem

/**
 * Keeps the current rate while its currency is still in the list,
 * otherwise falls back to the first rate of the list.
 */
class CurrencyRateMatcher : suspend (NamedItem, List<NamedItem>) -> NamedItem {
    /**
     * Matching is by currency code only, so the caller's own instance is kept rather than the
     * list's equal entry.
     */
    override suspend fun invoke(currentRate: NamedItem, rates: List<NamedItem>): NamedItem {
        return (if (rates.any { element ->
                element.currencyCode == currentRate.currencyCode
            }) currentRate else null) ?: run {
            // rates.first() throws NoSuchElementException when the list is empty.
            rates.first()
        }
    }
}
