package com.valnetia.mobilewidget.ui.trustly

class RetryTriggerSender(private val owner: TrustlyFragment2) {
  suspend operator fun invoke() {
    // May suspend until the channel accepts the trigger.
    owner.events.send(TrustlyEvent.Retry)
  }
}
