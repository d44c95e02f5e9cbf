/*
 * Loads the item list for one picker query and emits it once. The field chooses the
 * billingAddressManager source; only the STATE branch uses the country code, which may be null.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import com.valnetia.mobilewidget.model.local.CountryInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<CountryInfo>>.searchFlowTransform(
    viewModel: BillingAddressViewModel,
    pair: Pair<BillingAddressField, String?>,
) {
    val (type, code) = pair
    val items = when (type) {
        BillingAddressField.COUNTRY -> viewModel.billingAddressManager.getStates()
        BillingAddressField.STATE -> viewModel.billingAddressManager.getStatesForCountry(code)
    }

    emit(items)
}
