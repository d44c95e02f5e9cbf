package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class ServerMaintenanceDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is ServerMaintenanceDialog$3 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((ServerMaintenanceDialog$3)broadcaster).onClick$$88edd10fdd01d0c3c292c96138c8dc9e$$AndroidAOP((View)params[0]);
    return null;
  }
}
