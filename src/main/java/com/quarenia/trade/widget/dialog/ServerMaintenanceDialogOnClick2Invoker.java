package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class ServerMaintenanceDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is ServerMaintenanceDialog$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((ServerMaintenanceDialog$2)broadcaster).onClick$$e810cb066d3681165323fbcb9498c57e$$AndroidAOP((View)params[0]);
    return null;
  }
}
