/*
 * Sets the toolbar title to a localized message whose key depends on the current request's flow
 * type.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.google.android.material.textview.MaterialTextView
import com.valnetia.mobilewidget.databinding.CryptoCurrencyPickerBinding
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.first

class TitleBinder(
    private val binding: CryptoCurrencyPickerBinding,
    private val hostActivity: CryptoCurrencyPickerActivity,
) {
    suspend fun bind() {
        val titleView: MaterialTextView = binding.toolbarTitle
        // This call suspends until the request flow has a value. Buy selects the fiat selection
        // key and sell selects the crypto selection key.
        val key = when (hostActivity.viewModel.currencyRepository.request.first().flowType) {
            OperationType.BUY_CRYPTO -> "mobsdk.fiat_selection_title"
            OperationType.SELL_CRYPTO -> "mobsdk.crypto_selection_title"
        }
        // The message is looked up through the localization manager each time bind runs.
        titleView.text = hostActivity.localizationManager.value.getMessage(key)
    }
}
