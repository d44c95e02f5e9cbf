/*
 * Gives the creation extras for building the manual payment view model. When the lazily resolved
 * owner offers defaults it returns them, and otherwise it returns empty extras.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ManualViewModelExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy value here resolves the owner only when extras are first needed.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
