/*
 * Casts the receiver to ExchangeOrderListActivity.Companion and calls the four-argument jump,
 * passing a Context first and the next three arguments each through d.d, returning null.
 */
package com.quarenia.trade.modules.exchange.activity;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class CompanionJumpWithArgsInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((ExchangeOrderListActivity.Companion)$this).jump((android.content.Context) $args[0],d.d($args[1]),d.d($args[2]),d.d($args[3]));
     return null;
  }
}
