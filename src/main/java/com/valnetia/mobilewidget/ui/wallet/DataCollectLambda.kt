package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's refresh use case flow into a [StatusCollector].
 */
internal class DataCollectLambda(
    private val wallet: WalletFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val refreshUseCase = wallet.viewModel.refreshUseCase
        // Each status from refreshUseCase goes to a StatusCollector bound to this fragment.
        refreshUseCase.collect(StatusCollector(wallet))
    }
}
