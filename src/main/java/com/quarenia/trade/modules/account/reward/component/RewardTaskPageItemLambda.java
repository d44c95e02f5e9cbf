/*
 * Turns RewardCenterTaskPageKt.taskListContent into a one-argument function over a list scope. The
 * item list, paging items, callback and three state objects are held in final fields and passed
 * unchanged on each invoke.
 */
package com.quarenia.trade.modules.account.reward.component;

import androidx.compose.foundation.lazy.t0;
import androidx.compose.runtime.m2;
import androidx.compose.runtime.n2;
import androidx.paging.compose.LazyPagingItems;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RewardTaskPageItemLambda implements Function1 {
    public final /* synthetic */ List items;
    public final /* synthetic */ LazyPagingItems pagingItems;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ n2 state;
    public final /* synthetic */ m2 valueState;
    public final /* synthetic */ n2 secondState;

    public /* synthetic */ RewardTaskPageItemLambda(List items, LazyPagingItems pagingItems, Function1 callback, n2 state, m2 valueState, n2 secondState) {
        this.items = items;
        this.pagingItems = pagingItems;
        this.callback = callback;
        this.state = state;
        this.valueState = valueState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object scope) {
        // The incoming scope must be a t0 for the cast to succeed. The content function gets the
        // same list and paging references on every call.
        return RewardCenterTaskPageKt.taskListContent(this.items, this.pagingItems, this.callback, this.state, this.valueState, this.secondState, (t0) scope);
    }
}
