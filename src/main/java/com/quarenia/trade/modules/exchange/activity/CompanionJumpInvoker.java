/*
 * Casts the receiver to ExchangeOrderListActivity.Companion and calls its one-argument jump with
 * the first argument as a Context, returning null.
 */
package com.quarenia.trade.modules.exchange.activity;

import com.flyjingfish.android_aop_annotation.utils.h;

public class CompanionJumpInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((ExchangeOrderListActivity.Companion)$this).jump((android.content.Context) $args[0]);
     return null;
  }
}
