/*
 * Passes each non-null User downstream unchanged; a null value throws NullResponseException
 * instead, which propagates out of emit and fails the collection.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.errors.NullResponseException
import com.valnetia.mobilewidget.model.response.User
import kotlinx.coroutines.flow.FlowCollector

class NonNullUserCollector(private val downstream : FlowCollector<User>) : FlowCollector<User?> {
  override suspend fun emit(value: User?) {
    when (value) {
      null -> throw NullResponseException()
      else -> downstream.emit(value)
    }
  }
}
