package com.valnetia.mobilewidget.ui.payments.apmpayout

/**
 * Asks the hosting fragment or activity to pick a payout option for [selection]
 * out of [optionList] and stores the picked value, if any.
 */
internal class PickPayoutOptionLambda(
    private val fragment: ApmPayoutFragment,
    private val selection: PaymentDetailsItem,
    private val optionList: ArrayList<String>
) {
    /**
     * Prefers the parent fragment over the activity. Throws ClassCastException when that host is
     * null or does not implement ApmPayoutHost.
     */
    suspend operator fun invoke() {
        val payoutHost = fragment.parentFragment ?: fragment.activity
        val host = (payoutHost as? ApmPayoutHost?)
            ?: throw ClassCastException("$payoutHost must implement ${ApmPayoutHost::class}")
        // The sell screen hosts the payout form and runs the option picker.
        val newValue = (host as com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity).selectPayoutOption(
            selection.details.name,
            (selection.inputValue.currentValue as String?).orEmpty(),
            optionList
        )
        // A null result means nothing was picked, so the current value is kept.
        if (newValue != null) {
            selection.inputValue.currentValue = newValue
        }
    }
}
