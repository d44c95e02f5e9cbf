/*
 * Picks the factory for building a view model: the owner's default factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory. The lazy owner
 * is resolved on first invoke.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultFactoryLambda(
    private val fragment: PaymentMethodsFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        return (if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory
        } else {
            null
        }) ?: fragment.defaultViewModelProviderFactory
    }
}
