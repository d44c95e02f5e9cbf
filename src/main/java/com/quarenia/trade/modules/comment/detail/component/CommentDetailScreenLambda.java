/*
 * Captures a comment detail view model, back and retry callbacks, a Context and two c6 values in
 * final fields, and acts as a Function3 that hands them all to
 * CommentDetailScreenKt.renderCommentList. The three call arguments arrive untyped and are cast,
 * in order, to CollapsingToolbarState2, Composer and Integer.
 */
package com.quarenia.trade.modules.comment.detail.component;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c6;

import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarState2;
import com.quarenia.trade.modules.comment.detail.viewmodel.CommentDetailViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CommentDetailScreenLambda
    implements Function3 {

  public final CommentDetailViewModel viewModel;

  public final Function1 onBackClick;

  public final Function1 onRetryClick;

  public final Context context;

  public final c6 toolbarState;

  public final c6 pagerState;

  public CommentDetailScreenLambda(
      CommentDetailViewModel viewModel,
      Function1 onBackClick,
      Function1 onRetryClick,
      Context context,
      c6 toolbarState,
      c6 pagerState) {
    this.viewModel = viewModel;
    this.onBackClick = onBackClick;
    this.onRetryClick = onRetryClick;
    this.context = context;
    this.toolbarState = toolbarState;
    this.pagerState = pagerState;
  }

  @Override
  public final Object invoke(Object object, Object object1, Object object2) {
    return CommentDetailScreenKt.renderCommentList(this.viewModel, this.onBackClick,
        this.onRetryClick, this.context, this.toolbarState, this.pagerState,
             (CollapsingToolbarState2)object, (Composer)  object1, (Integer)object2);
  }
}
