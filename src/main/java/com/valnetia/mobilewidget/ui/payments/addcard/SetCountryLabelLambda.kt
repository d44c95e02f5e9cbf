/*
 * Sets the country input text to the given billing country's label. It serves as the onEach step
 * of the selected-country flow in LaunchCountryCollectLambda.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.model.local.BillingAddressCountry

class SetCountryLabelLambda(
    private val binding: ActivityAddCardBinding
) : suspend (BillingAddressCountry?) -> Unit {

    override suspend fun invoke(country: BillingAddressCountry?) {
        // На пустом стейте показываем пустую строку.
        binding.countryInput.setInputText(country?.label.orEmpty())
    }
}
