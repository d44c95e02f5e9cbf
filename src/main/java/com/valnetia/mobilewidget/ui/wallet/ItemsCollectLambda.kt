package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the view model's event channel into an [EventCollector] bound to [wallet].
 */
class ItemsCollectLambda(private val wallet: WalletFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val kls = wallet.viewModel.eventChannel.receiveAsFlow()

        // A new EventCollector bound to this fragment receives every event until collection stops.
        kls.collect(EventCollector(wallet))
    }
}
