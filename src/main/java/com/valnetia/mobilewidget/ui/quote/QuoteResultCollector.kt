/*
 * Reacts to each UiState from a quote request. On success, the data must be a Quote or null; any
 * other non-null type fails the cast. A non-null quote is saved to the repository's store, while
 * null data only queries hasQuote. On error, every throwable is sent to navigationChannel, which
 * suspends while the channel cannot accept it. UiState kinds other than success and error are
 * ignored.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.Quote
import kotlinx.coroutines.flow.FlowCollector

class QuoteResultCollector(private val viewModel: BaseQuoteViewModel) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        when (value) {
            is UiStateSuccess<*> -> {
                val quote = value.data as Quote?
                if (quote == null) {
                    viewModel.quoteStateRepository.hasQuote()
                } else {
                    viewModel.quoteStateRepository.store.save(quote)
                }
            }

            is UiStateError -> {
                val throwable = value.throwable
                // Only quote validation errors carry amounts, and these overwrite lastBidQuote and
                // lastAskQuote before navigation.
                if (throwable is ApiException.Server.QuoteValidation) {
                    viewModel.lastBidQuote = throwable.amountFrom
                    viewModel.lastAskQuote = throwable.amountTo
                }
                // A refresh is posted only when no quote is stored yet. When an earlier quote
                // exists, it stays in place.
                if (!viewModel.quoteStateRepository.hasQuote()) {
                    viewModel.refreshTrigger.postValue(Unit)
                }
                viewModel.navigationChannel.send(throwable)
            }
        }
    }
}
