/*
 * Casts the receiver to ExchangeOrderDetailActivity and calls its long-named updateDetailDataList
 * method, ignoring the argument array and returning null.
 */
package com.quarenia.trade.modules.exchange.activity;

import com.flyjingfish.android_aop_annotation.utils.h;

public class UpdateDetailDataListInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((ExchangeOrderDetailActivity)$this).updateDetailDataList$$019f6271cf2168740f7e0da9bf0d9b9a$$AndroidAOP();
     return null;
  }
}
