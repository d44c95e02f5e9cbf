package com.valnetia.mobilewidget

import com.valnetia.mobilewidget.model.local.ValnetiaLanguage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each chosen language to a code string, so downstream always receives a non-null code.
 */
internal class TransformCollector(
    private val downstream: FlowCollector<String>,
    private val languageManager: LanguageManager,
) : FlowCollector<ValnetiaLanguage> {

    // Without a chosen language code, fall back to the device locale, then to English.
    override suspend fun emit(value: ValnetiaLanguage) {
        downstream.emit(
            value.code() ?: ValnetiaLanguage.fromCode(languageManager.locale.language)
                .code() ?: "en"
        )
    }
}
