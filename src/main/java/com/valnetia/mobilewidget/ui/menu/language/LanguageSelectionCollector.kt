/*
 * Builds language rows from the manager's language list and re-marks the selected one each time
 * the manager's language state emits. Every resulting list is posted through a LanguageListPoster.
 */
package com.valnetia.mobilewidget.ui.menu.language

import com.valnetia.mobilewidget.model.local.LanguageListItem
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class LanguageSelectionCollector(
    private val viewModel: LanguageViewModel
) {
    /**
     * flowOf emits the language list once, and the false flags set here are always replaced in the
     * flatMapLatest step, so only languageState drives later updates.
     */
    suspend operator fun invoke() = flowOf(viewModel
        .languageManager
        .languages)
        .map { languages ->
            languages.map {
                LanguageListItem(
                    it,
                    false,
                )
            }
        }
        .flatMapLatest { languages ->
            // Flags the item whose language is the selected one
            viewModel.languageManager.languageState.map { selection ->
                languages.map { item ->
                    LanguageListItem(
                        item.language,
                        item.language == selection,
                    )
                }
            }
        }
        .collect(LanguageListPoster(viewModel))
}
