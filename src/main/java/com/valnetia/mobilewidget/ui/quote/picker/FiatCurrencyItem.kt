package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat

data class FiatCurrencyItem(@JvmField val fiat: Fiat, @JvmField val selected: Boolean) : FiatListItem() {

    /**
     * Overridden so logs print the short label Currency instead of FiatCurrencyItem.
     */
    override fun toString(): String = "Currency(fiat=$fiat, selected=$selected)"
}
