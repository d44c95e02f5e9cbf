package com.valnetia.mobilewidget.ui.payments.apmpayout

/**
 * Two inputs are equal when title, options and selectedOption all match.
 */
internal data class ApmPayoutOptionsPickerInput(
    val title: String,
    val options: List<String>,
    val selectedOption: String,
)
