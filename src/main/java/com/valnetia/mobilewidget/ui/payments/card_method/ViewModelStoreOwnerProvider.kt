/*
 * Wraps an OwnerProvider as a ViewModelStoreOwner supplier by casting the returned Fragment, which
 * androidx Fragment implements.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: OwnerProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke() as ViewModelStoreOwner
    }
}
