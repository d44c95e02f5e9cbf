/*
 * Returns the lazy owner's ViewModelStore, resolving the owner on first call and reusing it
 * afterwards.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
