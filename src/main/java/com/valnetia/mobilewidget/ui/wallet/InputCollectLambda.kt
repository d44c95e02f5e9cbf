/*
 * Turns the view model's amount text LiveData into a flow and passes each new value to
 * InputTextCollector, which writes it into the fragment's input layout.
 */
package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the view model's amount text into an [InputTextCollector].
 */
class InputCollectLambda(
    private val wallet: WalletFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Equal texts in a row are dropped here, before they reach the collector.
        wallet.viewModel.amountText.asFlow().distinctUntilChanged().map { it as String? }.collect(InputTextCollector(wallet))
    }
}
