/*
 * Header row in the crypto list, identified only by its locale key string. Two headers are equal,
 * and hash alike, exactly when their keys match.
 */
package com.valnetia.mobilewidget.ui.quote.picker

internal class HeaderItem(
    @JvmField val localeKeysId: String
) : CryptoListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is HeaderItem) {
            if (localeKeysId != other.localeKeysId) {
                return false
            }

        } else {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return localeKeysId.hashCode()
    }

    override fun toString(): String {
        return "Header(localeKeysId=$localeKeysId)"
    }

}
