/*
 * Chooses the ViewModel factory: the owner's default factory when it has one, otherwise the
 * activity's default factory.
 */
package com.quarenia.trade.modules.quotation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val activity: FragmentActivity,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast gives null for owners without a default factory, which triggers the
        // activity's factory.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: activity.defaultViewModelProviderFactory
    }
}
