/*
 * Reacts to the view model's event stream: a loaded event resets the page list with the new total
 * and the paging flag, and an error event is passed to the fragment.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectFragmentEvents(fragment: BaseCardMethodFragment) {
    fragment.viewModel.eventState.collect { event ->
        when (event) {
            is FragmentState.Loaded -> {
                fragment.viewModel.pageList.clear()
                fragment.viewModel.pageList.totalCount = event.paymentMethodCount
                fragment.viewModel.hasMore = event.hasMore
            }
            is FragmentState.Error -> {
                // Error events leave the page list and hasMore unchanged.
                fragment.onPaymentMethodError()
            }
            else -> Unit
        }
    }
}
