/*
 * Holds the ten arguments of KycFloatPanelKt.showKycFloatPanel, which are two flags, three texts,
 * four callbacks and an int, and forwards them when invoked as a two-argument function with a
 * Composer and flags. The object holds no other state, and each invocation passes the same
 * captured values in the same order.
 */
package com.quarenia.trade.modules.home.kyc;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KycScreenLambda implements Function2 {
    public final boolean enabled;
    public final boolean loading;
    public final String title;
    public final String subtitle;
    public final String actionText;
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onSkip;
    /**
     * Captured once at construction and forwarded as the tenth argument. It is separate from the
     * flags value that arrives with each invoke call.
     */
    public final int changed;

    public KycScreenLambda(boolean enabled,
                           boolean loading,
                           String title,
                           String subtitle,
                           String actionText,
                           Function0 onClick,
                           Function0 onConfirm,
                           Function0 onDismiss,
                           Function0 onSkip,
                           int changed) {
        this.enabled = enabled;
        this.loading = loading;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onSkip = onSkip;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The composer argument is cast to Composer and the flags argument to Integer; any other
        // type fails with ClassCastException. The panel call's result is returned as this
        // function's result.
        return KycFloatPanelKt.showKycFloatPanel(
                this.enabled,
                this.loading,
                this.title,
                this.subtitle,
                this.actionText,
                this.onClick,
                this.onConfirm,
                this.onDismiss,
                this.onSkip,
                this.changed,
                (Composer) composer,
                (Integer) flags);
    }
}
