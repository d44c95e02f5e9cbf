/*
 * Hands out the buy activity's view model store on each call.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.ViewModelStore

class BuyActivityStoreLambda(private val activity: AddCardBuyActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
