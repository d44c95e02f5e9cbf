/*
 * Adapts RewardCenterBottomSheet.onBottomSheetItemSelected to a one-argument function so it can be
 * handed out as an item callback. The seven values captured at construction are fixed in final
 * fields. Each invoke appends the selected item, forwards the call and returns whatever the
 * handler returns.
 */
package com.quarenia.trade.modules.account.reward.bottomsheet;

import android.content.Context;

import androidx.compose.runtime.m2;
import androidx.compose.runtime.n2;

import com.quarenia.trade.model.account.reward.RewardCenterRewardItem;
import com.quarenia.trade.modules.account.reward.viewmodel.RewardBottomSheetViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RewardBottomSheetItemLambda implements Function1 {
    public final /* synthetic */ m2 valueState;
    public final /* synthetic */ n2 state;
    public final /* synthetic */ RewardBottomSheetViewModel viewModel;
    public final /* synthetic */ Function0 callback;
    public final /* synthetic */ n2 secondState;
    public final /* synthetic */ n2 thirdState;
    public final /* synthetic */ Context context;

    public /* synthetic */ RewardBottomSheetItemLambda(m2 valueState, n2 state, RewardBottomSheetViewModel viewModel, Function0 callback, n2 secondState, n2 thirdState, Context context) {
        this.valueState = valueState;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object item) {
        // Argument order must match onBottomSheetItemSelected, with the item last. An argument
        // that is not a RewardCenterRewardItem fails the cast.
        return RewardCenterBottomSheet.onBottomSheetItemSelected(this.valueState, this.state, this.viewModel, this.callback, this.secondState, this.thirdState, this.context, (RewardCenterRewardItem) item);
    }
}
