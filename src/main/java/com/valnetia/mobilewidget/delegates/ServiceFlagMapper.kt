package com.valnetia.mobilewidget.delegates

internal class ServiceFlagMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.core.service.QuoteTimerData> {
  override suspend fun emit(value: com.valnetia.mobilewidget.core.service.QuoteTimerData) {
    // Only the auto-update flag is forwarded; every other field of the timer data is dropped.
    downstream.emit(value.autoUpdate)
  }
}
