package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$2)broadcaster).onClick$$d8877c9d83359284f5920e79dded6d1b$$AndroidAOP((View)params[0]);
    return null;
  }
}
