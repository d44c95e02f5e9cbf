/*
 * Calls the fragment provider and casts the result to ViewModelStoreOwner for the shared owner
 * lazy.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val owner: FragmentProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner() as ViewModelStoreOwner
}
