package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;

import unnamed.LambdaBase;
import unnamed.NullChecks;
import unnamed.Producer;
import unnamed.ViewModelExtras;

/**
 * Supplies ViewModel creation extras, preferring the given producer over the activity's defaults.
 */
public final class CreationExtrasProvider extends LambdaBase<ViewModelExtras> implements Producer<ViewModelExtras> {

  final Producer extrasProducer;
  final ComponentActivity activity;

  public CreationExtrasProvider(Producer producer, ComponentActivity componentActivity) {
    super(0);
    this.extrasProducer = producer;
    this.activity = componentActivity;
  }

  @Override
  public final ViewModelExtras invoke() {
    ViewModelExtras defaultViewModelCreationExtras;
    Producer function0 = extrasProducer;
    // The activity's defaults are used when the producer is null or returns null.
    if (function0 != null && (defaultViewModelCreationExtras = (ViewModelExtras) function0.invoke()) != null) {
      return defaultViewModelCreationExtras;
    }
    defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
    NullChecks.checkValueNotNull(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
    return defaultViewModelCreationExtras;
  }
}
