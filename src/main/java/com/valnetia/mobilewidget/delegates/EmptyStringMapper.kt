/*
 * Forwards each string downstream with null replaced by an empty string, so collectors never
 * receive null.
 */
package com.valnetia.mobilewidget.delegates

internal class EmptyStringMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<String>,
) : kotlinx.coroutines.flow.FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    downstream.emit(value.orEmpty())
  }
}
