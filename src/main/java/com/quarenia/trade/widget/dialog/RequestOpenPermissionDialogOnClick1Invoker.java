package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class RequestOpenPermissionDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is RequestOpenPermissionDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((RequestOpenPermissionDialog$1)broadcaster).onClick$$dc919b4caab9a6d71dbe115b1fa68016$$AndroidAOP((View)params[0]);
    return null;
  }
}
