/*
 * Emits true downstream when the current regionFlow country or the incoming user's country is GB,
 * else false; a null user checks only the region.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.User
import kotlinx.coroutines.flow.FlowCollector

internal class UkUserCheckCollector(private val downstream : FlowCollector<Boolean>, private val userRepository : UserPreferencesRepository)
  : FlowCollector<User?> {
  override suspend fun emit(value: User?) {
    val isUK = userRepository.regionFlow.value.country == "GB" || value?.country == "GB"
    downstream.emit(isUK)
  }
}
