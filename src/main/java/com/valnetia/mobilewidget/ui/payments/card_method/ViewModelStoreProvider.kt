/*
 * Supplies the view model store of the lazily resolved owner. The owner is resolved on the first
 * call, not at construction.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
