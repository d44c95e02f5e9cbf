/*
 * Supplies the creation extras for a lazily resolved view model store owner, reading the owner
 * only when invoked.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Creation extras producer for lazy viewModels delegation.
 */
class CreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        // Owners without a default factory carry no extras of their own, so the empty set is
        // returned.
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
