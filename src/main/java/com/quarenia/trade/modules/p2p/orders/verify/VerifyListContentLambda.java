/*
 * Captures ten values at construction and, when invoked with one argument, hands all of them plus
 * that argument to SubmitVerifyComposablesKt.buildSubmitVerifyList, returning its result. The
 * fields are final and set only in the constructor, so every invocation builds from the same
 * captured lists, maps, state and callbacks.
 */
package com.quarenia.trade.modules.p2p.orders.verify;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerifyListContentLambda implements Function1 {
    public final List items;
    public final List paymentMethods;
    public final P2pSubmitVerifyViewModel.VerifyStatus uiState;
    public final boolean showHint;
    public final Function0 onRetry;
    public final Map extras;
    public final Map errors;
    public final Function1 onAction;
    public final Function2 onConfirm;
    public final Function2 onCancel;

    public VerifyListContentLambda(List items, List paymentMethods, P2pSubmitVerifyViewModel.VerifyStatus uiState, boolean showHint, Function0 onRetry, Map extras, Map errors, Function1 onAction, Function2 onConfirm, Function2 onCancel) {
        this.items = items;
        this.paymentMethods = paymentMethods;
        this.uiState = uiState;
        this.showHint = showHint;
        this.onRetry = onRetry;
        this.extras = extras;
        this.errors = errors;
        this.onAction = onAction;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to androidx.compose.foundation.lazy.t0 before the call, so passing
        // any other type throws ClassCastException; it goes last, after the ten captured values in
        // constructor order.
        return SubmitVerifyComposablesKt.buildSubmitVerifyList(items, paymentMethods, uiState, showHint, onRetry, extras, errors, onAction, onConfirm, onCancel, (androidx.compose.foundation.lazy.t0) obj);
    }
}
