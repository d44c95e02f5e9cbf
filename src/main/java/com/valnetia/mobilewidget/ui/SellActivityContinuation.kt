/*
 * Re-invokes ValnetiaMainSellActivity.sendPayoutRequest from a suspending context, passing null
 * for all three arguments.
 */
package com.valnetia.mobilewidget.ui

/** Continuation of ValnetiaMainSellActivity.sendPayoutRequest. */
internal class SellActivityContinuation(private val `this$0`: ValnetiaMainSellActivity) {
  suspend operator fun invoke() {
    `this$0`.sendPayoutRequest(null, null, null)
  }
}
