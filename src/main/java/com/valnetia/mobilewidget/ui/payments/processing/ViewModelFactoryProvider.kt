/*
 * Chooses the view model factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's own.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: ProcessingFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * In ProcessingFragment the owner resolves to the fragment itself, so both branches lead to
     * that fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
