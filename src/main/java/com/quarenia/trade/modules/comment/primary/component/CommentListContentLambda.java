/*
 * Captures every argument of a CommentContentKt.CommentList call so the same call can be made
 * again later with a Composer and flags supplied at that time. The constructor stores the
 * callbacks, state, comment list, paging flag, modifier and both integer flags, and invoke
 * forwards them unchanged in constructor order, followed by the two runtime arguments.
 */
package com.quarenia.trade.modules.comment.primary.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;

import com.quarenia.trade.modules.comment.primary.state.CommentListState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Immutable: each field is set once in the constructor, so every invoke repeats the call with
 * identical captured values.
 */
public final class CommentListContentLambda implements Function2 {
    public final int changed;

    public final Function1 onUserClick;

    public final boolean hasMore;

    public final n modifier;

    public final int defaultFlags;

    public final Function1 onReply;

    public final Function1 onCommentClick;

    public final List comments;

    public final CommentListState state;

    public final Function1 onVoteDown;

    public final Function1 onVoteUp;

    public final Function1 onLoadMore;

    /**
     * Parameter order here is the order invoke passes to CommentList, not the field declaration
     * order; keep the two in step when adding or reordering parameters.
     */
    public CommentListContentLambda(Function1 onCommentClick, CommentListState state, List comments, Function1 onVoteUp, Function1 onVoteDown, Function1 onReply, Function1 onUserClick, Function1 onLoadMore, boolean hasMore, n modifier, int changed, int defaultFlags) {
        this.onCommentClick = onCommentClick;
        this.state = state;
        this.comments = comments;
        this.onVoteUp = onVoteUp;
        this.onVoteDown = onVoteDown;
        this.onReply = onReply;
        this.onUserClick = onUserClick;
        this.onLoadMore = onLoadMore;
        this.hasMore = hasMore;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        return CommentContentKt.CommentList(this.onCommentClick, this.state, this.comments, this.onVoteUp, this.onVoteDown, this.onReply, this.onUserClick, this.onLoadMore, this.hasMore, this.modifier, this.changed, this.defaultFlags, ((Composer)composer), ((Integer)changedFlags));
    }
}
