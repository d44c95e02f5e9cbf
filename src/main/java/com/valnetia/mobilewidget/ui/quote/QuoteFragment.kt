/*
 * Shows the sell quote screen on top of BaseQuoteFragment, backed by a SellQuoteViewModel.
 * setQuoteAmount hides the source input and sets two click handlers: the fee row opens the crypto
 * currency picker and the summary row runs the submit steps. It also writes the amount text and
 * starts two view-lifecycle coroutines that observe fees and quote state. The amount label text
 * comes from localization, and the "to" input serves as the output field.
 */
package com.valnetia.mobilewidget.ui.quote

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.InputFieldBinding
import com.valnetia.mobilewidget.databinding.QuoteCreationBinding
import com.valnetia.mobilewidget.ui.quote.picker.CryptoCurrencyPickerActivity
import kotlinx.coroutines.launch

class QuoteFragment : BaseQuoteFragment() {

    /**
     * All three producers find the owner through the same getter chain. The factory and extras
     * producers each wrap that lookup in their own unsynchronized lazy, so each resolves the owner
     * at most once. The view model itself is built on the first read of viewModelDelegate.value.
     */
    internal val viewModelDelegate = viewModels<SellQuoteViewModel>(
        ownerProducer = { ViewModelStoreOwnerGetter(ViewModelGetter(this)).invoke() },
        factoryProducer = DefaultFactoryProvider(this, lazy(LazyThreadSafetyMode.NONE) {
            ViewModelStoreOwnerGetter(ViewModelGetter(this)).invoke()
        }),
        extrasProducer = DefaultCreationExtras(lazy(LazyThreadSafetyMode.NONE) {
            ViewModelStoreOwnerGetter(ViewModelGetter(this)).invoke()
        })
    )

    override fun getViewModel(): BaseQuoteViewModel = viewModelDelegate.value

    override fun setQuoteAmount(binding: QuoteCreationBinding, amount: String) {
        binding.fromInput.root.visibility = View.GONE
        binding.feeLayout.setOnClickListener(::onCryptoPickerClick)
        launchInViewLifecycle { ObserveFeesAction(this@QuoteFragment, binding).invoke() }
        binding.summaryLayout.setOnClickListener { onSubmitClick(binding, it) }
        binding.minText.text = amount
        // The quote state observer receives the launching coroutine scope, while the fee observer
        // is started without it.
        launchInViewLifecycle { QuoteStateObserver(this@QuoteFragment, binding).invoke(this) }
    }

    override fun bindAmounts(binding: QuoteCreationBinding) {
        binding.footerText.text = localization.getMessage("mobsdk.sell_amount_input_title")
    }

    override fun createOutputBinding(binding: QuoteCreationBinding): InputFieldBinding = binding.toInput

    private fun onCryptoPickerClick(view: View) {
        startActivity(
            Intent(requireContext(), CryptoCurrencyPickerActivity::class.java),
        )
    }

    /**
     * The submit steps run on the fragment's lifecycleScope, not the view lifecycle. The summary
     * row is disabled and made invisible (so it still keeps its layout space), and the submit
     * button is switched to its loading look.
     */
    private fun onSubmitClick(binding: QuoteCreationBinding, view: View) {
        lifecycleScope.launch {
            binding.summaryLayout.isEnabled = false
            binding.submitButton.setLoading(true)
            binding.summaryLayout.visibility = View.INVISIBLE
        }
    }
}
