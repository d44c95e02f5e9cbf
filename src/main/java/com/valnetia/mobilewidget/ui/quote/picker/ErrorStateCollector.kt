/*
 * Reads the view model's search query LiveData as a flow and passes each value to the activity's
 * search-enabled collector.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.asFlow

class ErrorStateCollector(
    private val activity: CryptoCurrencyPickerActivity,
) {
    suspend fun collect() {
        val state = activity.viewModel.searchQueryLiveData.asFlow()
        state.collect(CryptoSearchEnabledCollector(activity))
    }
}
