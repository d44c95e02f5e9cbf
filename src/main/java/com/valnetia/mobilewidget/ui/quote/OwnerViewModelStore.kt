/*
 * Resolves the lazy owner on the first call, then returns that owner's ViewModelStore each time.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
