package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the click handler, which holds the original body.
public class PerpetualTriggerPriceTypeDialogOnClickInvoker implements h {
  /**
   * Casts fail unless broadcaster is a PerpetualTriggerPriceTypeDialog and params[0] a View;
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualTriggerPriceTypeDialog) broadcaster).onClick((View) params[0]);
    return null;
  }
}
