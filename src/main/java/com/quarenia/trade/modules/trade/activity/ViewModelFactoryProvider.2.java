package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LambdaBase;
import unnamed.NullChecks;
import unnamed.Producer;

/**
 * Yields the activity's default ViewModel factory only when invoked, not at construction, so the
 * lazy view model reads it on first use.
 */
public final class ViewModelFactoryProvider extends LambdaBase<ViewModelProvider.Factory>
    implements Producer<ViewModelProvider.Factory> {

  final ComponentActivity activity;

  public ViewModelFactoryProvider(ComponentActivity componentActivity) {
    super(0);
    this.activity = componentActivity;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
    NullChecks.checkValueNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
    return defaultViewModelProviderFactory;
  }
}
