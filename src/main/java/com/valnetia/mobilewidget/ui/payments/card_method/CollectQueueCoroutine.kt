package com.valnetia.mobilewidget.ui.payments.card_method

class CollectQueueCoroutine(private val owner: BaseCardMethodFragment) {
    suspend operator fun invoke() {
        // Each queued item goes to QueueCollector, and this suspends for as long as collection
        // runs.
        kotlinx.coroutines.flow.g.c0(owner.viewModel.queue).collect(QueueCollector(owner))
    }
}
