package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default view model factory of the owner resolved from [vmStore], falling
 * back to the default factory of [wallet].
 */
internal class ViewModelFactoryLambda(
    private val wallet: WalletFragment,
    private val vmStore: Lazy<*>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = (vmStore.value as androidx.lifecycle.ViewModelStoreOwner)

        // The as? cast yields null for owners without a default factory instead of throwing.
        val fragmentFactory = (storeOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory

        // Falling back to the fragment's default factory means a factory is always returned.
        return fragmentFactory ?: wallet.defaultViewModelProviderFactory
    }
}
