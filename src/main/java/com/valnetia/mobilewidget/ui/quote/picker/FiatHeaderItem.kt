package com.valnetia.mobilewidget.ui.quote.picker

internal data class FiatHeaderItem(@JvmField val localeKeysId: String) : FiatListItem() {

    /**
     * Overridden so logs print the short label Header instead of FiatHeaderItem.
     */
    override fun toString(): String = "Header(localeKeysId=$localeKeysId)"
}
