package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.NullChecks;
import unnamed.Producer;

/**
 * Yields the activity's ViewModelStore when invoked, so the lazy view model is kept in and reused
 * from that store.
 */
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements Producer<ViewModelStore> {

  final ComponentActivity activity;

  public ViewModelStoreProvider(ComponentActivity componentActivity) {
    super(0);
    this.activity = componentActivity;
  }

  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = activity.getViewModelStore();
    NullChecks.checkValueNotNull(viewModelStore, "viewModelStore");
    return viewModelStore;
  }
}
