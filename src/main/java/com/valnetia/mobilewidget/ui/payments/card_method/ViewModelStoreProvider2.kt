/*
 * Returns the view model store of an owner that is resolved lazily, the first time the provider is
 * invoked.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider2(private val owner: Lazy<ViewModelStoreOwner>) : () ->
    ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    val storeOwner = owner.value
    val store = storeOwner.viewModelStore
    return store
  }
}
