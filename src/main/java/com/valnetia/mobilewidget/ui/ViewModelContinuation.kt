/*
 * Re-invokes MainBuyViewModel.fetchOrderStatus from a suspending context with a null argument.
 */
package com.valnetia.mobilewidget.ui

/** Continuation of MainBuyViewModel.fetchOrderStatus. */
internal class ViewModelContinuation(private val `this$0`: MainBuyViewModel) {
  suspend operator fun invoke() {
    `this$0`.fetchOrderStatus(null)
  }
}
