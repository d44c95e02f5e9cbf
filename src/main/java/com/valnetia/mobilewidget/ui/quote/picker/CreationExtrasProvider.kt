/*
 * Returns the host activity's default ViewModel creation extras each time this function object is
 * invoked.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: CryptoCurrencyPickerActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
