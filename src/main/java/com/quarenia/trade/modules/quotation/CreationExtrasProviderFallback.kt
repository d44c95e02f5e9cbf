/*
 * Produces ViewModel creation extras by preferring a given fallback, then the owner's default
 * extras, and finally empty extras when the owner lacks a default factory.
 */
package com.quarenia.trade.modules.quotation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderFallback(
    private val fallback: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With a fallback present the lazy owner stays unresolved.
        return fallback?.invoke() ?: owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
