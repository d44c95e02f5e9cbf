/*
 * Returns the host activity's default ViewModel provider factory each time this function object is
 * invoked.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: CryptoCurrencyPickerActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
