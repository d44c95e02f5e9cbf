/*
 * Returns the same BuyQuoteFragment it was built with on every call.
 */
package com.valnetia.mobilewidget.ui.quote

class FragmentProvider(private val fragment: BuyQuoteFragment) : () -> BuyQuoteFragment {
    override fun invoke(): BuyQuoteFragment = fragment
}
