/*
 * Merges each incoming localization map over the default messages and forwards the result.
 */
package com.valnetia.mobilewidget.localization

import kotlinx.coroutines.flow.FlowCollector

// Add default localization values
class DefaultMergeCollector(
    private val downstream: FlowCollector<Map<String, String>>
) : FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        // On duplicate keys the incoming value wins, since the right-hand map overrides the left.
        downstream.emit(LocalizationManager.defaultMessages + value)
    }
}
