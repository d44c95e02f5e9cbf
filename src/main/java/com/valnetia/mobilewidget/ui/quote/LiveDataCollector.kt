/*
 * Collects the view model's currencyInput LiveData as a flow, passing each value to a
 * QuoteValueCollector built on it.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow

class LiveDataCollector(private val stateHolder: BaseQuoteViewModel) {
    suspend fun collect() {
        stateHolder.currencyInput.asFlow().collect(QuoteValueCollector(stateHolder))
    }
}
