/*
 * Supplies creation extras from a lazily resolved owner. The owner is resolved on the first call,
 * and its default extras are used when it offers them. Otherwise CreationExtras.Empty is returned.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val viewModelOwner = owner.value
        return when (viewModelOwner) {
            is HasDefaultViewModelProviderFactory -> viewModelOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
