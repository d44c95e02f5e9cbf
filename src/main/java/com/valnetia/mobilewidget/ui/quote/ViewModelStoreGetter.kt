/*
 * Supplies the owner's ViewModelStore, resolving the lazy owner at the first call rather than at
 * construction.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
