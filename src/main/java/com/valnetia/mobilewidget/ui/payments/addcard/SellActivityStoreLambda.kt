/*
 * Hands out the sell activity's view model store on each call.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.ViewModelStore

class SellActivityStoreLambda(private val activity: AddCardSellActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
