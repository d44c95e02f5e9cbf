package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Yields the activity's default ViewModel factory only when invoked, not at construction, so the
 * lazy view model reads it on first use.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
    implements Function0<ViewModelProvider.Factory> {

  final ComponentActivity activity;

  public ViewModelFactoryProvider(ComponentActivity componentActivity) {
    super(0);
    this.activity = componentActivity;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
    Intrinsics.checkValueNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
    return defaultViewModelProviderFactory;
  }
}
