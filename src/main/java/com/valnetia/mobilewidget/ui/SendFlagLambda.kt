package com.valnetia.mobilewidget.ui

/** Sends `true` to the view model's flag channel. */
internal class SendFlagLambda(private val `$viewModel`: MainBuyViewModel) {
  suspend operator fun invoke() {
    // Always sends true; suspends until the flag channel accepts it.
    `$viewModel`.flagChannel.send(true)
  }
}
