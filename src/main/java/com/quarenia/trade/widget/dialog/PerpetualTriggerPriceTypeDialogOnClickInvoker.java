package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PerpetualTriggerPriceTypeDialogOnClickInvoker implements h {
  /**
   * Casts fail unless broadcaster is a PerpetualTriggerPriceTypeDialog and params[0] a View;
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualTriggerPriceTypeDialog)broadcaster).onClick$$57e394fc3b3f00a0cb43a8c437c38a16$$AndroidAOP((View)params[0]);
    return null;
  }
}
