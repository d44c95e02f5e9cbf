/*
 * Re-invokes TypeCheckFlowCollector.emit from a suspending context, passing null as the value.
 */
package com.valnetia.mobilewidget.ui

/** Continuation of TypeCheckFlowCollector.emit. */
internal class FilterEmitContinuation(private val `$this_unsafeFlow`: TypeCheckFlowCollector) {
  suspend operator fun invoke() {
    `$this_unsafeFlow`.emit(null)
  }
}
