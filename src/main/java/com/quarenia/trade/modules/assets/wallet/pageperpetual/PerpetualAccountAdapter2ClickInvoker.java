package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original woven click handler of the adapter's second listener.
public class PerpetualAccountAdapter2ClickInvoker implements h {
  /**
   * args[0] must be a View or the cast throws; always returns null.
   */
  @Override
  public Object a(Object target, Object[] args) {
    ((android.view.View.OnClickListener) target).onClick((View) args[0]);
    return null;
  }
}
