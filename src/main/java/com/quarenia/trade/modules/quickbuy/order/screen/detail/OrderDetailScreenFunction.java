/*
 * Bundles an order id, an OrderDetailViewModel, the detail activity, a symbol and a c6 value into
 * one Function1, so they travel together as a single one-argument callback.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.detail;

import androidx.activity.result.a;
import androidx.compose.runtime.c6;

import com.quarenia.trade.modules.quickbuy.order.activity.QuickBuyOrderDetailActivity;
import com.quarenia.trade.modules.quickbuy.order.viewmodel.OrderDetailViewModel;

import kotlin.jvm.functions.Function1;

public final class OrderDetailScreenFunction implements Function1 {
    public final /* synthetic */ String orderId;
    public final /* synthetic */ OrderDetailViewModel viewModel;
    public final /* synthetic */ QuickBuyOrderDetailActivity activity;
    public final /* synthetic */ String symbol;
    public final /* synthetic */ c6 state;

    public /* synthetic */ OrderDetailScreenFunction(String orderId, OrderDetailViewModel viewModel, QuickBuyOrderDetailActivity activity, String symbol, c6 state) {
        this.orderId = orderId;
        this.viewModel = viewModel;
        this.activity = activity;
        this.symbol = symbol;
        this.state = state;
    }

    /**
     * Each call passes the five stored values unchanged, in constructor order, plus the argument
     * cast to a, to OrderDetailScreenKt.onTwoFaResult and returns its result. An argument of any
     * other type fails with ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return OrderDetailScreenKt.onTwoFaResult(this.orderId, this.viewModel, this.activity, this.symbol, this.state, (a) obj);
    }
}
