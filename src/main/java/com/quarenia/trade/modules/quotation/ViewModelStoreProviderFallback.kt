/*
 * Provides the ViewModelStore of the lazily resolved owner, which is computed on first invocation
 * only.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderFallback(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
