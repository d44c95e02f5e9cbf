/*
 * Forwards only the Fiat members of each incoming set, and emits an empty set downstream whenever
 * the incoming set is null.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.Fiat
import kotlinx.coroutines.flow.FlowCollector

class FiatSetNullableCollector(private val downstream : FlowCollector<Set<Fiat>>, sessionRepository: SessionRepository)
  : FlowCollector<Set<Any?>?> {

  override suspend fun emit(value: Set<Any?>?) {
    downstream.emit(value?.filterIsInstance<Fiat>()?.toSet() ?: emptySet())
  }

}
