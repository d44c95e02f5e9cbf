/*
 * Casts the receiver to ConvertOrderController and calls its long-named checkParamsAndConvert
 * method, ignoring the argument array and returning null.
 */
package com.quarenia.trade.modules.convert.controller;

import com.flyjingfish.android_aop_annotation.utils.h;

public class CheckParamsAndConvertInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((ConvertOrderController)$this).checkParamsAndConvert$$c77a7d24fc593a721c6278d3a7ff9a30$$AndroidAOP();
     return null;
  }
}
