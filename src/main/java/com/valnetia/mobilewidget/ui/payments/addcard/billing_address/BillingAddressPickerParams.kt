/*
 * Describes one picker launch: the field, the selected code and, for states, the country. One
 * argument means a country pick; two mean a state pick.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

internal data class BillingAddressPickerParams(
    val type: BillingAddressField,
    val selectedCode: String?,
    val statesForCountry: String?,
) {
    internal constructor(selectedCode: String) : this(BillingAddressField.COUNTRY, selectedCode, null)

    internal constructor(selectedCode: String, statesForCountry: String?) : this(
        BillingAddressField.STATE,
        selectedCode,
        statesForCountry
    )
}
