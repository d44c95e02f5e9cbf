/*
 * Hands back the owner's ViewModelStore; the lazy owner is resolved once, at the first call.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderDelegate(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
