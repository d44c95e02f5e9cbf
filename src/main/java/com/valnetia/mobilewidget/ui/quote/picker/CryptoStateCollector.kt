/*
 * Reads the view model's currencies LiveData as a flow and passes each value to a list collector
 * built for the activity.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.asFlow

class CryptoStateCollector(
    private val activity: CryptoCurrencyPickerActivity,
) {
    suspend fun collect() {
        val state = activity.viewModel.currenciesLiveData.asFlow()
        state.collect(CryptoCurrencyListCollector(activity))
    }
}
