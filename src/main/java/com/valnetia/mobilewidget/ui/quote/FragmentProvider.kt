package com.valnetia.mobilewidget.ui.quote

/**
 * Always returns the same fragment it was constructed with.
 */
class FragmentProvider(private val fragment: QuoteFragment2) : () -> QuoteFragment2 {
    override fun invoke(): QuoteFragment2 = fragment
}
