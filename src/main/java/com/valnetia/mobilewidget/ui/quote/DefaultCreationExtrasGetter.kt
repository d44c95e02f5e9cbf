/*
 * Supplies ViewModel creation extras from a lazily held store owner.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasGetter(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner resolves only when extras are requested.
        return owner.value.let { delegate ->
            if (delegate is HasDefaultViewModelProviderFactory) {
                delegate.defaultViewModelCreationExtras
            } else {
                // Owners lacking a default factory supply no extras.
                CreationExtras.Empty
            }
        }
    }
}
