/*
 * Saves a chosen language by emitting a loading state, loading the localization file for the
 * language's code, persisting the choice, and then emitting success to the given collector.
 */
package com.valnetia.mobilewidget.ui.menu.language

import com.valnetia.mobilewidget.core.LoadingViewState
import com.valnetia.mobilewidget.core.ViewStateSuccess
import com.valnetia.mobilewidget.localization.repository.LocalizationFileNames
import com.valnetia.mobilewidget.localization.repository.LocalizationRepository
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageSaveAction(private val viewModel: LanguageViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        language: ValnetiaLanguage,
    ) {
        collector.emit(LoadingViewState.instance)
        // If the chosen language has no code, this uses the code of the language that fromCode
        // returns for the manager's locale language, and falls back to "en" if that is null too.
        val languageCode = language.code() ?: ValnetiaLanguage
            .fromCode(
                viewModel
                    .languageManager
                    .locale
                    .language
            )
            .code() ?: "en"
        (viewModel.localizedWalletUseCase.localizationRepository as LocalizationRepository)
            .loadLocalization(LocalizationFileNames.localizationFileName(languageCode), languageCode)
        // Persisting runs only after the localization load returns, so a load that throws leaves
        // the stored language unchanged and emits no success.
        viewModel.languageManager.persist(language)
        collector.emit(ViewStateSuccess(Unit))
    }
}
