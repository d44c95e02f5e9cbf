/*
 * Returns the object from the given ViewModelSupplier, cast to ViewModelStoreOwner, so it can
 * serve as an owner factory.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(
    private val provider: ViewModelSupplier
): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return (provider() as ViewModelStoreOwner)
    }
}
