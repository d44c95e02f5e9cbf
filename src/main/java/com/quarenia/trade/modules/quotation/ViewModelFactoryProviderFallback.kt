/*
 * Returns the owner's default ViewModel factory if the owner provides one, and the activity's
 * default factory otherwise.
 */
package com.quarenia.trade.modules.quotation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProviderFallback(
    private val activity: FragmentActivity,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // For an owner without a default factory the as? cast yields null, selecting the
        // activity's factory instead.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: activity.defaultViewModelProviderFactory
    }
}
