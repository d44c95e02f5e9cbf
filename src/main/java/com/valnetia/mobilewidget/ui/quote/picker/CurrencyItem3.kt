package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat

data class CurrencyItem3(@JvmField val fiat: Fiat, @JvmField val selected: Boolean) : FiatListItem() {

    /**
     * Overridden so logs print the short label Currency instead of CurrencyItem3.
     */
    override fun toString(): String = "Currency(fiat=$fiat, selected=$selected)"
}
