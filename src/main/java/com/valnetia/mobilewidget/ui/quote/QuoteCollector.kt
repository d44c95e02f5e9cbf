/*
 * Streams the holder viewModel's fromAmount LiveData into an AltQuoteNameCurrencyCollector bound
 * to the binding.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import kotlinx.coroutines.CoroutineScope

class QuoteCollector(
    private val holder: BuyQuoteFragment,
    private val binding: QuoteCreationBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the caller is cancelled, since the LiveData-backed flow never completes.
        holder.viewModel
            .fromAmount
            .asFlow().collect(
                AltQuoteNameCurrencyCollector(
                    binding
                )
            )
    }
}
