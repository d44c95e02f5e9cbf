package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the click handler, which holds the original body.
public class MessageDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is MessageDialog$2 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((android.view.View.OnClickListener) broadcaster).onClick((android.view.View) params[0]);
    return null;
  }
}
