package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.ui.payments.apmpayout.ApmPayoutResult

/** Sends the payout result to the activity's result channel. */
internal class SendPaymentLambda(private val `$this_apply`: ValnetiaMainSellActivity, private val `$payment`: ApmPayoutResult) {
  suspend operator fun invoke() {
    // Suspends until the result channel accepts the payout result.
    `$this_apply`.resultChannel.send(`$payment`)
  }
}
