/*
 * Emits the loaded map merged with every map the repository's localizations flow produces.
 */
package com.valnetia.mobilewidget.localization

import com.valnetia.mobilewidget.localization.repository.LocalizationRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

// Combine with the repository's localizations
class TranslationsLoadLambda(
    private val owner: LocalizationManager
) {
    suspend operator fun invoke(collector: FlowCollector<Map<String, String>>, loadedMap: Map<String, String>) {
        collector.emitAll(
            (owner.repository as LocalizationRepository).localizations.transformLatest { apiMap -> emit(loadedMap + apiMap) })
    }
}
