/*
 * Packages the inputs of CommentContentKt.buildCommentList so they can be applied later to a scope
 * object handed in at call time. The constructor stores the comment list, state, callbacks, paging
 * flag and list state, and invoke forwards them in constructor order with the scope as the final
 * argument, returning whatever buildCommentList returns.
 */
package com.quarenia.trade.modules.comment.primary.component;

import androidx.compose.foundation.lazy.t0;
import androidx.compose.runtime.c6;

import com.quarenia.trade.modules.comment.primary.state.CommentListState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CommentListItemLambda implements Function1 {
    public final Function1 onUserClick;

    public final Function1 onVoteUp;

    public final Function1 onVoteDown;

    public final Function1 onReply;

    public final boolean hasMore;

    public final c6 listState;

    public final Function1 onLoadMore;

    public final List comments;

    public final CommentListState state;

    public final Function1 onCommentClick;

    /**
     * Argument order matches what invoke passes to buildCommentList; reordering one without the
     * other would hand values to the wrong parameters.
     */
    public CommentListItemLambda(List comments, CommentListState state, Function1 onCommentClick, Function1 onVoteUp, Function1 onVoteDown, Function1 onReply, Function1 onUserClick, boolean hasMore, c6 listState, Function1 onLoadMore) {
        this.comments = comments;
        this.state = state;
        this.onCommentClick = onCommentClick;
        this.onVoteUp = onVoteUp;
        this.onVoteDown = onVoteDown;
        this.onReply = onReply;
        this.onUserClick = onUserClick;
        this.hasMore = hasMore;
        this.listState = listState;
        this.onLoadMore = onLoadMore;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        return CommentContentKt.buildCommentList(this.comments, this.state, this.onCommentClick, this.onVoteUp, this.onVoteDown, this.onReply, this.onUserClick, this.hasMore, this.listState, this.onLoadMore, ((t0)scope));
    }
}
