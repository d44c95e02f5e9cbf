/*
 * Casts the receiver to CommentUtils and calls its long-named showUserProtocolDialog method with
 * the first argument as a FragmentManager, returning null.
 */
package com.quarenia.trade.modules.comment.utils;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ShowUserProtocolDialogInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((CommentUtils)$this).showUserProtocolDialog$$538c772321b9d52a77602771d66a22b5$$AndroidAOP((androidx.fragment.app.FragmentManager) $args[0]);
     return null;
  }
}
