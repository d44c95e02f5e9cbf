package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class RequestOpenPermissionDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is RequestOpenPermissionDialog$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((RequestOpenPermissionDialog$2)broadcaster).onClick$$ad9fa14b2265e2d50b015d6c93d1f380$$AndroidAOP((View)params[0]);
    return null;
  }
}
