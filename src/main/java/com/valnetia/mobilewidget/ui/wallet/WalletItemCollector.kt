package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.model.local.NamedItem
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards items from the wallet flow to [upstream]. A null item is replaced by the
 * item taken from the current transaction of the [WalletViewModel].
 */
internal class WalletItemCollector(
    private val upstream: FlowCollector<NamedItem?>,
    private val wallet: WalletFragment,
) : FlowCollector<NamedItem?> {

    /**
     * Emits [value] to [upstream], or, if [value] is null, the item converted from the
     * transaction read from [WalletViewModel.addressFlow].
     */
    override suspend fun emit(value: NamedItem?) {
        val emitValue = if (value != null) {
            value
        } else {
            // Only a null item reads the view model's addressFlow; non-null items pass through
            // without touching the view model.
            val tx: Transaction = wallet.viewModel.addressFlow.first() as Transaction
            tx.toLocalRequest()
        }

        // Each incoming value yields exactly one upstream emission, in arrival order.
        upstream.emit(emitValue)
    }
}
