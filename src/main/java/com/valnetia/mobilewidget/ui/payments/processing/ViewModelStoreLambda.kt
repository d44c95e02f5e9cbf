/*
 * Returns the lazy owner's view model store, resolving the owner on first invocation and reusing
 * it afterward.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Store producer for lazy viewModels delegation.
 */
class ViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
