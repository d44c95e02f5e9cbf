/*
 * Waits three seconds, then sets the state to status 3, expanded, holding the given translation
 * for the chip to display.
 */
package com.quarenia.trade.modules.comment.component

import kotlinx.coroutines.delay
import com.quarenia.trade.utils.TranslationState

suspend fun showTranslationAfterDelay(
    translationState: TranslationState,
    translation: String
) {
    delay(3000)
    // 3: translated
    translationState.status = 3
    translationState.isExpanded = true
    translationState.translation = translation
}
