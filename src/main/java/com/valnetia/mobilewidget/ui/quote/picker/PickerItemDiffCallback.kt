/*
 * Tells DiffUtil how to match picker rows: headers by locale key, currencies by currency code,
 * while contents compare with equals, so any field change rebinds the row.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.recyclerview.widget.DiffUtil

internal class PickerItemDiffCallback : DiffUtil.ItemCallback<CryptoListItem>() {

    override fun areContentsTheSame(
        oldItem: CryptoListItem,
        newItem: CryptoListItem
    ): Boolean = oldItem == newItem

    /**
     * A type mismatch or any other subtype never matches, so DiffUtil treats such rows as removed
     * and reinserted.
     */
    override fun areItemsTheSame(
        oldItem: CryptoListItem,
        newItem: CryptoListItem
    ): Boolean = when (oldItem) {
        is HeaderItem -> newItem is HeaderItem && oldItem.localeKeysId == newItem.localeKeysId
        is CryptoCurrencyItem -> newItem is CryptoCurrencyItem && oldItem.crypto.currencyCode == newItem.crypto.currencyCode
        else -> false
    }
}
