/*
 * Reads viewModelStore from a lazily resolved owner: the first invoke runs the Lazy's initializer,
 * and later calls reuse that owner.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreGetter(
    private val ownerProvider: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProvider.value.viewModelStore
    }
}
