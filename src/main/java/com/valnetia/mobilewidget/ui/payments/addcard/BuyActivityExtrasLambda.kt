/*
 * Supplies the buy activity's default view model creation extras whenever invoked.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.viewmodel.CreationExtras

class BuyActivityExtrasLambda(private val activity: AddCardBuyActivity): () -> CreationExtras {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
