/*
 * Turns the view model's currencies LiveData into a flow and feeds every value to a
 * PrimaryCurrencyCollector. It suspends while collecting.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding

class QuoteStateCollector(
    private val fragment: BuyQuoteFragment,
    private val binding: QuoteCreationBinding,
) {

    suspend operator fun invoke() {
        fragment.viewModel.currencies.asFlow().collect(PrimaryCurrencyCollector(binding))
    }
}
