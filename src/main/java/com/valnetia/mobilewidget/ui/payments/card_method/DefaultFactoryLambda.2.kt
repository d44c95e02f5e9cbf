package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A helper class to lazily obtain a ViewModel factory, used for ViewModelProvider.
 *
 * It tries to obtain the default ViewModelProvider factory from a ViewModelStoreOwner.
 * If the owner provides a [HasDefaultViewModelProviderFactory] implementation,
 * its default factory is used, otherwise it falls back to a fragment's default factory.
 */
internal class DefaultFactoryLambda(
    val fragment: RedirectDialogFragment,
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved here rather than in the constructor, so it is only read when a
        // factory is first requested.
        val owner = ownerLazy.value

        // Owners that supply their own default factory take priority over the fragment's factory.
        return if (owner is HasDefaultViewModelProviderFactory) {
            // Return its default factory if available
            owner.defaultViewModelProviderFactory
        } else {
            // Fallback to Fragment's default factory
            fragment.defaultViewModelProviderFactory
        }
    }
}
