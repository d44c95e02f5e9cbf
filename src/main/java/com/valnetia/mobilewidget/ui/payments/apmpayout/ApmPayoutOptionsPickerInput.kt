/*
 * Holds the title, the option values and the currently selected value for one payout option
 * picker.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

internal data class ApmPayoutOptionsPickerInput(
    @JvmField val title: String,
    @JvmField val options: List<String>,
    @JvmField val selectedOption: String,
)
