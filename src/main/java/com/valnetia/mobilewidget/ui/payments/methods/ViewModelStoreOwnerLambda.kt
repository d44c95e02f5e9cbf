/*
 * Adapts FragmentProviderLambda so the fragment it returns serves as the ViewModelStoreOwner.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerLambda(private val ownerProvider: FragmentProviderLambda) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProvider.invoke()
}
