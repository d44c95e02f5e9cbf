/*
 * Picks the view model factory from a lazily resolved owner, which is resolved on the first call.
 * The owner's default factory is used when the owner offers one. If the owner offers none, or that
 * factory is null, the given QuoteFragment's own default factory is used instead.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: QuoteFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelOwner = owner.value
        return when (viewModelOwner) {
            is HasDefaultViewModelProviderFactory -> {
                viewModelOwner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
