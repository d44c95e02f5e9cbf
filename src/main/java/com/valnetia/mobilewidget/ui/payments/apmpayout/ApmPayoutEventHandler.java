/*
 * Shows the payment result screen when a UiStateSuccess arrives. Other states are dropped. The
 * state data is cast to PaymentResult, and the fragment's host is handed to
 * SellNavigation.showPaymentResult together with a fixed constant.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout;

import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity;
import com.valnetia.mobilewidget.ui.SellNavigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApmPayoutEventHandler implements FlowCollector<UiState> {

    public final ApmPayoutFragment ownerFragment;

    public ApmPayoutEventHandler(ApmPayoutFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Nullable
    @Override
    public Object emit(@Nullable UiState state, @NotNull Continuation<? super Unit> continuation) {
        if (!(state instanceof UiStateSuccess)) {
            return Unit.INSTANCE;
        }
        // The host is read from the fragment when each success arrives, not when the handler is
        // built.
        ApmPayoutHost host = (ApmPayoutHost) ownerFragment.host.getValue();
        // The success data must be a PaymentResult, or this cast throws.
        PaymentResult result = (PaymentResult) ((UiStateSuccess) state).data;
        // The host must be a ValnetiaMainSellActivity, otherwise this cast throws
        // ClassCastException.
        ValnetiaMainSellActivity activity = (ValnetiaMainSellActivity) host;
        SellNavigation.showPaymentResult(activity, result, 14);
        return Unit.INSTANCE;
    }
}
