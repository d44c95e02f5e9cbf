/*
 * Drains the owner's view-model queue as a flow and passes every element to QueueCollector until
 * the channel closes.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.receiveAsFlow
class CollectQueueCoroutine(private val owner: BaseCardMethodFragment) {
    suspend operator fun invoke() {
        (owner.viewModel.queue).receiveAsFlow().collect(QueueCollector(owner))
    }
}
