/*
 * Returns the same QuoteFragment it was built with on every call.
 */
package com.valnetia.mobilewidget.ui.quote

class ViewModelGetter(private val viewModel: QuoteFragment) :
    () -> QuoteFragment {
    override fun invoke(): QuoteFragment = viewModel
}
