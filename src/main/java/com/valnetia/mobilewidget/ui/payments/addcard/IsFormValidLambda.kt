/*
 * Checks the billing form: a country is chosen, the terms are agreed to, and full name, street and
 * city are filled in.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.local.BillingAddressCountry

class IsFormValidLambda {
    /**
     * Whitespace-only text counts as blank, so a street of three spaces makes the result false
     * even when every other check passes.
     */
    operator fun invoke(
        country: BillingAddressCountry?,
        isAgree: Boolean,
        fullName: String,
        street: String,
        city: String
    ) = country != null
            && isAgree
            && fullName.isNotBlank()
            && street.isNotBlank()
            && city.isNotBlank()
}
