/*
 * Gives the view model builder its creation extras: the owner's default extras when the lazily
 * resolved owner offers them, otherwise CreationExtras.Empty.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Reading owner.value resolves the lazy, so the first call here may create the owner.
     */
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
