package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick4Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$4 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$4)broadcaster).onClick$$79a994a383e264857eabbd9844b360da$$AndroidAOP((View)params[0]);
    return null;
  }
}
