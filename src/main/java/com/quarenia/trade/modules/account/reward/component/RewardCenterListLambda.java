/*
 * Binds RewardCenterRewardPage.rewardListContent to a fixed set of values so it can run as a
 * one-argument function over a list scope. The paging items, view model, context and four state
 * objects are captured once in final fields, and each invoke forwards them together with the scope
 * it receives.
 */
package com.quarenia.trade.modules.account.reward.component;

import android.content.Context;

import androidx.compose.foundation.lazy.t0;
import androidx.compose.runtime.m2;
import androidx.compose.runtime.n2;
import androidx.paging.compose.LazyPagingItems;

import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RewardCenterListLambda implements Function1 {
    public final /* synthetic */ LazyPagingItems pagingItems;
    public final /* synthetic */ RewardCenterViewModel viewModel;
    public final /* synthetic */ Context context;
    public final /* synthetic */ m2 valueState;
    public final /* synthetic */ n2 state;
    public final /* synthetic */ n2 secondState;
    public final /* synthetic */ n2 thirdState;

    public /* synthetic */ RewardCenterListLambda(LazyPagingItems pagingItems, RewardCenterViewModel viewModel, Context context, m2 valueState, n2 state, n2 secondState, n2 thirdState) {
        this.pagingItems = pagingItems;
        this.viewModel = viewModel;
        this.context = context;
        this.valueState = valueState;
        this.state = state;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object scope) {
        // The scope is cast to t0, so passing any other type throws ClassCastException. The result
        // is whatever rewardListContent returns.
        return RewardCenterRewardPage.rewardListContent(this.pagingItems, this.viewModel, this.context, this.valueState, this.state, this.secondState, this.thirdState, (t0) scope);
    }
}
