/*
 * Yields ViewModel creation extras: a supplied fallback decides alone, else the owner's default
 * extras are used, falling back to empty extras for owners without a default factory.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderDelegate(
    private val fallback: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Touching owner.value here is what resolves the lazy owner, and only without a fallback.
        return fallback?.invoke() ?: owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
