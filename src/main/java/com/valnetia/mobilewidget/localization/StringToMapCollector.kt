/*
 * Loads a map for each emitted string, using the manager's context, and passes it on unchanged.
 */
package com.valnetia.mobilewidget.localization

import com.valnetia.mobilewidget.localization.helper.LocalizationFileLoader
import kotlinx.coroutines.flow.FlowCollector

// Loads the localization map for each emitted value
class StringToMapCollector(
    private val downstream: FlowCollector<Map<String, String>>,
    private val config: LocalizationManager
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The whole string goes to the loader as is, and emitting waits until loading returns.
        val map = LocalizationFileLoader.loadJsonMap(config.context, value)
        downstream.emit(map)
    }
}
