/*
 * Picks the factory for the fragment's view model, and resolves the store owner only when it is
 * invoked.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class AltDefaultFactoryLambda(private val fragment: AltCardMethodFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory {
    // Reading ownerLazy here resolves the owner on first use. An owner that offers a default
    // factory supplies it, and any other owner falls back to the fragment's own default factory.
    val storeOwner = ownerLazy.value
    val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
    val defaultsOwner = factoryOwner
    if (defaultsOwner != null) {
      val factory = defaultsOwner.defaultViewModelProviderFactory
      if (factory != null) {
        return factory
      }
    }
    return fragment.defaultViewModelProviderFactory
  }
}
