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
        // Suspends until currenciesFlow emits, then takes only that first value, so the title is
        // set once and ignores later changes.
        val key = when (hostActivity.viewModel.currenciesFlow.first()) {
            OperationType.REPEAT_COUNTDOWN -> "mobsdk.fiat_selection_title"
            OperationType.DO_NOT_REPEAT -> "mobsdk.crypto_selection_title"
        }
        titleView.text = hostActivity.localizationManager.getMessage(key)
    }
}
