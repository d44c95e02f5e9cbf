/*
 * A shared zero-argument function that returns null on every call.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.jvm.functions.Function0;

public final class NullFunction implements Function0 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke() {
        return null;
    }
}
