/*
 * Turns each quote timer update into a display label and passes it downstream, one label per
 * value.
 */
package com.valnetia.mobilewidget.delegates

internal class ServiceToLocalMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.model.local.DisplayLabel>,
    private val mapper: WalletStatusDelegate,
) : kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.core.service.QuoteTimerData> {
  override suspend fun emit(value: com.valnetia.mobilewidget.core.service.QuoteTimerData) {
    // The conversion goes through WalletStatusDelegate.toDisplayLabel directly, so labels follow
    // the order timer values arrive in.
    downstream.emit(WalletStatusDelegate.toDisplayLabel(value))
  }
}
