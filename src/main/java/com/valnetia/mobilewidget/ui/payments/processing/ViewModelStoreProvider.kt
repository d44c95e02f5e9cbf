/*
 * Hands the view model builder the store of the lazily resolved owner; the first call makes that
 * lazy resolve.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
