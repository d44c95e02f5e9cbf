package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazily finds the view model factory for a card method screen (or its alternative payment
 * dialog): the owner's default factory when it has one, else the fragment's.
 */
public class DefaultFactoryLambda(private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  /**
   * Uses the owner's default factory when it offers one, otherwise the fragment's own default
   * factory, so a factory is always returned.
   */
  public override operator fun invoke(): ViewModelProvider.Factory {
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
