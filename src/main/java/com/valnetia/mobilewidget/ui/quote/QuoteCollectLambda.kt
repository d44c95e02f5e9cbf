/*
 * Feeds each quote event from the fragment's view model into a TranslationAnimator built on the
 * quote creation binding.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding

internal class QuoteCollectLambda(
    private val binding: QuoteCreationBinding,
    private val quoteStateHolder: BaseQuoteFragment
) {

    suspend operator fun invoke() {
        quoteStateHolder.viewModel.quoteEvents.collect(TranslationAnimator(binding))
    }

}
