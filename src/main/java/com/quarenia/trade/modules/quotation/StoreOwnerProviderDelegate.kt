/*
 * Returns the fallback's result cast to ViewModelStoreOwner; a null or non-owner value throws.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProviderDelegate(private val fallback: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = fallback() as ViewModelStoreOwner
}
