/*
 * Holds a comment list state, seven Function1 callbacks, a reply-input flag and a c6 value, all
 * final and fixed at construction, so each instance is a closure over one set of inputs. invoke
 * passes them, with its single argument cast to t0, to CommentDetailContentKt.addReplyListItems
 * and returns that call's result.
 */
package com.quarenia.trade.modules.comment.detail.component;

import androidx.compose.foundation.lazy.t0;
import androidx.compose.runtime.c6;

import com.quarenia.trade.modules.comment.detail.state.CommentListState;

import kotlin.jvm.functions.Function1;

public final class CommentDetailContentLambda
    implements Function1 {

  public final CommentListState state;

  public final Function1 onReplyClick;

  public final Function1 onLikeClick;

  public final Function1 onShareClick;

  public final Function1 onAuthorClick;

  public final Function1 onMoreClick;

  public final Function1 onImageClick;

  public final boolean showReplyInput;

  public final c6 listState;

  public final Function1 onLoadMore;

  public CommentDetailContentLambda(
      CommentListState state,
      Function1 onReplyClick,
      Function1 onLikeClick,
      Function1 onShareClick,
      Function1 onAuthorClick,
      Function1 onMoreClick,
      Function1 onImageClick,
      boolean showReplyInput,
      c6 listState,
      Function1 onLoadMore) {
    this.state = state;
    this.onReplyClick = onReplyClick;
    this.onLikeClick = onLikeClick;
    this.onShareClick = onShareClick;
    this.onAuthorClick = onAuthorClick;
    this.onMoreClick = onMoreClick;
    this.onImageClick = onImageClick;
    this.showReplyInput = showReplyInput;
    this.listState = listState;
    this.onLoadMore = onLoadMore;
  }

  @Override
  public final Object invoke(Object object) {
    return CommentDetailContentKt.addReplyListItems(this.state, this.onReplyClick, this.onLikeClick
        , this.onShareClick, this.onAuthorClick,
        this.onMoreClick, this.onImageClick, this.showReplyInput, this.listState, this.onLoadMore
        , (t0) object);
  }
}
