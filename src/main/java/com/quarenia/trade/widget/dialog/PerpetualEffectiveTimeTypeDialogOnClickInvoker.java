package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PerpetualEffectiveTimeTypeDialogOnClickInvoker implements h {
  /**
   * Casts fail unless broadcaster is a PerpetualEffectiveTimeTypeDialog and params[0] a View;
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualEffectiveTimeTypeDialog)broadcaster).onClick$$53f2e404e4fb2ffeb805c39f18c5dfce$$AndroidAOP((View)params[0]);
    return null;
  }
}
