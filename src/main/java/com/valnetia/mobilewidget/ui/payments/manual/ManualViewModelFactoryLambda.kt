/*
 * Picks the factory for building the manual payment view model. It uses the lazily resolved
 * owner's default factory when the owner offers one, and otherwise falls back to the fragment's
 * own default factory.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ManualViewModelFactoryLambda(
    private val fragment: ManualPaymentFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // The fallback keeps creation working for owners that have no default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
