package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

/**
 * The billing address field the picker chooses a value for. The picker receives it by name.
 */
enum class BillingAddressField {
    COUNTRY,
    STATE,
}
