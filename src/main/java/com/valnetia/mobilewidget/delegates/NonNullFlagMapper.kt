/*
 * Maps each string to true when it is non-null, so an empty string still yields true.
 */
package com.valnetia.mobilewidget.delegates

internal class NonNullFlagMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    downstream.emit(value != null)
  }
}
