/*
 * Sets up the buy quote screen around a single amount. The second input is hidden and the first
 * input receives output. The fee area starts a submit and the summary area opens the crypto
 * currency picker. Two collectors started with launchInViewLifecycle keep the screen updated from
 * the quote view model.
 */
package com.valnetia.mobilewidget.ui.quote

import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.InputFieldBinding
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerActivity
import kotlinx.coroutines.launch

/**
 * Quote fragment that shows a single amount input.
 *
 * Also allows picking a crypto currency from a list.
 */
class BuyQuoteFragment : BaseQuoteFragment() {
    private val quoteViewModel: QuoteViewModel by viewModels()

    override fun getViewModel(): BaseQuoteViewModel = quoteViewModel

    override fun setQuoteAmount(binding: QuoteCreationBinding, amount: String) = with(binding) {
        // Hidden because this screen takes only one amount.
        toInput.root.isGone = true
        feeLayout.setOnClickListener { onSwapClick(binding) }
        summaryLayout.setOnClickListener(::openCurrencyPicker)
        launchInViewLifecycle { QuoteCollector(this@BuyQuoteFragment, binding).invoke(this) }
        // The given amount is shown in the fee text, not in an input field.
        feeText.text = amount
        launchInViewLifecycle { QuoteStateCollector(this@BuyQuoteFragment, binding).invoke() }
    }

    override fun createOutputBinding(binding: QuoteCreationBinding): InputFieldBinding = binding.fromInput

    private fun openCurrencyPicker(view: View) {
        startActivity(Intent(requireContext(), CryptoCurrencyPickerActivity::class.java))
    }

    private fun onSwapClick(binding: QuoteCreationBinding) {
        // Launched in the fragment's lifecycle scope rather than the view's, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            SubmitLoadingLambda(binding, this@BuyQuoteFragment).invoke()
        }
    }

    override fun bindAmounts(binding: QuoteCreationBinding) = with(binding) {
        subtitleText.text = localization.getMessage("mobsdk.amount_input_title")
    }
}
