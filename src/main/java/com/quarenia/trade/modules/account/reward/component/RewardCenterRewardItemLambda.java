/*
 * Wraps RewardCenterRewardPage.onRewardItemSelected as a one-argument function for item selection.
 * The six values fixed at construction, including the paging items and view model, are held in
 * final fields, and each invoke passes them followed by the chosen item.
 */
package com.quarenia.trade.modules.account.reward.component;

import android.content.Context;

import androidx.compose.runtime.m2;
import androidx.compose.runtime.n2;
import androidx.paging.compose.LazyPagingItems;

import com.quarenia.trade.model.account.reward.RewardCenterRewardItem;
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RewardCenterRewardItemLambda implements Function1 {
    public final /* synthetic */ m2 valueState;
    public final /* synthetic */ n2 state;
    public final /* synthetic */ RewardCenterViewModel viewModel;
    public final /* synthetic */ LazyPagingItems pagingItems;
    public final /* synthetic */ n2 secondState;
    public final /* synthetic */ Context context;

    public /* synthetic */ RewardCenterRewardItemLambda(m2 valueState, n2 state, RewardCenterViewModel viewModel, LazyPagingItems pagingItems, n2 secondState, Context context) {
        this.valueState = valueState;
        this.state = state;
        this.viewModel = viewModel;
        this.pagingItems = pagingItems;
        this.secondState = secondState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object item) {
        // The item goes last and must be a RewardCenterRewardItem or the cast throws. The same
        // captured objects are reused for every selection.
        return RewardCenterRewardPage.onRewardItemSelected(this.valueState, this.state, this.viewModel, this.pagingItems, this.secondState, this.context, (RewardCenterRewardItem) item);
    }
}
