/*
 * Passes each list to the downstream collector unless it is empty, and drops empty lists without a
 * trace.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

public class NonEmptyListFilter(private val downstream: FlowCollector<List<*>>) :
    FlowCollector<List<*>> {
  public override suspend fun emit(value: List<*>) {
    val list = value
    if (!list.isEmpty()) {
      val result = downstream.emit(value)
      return result
    }
  }
}
