/*
 * Emits to the given collector whether a billing country has states, as reported by the repository
 * for the country's code.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.BillingLocationsRepository
import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import kotlinx.coroutines.flow.FlowCollector

class BillingCountryFlowMapper(
    private val repository: BillingLocationsRepository
) {
    suspend operator fun invoke(
        it: FlowCollector<Boolean>,
        country: BillingAddressCountry?
    ) {
        // A missing country emits false without querying the repository.
        if (country == null) {
            it.emit(false)
        } else {
            val hasStates = repository.hasStatesForCountry(country.code)
            it.emit(hasStates)
        }
    }
}
