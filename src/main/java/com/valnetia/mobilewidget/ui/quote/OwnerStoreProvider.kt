/*
 * Exposes the fragment from the wrapped FragmentProvider as a ViewModelStoreOwner on every call.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProvider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider.invoke()
}
