/*
 * Exposes the fragment from the wrapped owner provider, typed as a view model store owner.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val actualProducer: OwnerProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return actualProducer()
    }
}
