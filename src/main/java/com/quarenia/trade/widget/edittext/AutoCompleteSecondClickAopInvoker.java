package com.quarenia.trade.widget.edittext;

import com.flyjingfish.android_aop_annotation.utils.h;

/** Forwards the woven click to the original onClick body. */
public class AutoCompleteSecondClickAopInvoker implements h {

  /**
   * Target must be AccountAutoCompleteAdapter$2 and args[0] a View, or the casts throw; returns
   * null.
   */
  @Override
  public Object a(Object target, Object[] args){
    ((AccountAutoCompleteAdapter$2) target).onClick$$7b49d4f47cc41408c6b0d084f3e6b93e$$AndroidAOP((android.view.View) args[0]);
    return null;
  }
}
