/*
 * Collects the view model's selection events and acts only on handled events.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectCardSelection(fragment: BaseCardMethodFragment) {
    // For a handled event, the count is the list size minus the index of selectedMethod: five
    // items with the selection at index 2 gives 3.
    fragment.viewModel.selectionFlow.collect { activityEvent ->
        when (activityEvent) {
            is ActivityEventState.Handled -> fragment.viewModel.pageList.items.size
                .minus(fragment.viewModel.pageList.items.indexOf(fragment.viewModel.selectedMethod))
            else -> Unit
        }
    }
}
