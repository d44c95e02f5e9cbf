/*
 * Wraps six panel arguments in a three-argument function object so that a caller can pass a scope,
 * a Composer and flags at invoke time, and all nine values reach KycFloatPanelKt.forcePanelContent
 * together; the fields are final, so changing any captured value needs a new instance.
 */
package com.quarenia.trade.modules.home.kyc;

import androidx.compose.animation.c;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class KycItemLambda implements Function3 {
    public final String heading;
    public final String hint;
    public final String value;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onDismiss;

    public KycItemLambda(String heading, String hint, String value, Function0 onAction, Function0 onCancel, Function0 onDismiss) {
        this.heading = heading;
        this.hint = hint;
        this.value = value;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // The untyped arguments are cast by position: the first to c, the second to Composer and
        // the third to Integer. An argument of another type throws ClassCastException before the
        // panel call runs.
        return KycFloatPanelKt.forcePanelContent(
                this.heading,
                this.hint,
                this.value,
                this.onAction,
                this.onCancel,
                this.onDismiss,
                (c) scope,
                (Composer) composer,
                (Integer) flags);
    }
}
