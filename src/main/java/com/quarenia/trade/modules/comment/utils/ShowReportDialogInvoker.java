/*
 * Casts the receiver to CommentUtils and calls its long-named showReportDialog method with the
 * first argument as a FragmentManager and the second passed through d.f, returning null.
 */
package com.quarenia.trade.modules.comment.utils;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class ShowReportDialogInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((CommentUtils)$this).showReportDialog$$1718d54292ba07394c6d2ce137b9704f$$AndroidAOP((androidx.fragment.app.FragmentManager) $args[0],d.f($args[1]));
     return null;
  }
}
