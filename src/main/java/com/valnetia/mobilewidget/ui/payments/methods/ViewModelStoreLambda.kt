/*
 * Supplies the ViewModelStore of the owner, resolving the lazy owner on first use.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
