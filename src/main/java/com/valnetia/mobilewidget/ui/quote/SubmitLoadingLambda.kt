package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import com.valnetia.mobilewidget.model.local.Destination
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlin.coroutines.cancellation.CancellationException

/**
 * Requests a quote while the submit button shows its loading state,
 * then shows the error or pops the back stack and moves on to the next step.
 */
internal class SubmitLoadingLambda(
    private val binding: QuoteCreationBinding,
    private val fragment: BaseQuoteFragment,
) {
    suspend operator fun invoke() {
        binding.submitButton.setLoading(true)
        // Fee taps are blocked only while the request runs. Both outcomes re-enable the layout
        // before the result is checked.
        binding.feeLayout.isClickable = false
        val result = runCatching { fragment.viewModel.requestQuote(fragment.viewModel.fromAmount.value.orEmpty()) }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        binding.feeLayout.isClickable = true
        binding.submitButton.setLoading(false)
        // A request that did not fail goes on to checkout.
        result.onFailure { fragment.showError(it) }.onSuccess {
            (fragment.requireActivity() as WidgetHostActivity).apply {
                supportFragmentManager.popBackStack()
                navigateToStep(Destination)
            }
        }
    }
}
