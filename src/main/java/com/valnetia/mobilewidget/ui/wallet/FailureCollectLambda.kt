package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's shared commands into an [SharedCommandCollector].
 */
class FailureCollectLambda(
    private val wallet: WalletFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val sharedCommands = wallet.viewModel.sharedCommands

        // Every shared command, errors included, goes to an SharedCommandCollector bound to this
        // fragment.
        sharedCommands.collect(SharedCommandCollector(wallet))
    }
}
