/*
 * Chooses the view model factory when invoked, resolving the lazy owner first and preferring the
 * owner's default factory.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Factory producer for lazy viewModels delegation, falling back to the fragment's factory.
 */
class ViewModelFactoryLambda(
    private val fragment: PaymentProcessingFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
        // If the owner has no default factory, the fragment's default factory is used, so a
        // factory is always returned.
        return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
