package com.quarenia.trade.widget.edittext;

import com.flyjingfish.android_aop_annotation.utils.h;

/** Forwards the woven end icon click to the original handler body. */
public class EndClickAopInvoker implements h {

  /**
   * Target must be an AccountEditLayout, or the cast throws; args are ignored and null is
   * returned.
   */
  @Override
  public Object a(Object target, Object[] args){
    ((AccountEditLayout) target).onIvEndClick();
    return null;
  }
}
