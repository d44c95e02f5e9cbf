/*
 * List item that pairs a crypto with its selected flag. Equality covers both fields, so the same
 * crypto with a different selection is a different item.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Crypto

internal class CryptoCurrencyItem(
    @JvmField val crypto: Crypto,
    @JvmField val selected: Boolean
) : CryptoListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CryptoCurrencyItem) {
            if (crypto != other.crypto) {
                return false
            }
            if (selected != other.selected) {
                return false
            }

        } else {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The crypto hash times 31, plus the Boolean's hash, so the hash matches equals, which
        // also compares both fields.
        val hashCode1 = crypto.hashCode() * 31
        return hashCode1 + selected.hashCode()
    }

    override fun toString(): String {
        return "Currency(crypto=$crypto, selected=$selected)"
    }

}
