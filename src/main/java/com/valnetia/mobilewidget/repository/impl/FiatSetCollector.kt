/*
 * Narrows each upstream set to its Fiat elements and forwards it downstream; a null upstream set
 * becomes an empty set.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.Fiat
import kotlinx.coroutines.flow.FlowCollector

class FiatSetCollector(private val downstream : FlowCollector<Set<Fiat>>, sessionRepository: SessionRepository)
  : FlowCollector<Set<Any?>?> {

  override suspend fun emit(value: Set<Any?>?) {
    downstream.emit(value?.filterIsInstance<Fiat>()?.toSet() ?: emptySet())
  }

}
