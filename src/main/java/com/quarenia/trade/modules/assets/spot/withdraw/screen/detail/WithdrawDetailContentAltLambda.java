/*
 * Carries the eighteen inputs of WithdrawDetailContentKt.drawWithdrawDetailContentAlt and replays
 * them when invoked as a two-argument Kotlin function. The Composer and the unboxed change-flag
 * Integer are appended last. Every field is final and assigned once, so each invoke draws from the
 * same detail, callbacks, modifier and paddings. The fields match WithdrawDetailContentLambda one
 * for one; only the called function differs.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;

import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WithdrawDetailContentAltLambda implements Function2 {
    public final WithdrawalsDetailBean detail;
    public final boolean enabled;
    /**
     * Eleven Function0 callbacks sit among these fields, and any two can be swapped without a type
     * error. Their order here, in the constructor and in the call must therefore stay aligned with
     * the target's parameter list.
     */
    public final Function0 onCopyAddress;
    public final Function0 onCopyMemo;
    public final Function0 onWithdrawClick;
    public final Function0 onCancelClick;
    public final int titleRes;
    public final Function0 onRetryClick;
    public final Function0 onShareClick;
    public final Function0 onViewTxClick;
    public final Function0 onHelpClick;
    public final Function0 onBackClick;
    public final Function0 onRefresh;
    public final Function0 onDismiss;
    public final n modifier;
    /**
     * The three int paddings follow the same rule: exchanging two of them still compiles but hands
     * each value to the wrong parameter.
     */
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int bottomPadding;

    public WithdrawDetailContentAltLambda(WithdrawalsDetailBean detail, boolean enabled, Function0 onCopyAddress, Function0 onCopyMemo, Function0 onWithdrawClick, Function0 onCancelClick, int titleRes, Function0 onRetryClick, Function0 onShareClick, Function0 onViewTxClick, Function0 onHelpClick, Function0 onBackClick, Function0 onRefresh, Function0 onDismiss, n modifier, int horizontalPadding, int verticalPadding, int bottomPadding) {
        this.detail = detail;
        this.enabled = enabled;
        this.onCopyAddress = onCopyAddress;
        this.onCopyMemo = onCopyMemo;
        this.onWithdrawClick = onWithdrawClick;
        this.onCancelClick = onCancelClick;
        this.titleRes = titleRes;
        this.onRetryClick = onRetryClick;
        this.onShareClick = onShareClick;
        this.onViewTxClick = onViewTxClick;
        this.onHelpClick = onHelpClick;
        this.onBackClick = onBackClick;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Returns whatever drawWithdrawDetailContentAlt returns, unchanged.
        return WithdrawDetailContentKt.drawWithdrawDetailContentAlt(this.detail, this.enabled, this.onCopyAddress, this.onCopyMemo, this.onWithdrawClick, this.onCancelClick, this.titleRes, this.onRetryClick, this.onShareClick, this.onViewTxClick, this.onHelpClick, this.onBackClick, this.onRefresh, this.onDismiss, this.modifier, this.horizontalPadding, this.verticalPadding, this.bottomPadding, (Composer) composer, ((Integer) changed).intValue());
    }
}
