/*
 * Forwards each page index from a flow to the fragment, which shows the alternative payment and
 * waits.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageIndexCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public PageIndexCollector(BaseCardMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any Number is accepted; intValue truncates, so 2.7 becomes page 2.
        int page = ((Number) value).intValue();
        Object showAlternativePaymentAndAwait = BaseCardMethodFragment.showAlternativePaymentAndAwait(this.fragment, page, continuation);
        // The collector suspends until the call finishes, so the next index is handled only after
        // the current page completes.
        if (showAlternativePaymentAndAwait == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return showAlternativePaymentAndAwait;
        }
        return Unit.INSTANCE;
    }
}
