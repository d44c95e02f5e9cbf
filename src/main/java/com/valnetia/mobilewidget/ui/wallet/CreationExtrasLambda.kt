package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the default creation extras of the owner resolved from [owner], or
 * [CreationExtras.Empty] when the owner has no default factory.
 */
internal class CreationExtrasLambda(
    private val owner: Lazy<*>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val storeOwner = (owner.value as androidx.lifecycle.ViewModelStoreOwner)
        // Owners without a default factory supply no extras, so the factory gets
        // CreationExtras.Empty rather than null.
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            (storeOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
