/*
 * Casts the receiver to CommentDetailViewModel and calls its voteCommentDown, ignoring the
 * argument array and returning null.
 */
package com.quarenia.trade.modules.comment.detail.viewmodel;

import com.flyjingfish.android_aop_annotation.utils.h;

public class VoteCommentDownInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((CommentDetailViewModel)$this).voteCommentDown();
     return null;
  }
}
