/*
 * Re-invokes SellCryptoFilterFlow.emit from a suspending context, passing null as the value.
 */
package com.valnetia.mobilewidget.ui

/** Continuation of SellCryptoFilterFlow.emit. */
internal class SellCryptoContinuation(private val `$this_unsafeFlow`: SellCryptoFilterFlow) {
  suspend operator fun invoke() {
    `$this_unsafeFlow`.emit(null)
  }
}
