package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class ServerMaintenanceDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is ServerMaintenanceDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((ServerMaintenanceDialog$1)broadcaster).onClick$$dd227c58a41293d0ebf380954fb236c0$$AndroidAOP((View)params[0]);
    return null;
  }
}
