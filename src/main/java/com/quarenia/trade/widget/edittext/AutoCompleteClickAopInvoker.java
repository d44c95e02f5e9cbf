package com.quarenia.trade.widget.edittext;

import com.flyjingfish.android_aop_annotation.utils.h;

/** Forwards the woven click to the original onClick body. */
public class AutoCompleteClickAopInvoker implements h {

  /**
   * Target must be AccountAutoCompleteAdapter$1 and args[0] a View, or the casts throw; returns
   * null.
   */
  @Override
  public Object a(Object target, Object[] args){
    ((android.view.View.OnClickListener) target).onClick((android.view.View) args[0]);
    return null;
  }
}
