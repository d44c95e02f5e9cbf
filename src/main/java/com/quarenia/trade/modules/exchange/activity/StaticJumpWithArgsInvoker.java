/*
 * Ignores the receiver and calls the static four-argument ExchangeOrderListActivity.jump, passing
 * a Context first and the next three arguments each through d.d.
 */
package com.quarenia.trade.modules.exchange.activity;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class StaticJumpWithArgsInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ExchangeOrderListActivity.jump((android.content.Context) $args[0],d.d($args[1]),d.d($args[2]),d.d($args[3]));
     return null;
  }
}
