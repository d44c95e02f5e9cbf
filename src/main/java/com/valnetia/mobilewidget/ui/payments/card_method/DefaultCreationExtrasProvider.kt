/*
 * Yields creation extras for building a view model from a store owner that is resolved only when
 * invoked.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class DefaultCreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () ->
    CreationExtras {
  public override operator fun invoke(): CreationExtras {
    val storeOwner = owner.value
    // The owner's default extras are used when it offers them, and any other owner yields
    // CreationExtras.Empty.
    val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
    val defaultsOwner = factoryOwner
    if (defaultsOwner != null) {
      return defaultsOwner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
  }
}
