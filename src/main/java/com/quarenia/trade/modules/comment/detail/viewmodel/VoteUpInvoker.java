/*
 * Casts the receiver to CommentDetailViewModel and calls voteUp with the first argument cast to
 * CommentItemState, returning null; a non-CommentItemState argument fails the cast.
 */
package com.quarenia.trade.modules.comment.detail.viewmodel;

import com.quarenia.trade.modules.comment.detail.state.CommentItemState;
import com.flyjingfish.android_aop_annotation.utils.h;

public class VoteUpInvoker implements h {
   @Override
   public java.lang.Object a (java.lang.Object $this,java.lang.Object[] $args){
     ((CommentDetailViewModel)$this).voteUp((CommentItemState) $args[0]);
     return null;
  }
}
