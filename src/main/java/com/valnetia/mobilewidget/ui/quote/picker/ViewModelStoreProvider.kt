/*
 * Returns the host activity's ViewModelStore each time this function object is invoked.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: CryptoCurrencyPickerActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
