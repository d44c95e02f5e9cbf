package com.valnetia.mobilewidget.ui.quote.picker

internal data class HeaderItem2(@JvmField val localeKeysId: String) : FiatListItem() {

    /**
     * Overridden so logs print the short label Header instead of HeaderItem2.
     */
    override fun toString(): String = "Header(localeKeysId=$localeKeysId)"
}
