/*
 * Tells DiffUtil how fiat list rows compare: header rows match by locale key id, currency rows
 * match by currency code, and contents match by equality.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.recyclerview.widget.DiffUtil

class CurrencyDiffCallback : DiffUtil.ItemCallback<FiatListItem>() {
    override fun areItemsTheSame(oldItem: FiatListItem, newItem: FiatListItem): Boolean {
        // Rows of different kinds never count as the same item, and any other row subtype returns
        // false.
        return when (oldItem) {
            is FiatHeaderItem -> {
                if (newItem !is FiatHeaderItem) {
                    return false
                }
                oldItem.localeKeysId == newItem.localeKeysId
            }

            is FiatCurrencyItem -> {
                if (newItem !is FiatCurrencyItem) {
                    return false
                }
                oldItem.fiat.currency == newItem.fiat.currency
            }

            else -> false
        }
    }

    /**
     * Content changes are detected only through the items' own equals implementation.
     */
    override fun areContentsTheSame(oldItem: FiatListItem, newItem: FiatListItem) =
        oldItem == newItem
}
