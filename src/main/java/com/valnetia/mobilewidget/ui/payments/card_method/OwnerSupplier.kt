/*
 * Returns the fragment from the given FragmentSupplier, cast to ViewModelStoreOwner, on each call.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerSupplier(private val provider: FragmentSupplier): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return (provider.invoke() as ViewModelStoreOwner)
    }
}
