/*
 * Each call casts the fallback's value to ViewModelStoreOwner, throwing on null or non-owners.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProviderFallback(private val fallback: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = fallback() as ViewModelStoreOwner
}
