/*
 * Casts the fallback's result to ViewModelStoreOwner on each call; null or non-owners throw.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val fallback: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = fallback() as ViewModelStoreOwner
}
