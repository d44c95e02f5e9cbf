/*
 * Returns whatever the wrapped ViewModelGetter yields, typed as a ViewModelStoreOwner.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(private val provider: ViewModelGetter) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
