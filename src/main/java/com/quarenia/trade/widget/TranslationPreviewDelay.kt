/*
 * After suspending for three seconds, marks the given state finished (progress 3), expands it and
 * sets its text to the translation.
 */
package com.quarenia.trade.widget

import kotlinx.coroutines.delay

class TranslationPreviewDelay(
    private val translationState: SeekBarState,
    private val translation: String
) {
    suspend fun run() {
        delay(3000)
        translationState.progress = 3
        translationState.isExpanded = true
        translationState.text =
            translation
    }
}
