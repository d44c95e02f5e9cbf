/*
 * Collects the view model's currencies LiveData as a flow, feeding each value to a
 * QuoteNameCurrencyCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding

class ObserveFeesAction(
    private val host: QuoteFragment,
    private val binding: QuoteCreationBinding
) {
    suspend operator fun invoke() {
        host.viewModelDelegate.value.currencies.asFlow().collect(QuoteNameCurrencyCollector(binding))
    }
}
