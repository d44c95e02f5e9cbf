/*
 * Loads the SumSub token through the view model's token use case and converts the outcome into a
 * UI state.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.SumSubTokenFetcher

class ResultLoader(
    val req: SumSubViewModel,
) : suspend (Unit) -> Any? {
    override suspend fun invoke(unit: Unit): Any? {
        val useCase = req.tokenUseCase
        // The fetcher is built from the same use case it is executed on.
        return UiStateMapper.toUiState(useCase.execute(SumSubTokenFetcher(useCase)))
    }
}
