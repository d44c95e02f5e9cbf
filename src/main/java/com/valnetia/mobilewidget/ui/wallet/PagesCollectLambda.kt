package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.E

/**
 * Collects the view model's amount state, with null items resolved by [WalletItemFlow],
 * into a [PagesCollector] wrapping a [BalanceCollector].
 */
class PagesCollectLambda(private val wallet: WalletFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentCurrencyFlow = wallet.viewModel.amountState
        // WalletItemFlow resolves null items in amountState before they reach the collectors
        // below.
        val filtered = E(WalletItemFlow(currentCurrencyFlow, wallet))
        val balanceLambda = BalanceCollector(wallet)
        val collector = PagesCollector(balanceLambda)
        // Suspends until the flow completes or the calling coroutine is cancelled.
        filtered.collect(collector)
    }
}
