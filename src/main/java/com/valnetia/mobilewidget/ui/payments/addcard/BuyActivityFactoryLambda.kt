/*
 * Returns the buy activity's default view model factory each time it is invoked, for lazy
 * creation.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.ViewModelProvider

class BuyActivityFactoryLambda(private val activity: AddCardBuyActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
