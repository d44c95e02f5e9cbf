/*
 * Returns the sell activity's default view model factory each time it is invoked, for lazy
 * creation.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.ViewModelProvider

class SellActivityFactoryLambda(private val activity: AddCardSellActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
