/*
 * Keeps only the Crypto elements of each incoming list, collapses equal ones into a set, and emits
 * that set downstream.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.Crypto
import kotlinx.coroutines.flow.FlowCollector

class ItemSetFilterCollector(private val downstream : FlowCollector<Set<Crypto>>) : FlowCollector<List<Any?>> {
  override suspend fun emit(value: List<Any?>) {
    downstream.emit(
      value.filterIsInstance<Crypto>().toSet()
    )
  }
}
