/*
 * Feeds fromAmount, taken from viewModelDelegate's value, into a CurrencyTextCollector bound to
 * the binding.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import kotlinx.coroutines.CoroutineScope

class QuoteStateObserver(
    private val viewModel: QuoteFragment,
    private val binding: QuoteCreationBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Never returns normally: the LiveData flow stays open until the calling coroutine is
        // cancelled.
        viewModel.viewModelDelegate.value
            .fromAmount
            .asFlow().collect(
                CurrencyTextCollector(
                    binding
                )
            )
    }
}
