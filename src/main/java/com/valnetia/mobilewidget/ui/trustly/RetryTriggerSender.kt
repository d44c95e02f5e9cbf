/*
 * Suspends until the owner's events channel accepts a Retry event.
 */
package com.valnetia.mobilewidget.ui.trustly

class RetryTriggerSender(private val owner: SelectYourBankFragment) {
  suspend operator fun invoke() {
    owner.events.send(TrustlyEvent.Retry)
  }
}
