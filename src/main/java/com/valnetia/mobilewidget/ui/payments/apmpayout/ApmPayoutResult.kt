package com.valnetia.mobilewidget.ui.payments.apmpayout

/**
 * What the payout option picker returned: the chosen option's name, or null when the user left
 * without choosing.
 */
data class ApmPayoutResult(@JvmField val selectedOption: String?)
