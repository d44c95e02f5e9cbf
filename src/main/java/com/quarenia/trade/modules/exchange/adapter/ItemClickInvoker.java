/*
 * Casts the receiver to ItemClickListener and calls its renamed click body with the first argument
 * as a View, returning null.
 */
package com.quarenia.trade.modules.exchange.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ItemClickInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((ExchangeMarketSelectorAdapter.ItemClickListener)$this).onClick$$2a7e236279d34b7d3d65123fbeca3d47$$AndroidAOP((View) $args[0]);
     return null;
  }
}
