package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.repository.impl.FiatSelectLambda
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/** The fiat picker's list pipeline, built for the Java view model. */
object FiatPickerFlows {

    /**
     * The fiat rows, the selected one marked, filtered by the search query: the selected fiat is
     * whichever of the "from" and "to" currencies is a fiat.
     */
    @JvmStatic
    fun currencyRows(viewModel: FiatCurrencyPickerViewModel, repository: SessionRepository): Flow<List<CurrencyItem3>> {
        val selectedFiat = combine(
            repository.pendingState.filterNotNull(),
            repository.errorState.filterNotNull()
        ) { from, to -> FiatSelectLambda().invoke(from, to) }.filterNotNull()
        @Suppress("UNCHECKED_CAST")
        val fiats = repository.loadingFlow as Flow<Set<Fiat>>
        return combine(fiats, selectedFiat) { offered, selected -> FiatItemsMapper(offered, selected).map() }
            .transformLatest { rows -> CurrencyListCombiner(viewModel).combine(this, rows) }
    }
}
