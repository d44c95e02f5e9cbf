package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.asFlow

class ObserveWalletLambda(private val viewModel: WalletViewModel) {
    /**
     * Collects the wallet states of the view model and forwards each one to [WalletEventCollector].
     */
    suspend operator fun invoke() = viewModel.searchResults.asFlow().collect(WalletEventCollector(viewModel))
}
