/*
 * Handles a picked crypto by starting the toggle action in the view model's coroutine scope and
 * then closing the activity.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.model.local.Crypto
import kotlinx.coroutines.launch

class CryptoPickedHandler(
    private val activity: CryptoCurrencyPickerActivity,
) : (Crypto) -> Unit {

    override fun invoke(crypto: Crypto) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            ToggleCurrencyAction(viewModel, crypto).invoke()
        }
        // Finish is called right after launch, without waiting for the toggle action to complete.
        activity.finish()
    }
}
