package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is held as a Lazy, so building this provider never creates it.
 */
class ViewModelStoreProvider2(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return FragmentViewModelLazyKt.a(owner).getViewModelStore()
    }
}
