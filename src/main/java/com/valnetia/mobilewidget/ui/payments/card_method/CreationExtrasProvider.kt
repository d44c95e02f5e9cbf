/*
 * Supplies the creation extras used to build a view model, taken from a store owner that is
 * resolved lazily.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    val storeOwner = owner.value
    // An owner without default extras gives CreationExtras.Empty, so the factory then receives no
    // extras at all.
    val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
    val defaultsOwner = factoryOwner
    if (defaultsOwner != null) {
      return defaultsOwner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
  }
}
