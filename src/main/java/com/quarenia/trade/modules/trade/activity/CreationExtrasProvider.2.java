package com.quarenia.trade.modules.trade.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies ViewModel creation extras, preferring the given producer over the activity's defaults.
 */
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

  final Function0 extrasProducer;
  final ComponentActivity activity;

  public CreationExtrasProvider(Function0 producer, ComponentActivity componentActivity) {
    super(0);
    this.extrasProducer = producer;
    this.activity = componentActivity;
  }

  @Override
  public final CreationExtras invoke() {
    CreationExtras defaultViewModelCreationExtras;
    Function0 function0 = extrasProducer;
    // The activity's defaults are used when the producer is null or returns null.
    if (function0 != null && (defaultViewModelCreationExtras = (CreationExtras) function0.invoke()) != null) {
      return defaultViewModelCreationExtras;
    }
    defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
    Intrinsics.checkValueNotNull(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
    return defaultViewModelCreationExtras;
  }
}
