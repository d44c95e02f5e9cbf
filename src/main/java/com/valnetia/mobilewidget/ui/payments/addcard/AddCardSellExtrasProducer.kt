/*
 * Returns the activity's default ViewModel creation extras each time it is called as a no-argument
 * function.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.viewmodel.CreationExtras

internal class AddCardSellExtrasProducer(private val activity: AddCardSellActivity) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras? {
        return activity.defaultViewModelCreationExtras
    }
}
