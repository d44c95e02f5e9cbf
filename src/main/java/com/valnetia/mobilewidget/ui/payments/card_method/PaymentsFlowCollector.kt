/*
 * Takes the first page list from the items flow, stores it on the view model, and passes its page,
 * limit and total count to the fragment's list.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take

private suspend fun CoroutineScope.collectPaymentsFlow(fragment: BaseCardMethodFragment) {
    // Because of take(1), collection ends after the first value, so later emissions are never
    // applied here.
    fragment.viewModel.itemsFlow
        .distinctUntilChanged()
        .take(1)
        .collect {
            // This is assigned first so that the arguments below read from the list just received.
            fragment.viewModel.pageList = it
            fragment.binding.list.setItems(
                newPage = fragment.viewModel.pageList.currentPage,
                newLimit = fragment.viewModel.pageList.currentLimit,
                totalCount = fragment.viewModel.pageList.totalCount
            )
        }
}
