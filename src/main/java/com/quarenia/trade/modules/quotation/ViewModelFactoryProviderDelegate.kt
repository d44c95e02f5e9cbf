/*
 * Resolves a ViewModel factory from the owner's default factory when available, falling back to
 * the activity's default factory.
 */
package com.quarenia.trade.modules.quotation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProviderDelegate(
    private val activity: FragmentActivity,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Owners lacking HasDefaultViewModelProviderFactory turn the as? cast into null, so the
        // activity supplies the factory.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: activity.defaultViewModelProviderFactory
    }
}
