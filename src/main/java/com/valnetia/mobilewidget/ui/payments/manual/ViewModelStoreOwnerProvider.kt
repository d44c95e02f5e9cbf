/*
 * Adapts ViewModelOwnerProvider to a Function0<ViewModelStoreOwner>, returning the fragment it
 * provides as the store owner on each call.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val viewModelProvider: ViewModelOwnerProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return viewModelProvider()
    }
}
