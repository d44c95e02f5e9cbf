/*
 * Collector that shows each emitted Throwable in the fragment's error dialog, with a retry action
 * that calls the fragment's onRetry.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorHandler implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public ErrorHandler(BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
    }

    public final Unit onError(Throwable error) {
        BaseCardMethodFragment fragment = this.fragment;
        // The lambda captures the fragment, so pressing retry calls onRetry on that same fragment.
        Function0 retry = () -> reload(fragment);
        int flags = BaseCardMethodFragment.DEFAULT_FLAGS;
        fragment.showErrorDialog(error, retry);
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Shows the dialog synchronously and never suspends; a value that is not a Throwable fails
        // the cast.
        return onError((Throwable) obj);
    }

    public static final Unit reload(BaseCardMethodFragment baseCardMethodFragment) {
        baseCardMethodFragment.onRetry();
        return Unit.INSTANCE;
    }
}
