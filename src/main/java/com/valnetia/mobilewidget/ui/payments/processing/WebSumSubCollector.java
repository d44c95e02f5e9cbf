/*
 * Reacts to each Boolean emitted into this collector by building an Intent for WebSumSubActivity,
 * with the host activity as the context. The intent is passed to the host's
 * transactionCheckLauncher. The Boolean's value does not change the outcome.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import android.content.Intent;

import com.valnetia.mobilewidget.ui.WidgetHostActivity;
import com.valnetia.mobilewidget.ui.check.WebSumSubActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WebSumSubCollector implements FlowCollector {
    public final PaymentProcessingFragment fragment;

    public WebSumSubCollector(PaymentProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {

        ((Boolean) obj).getClass();

        ProcessingHost listener = this.fragment.listener;
        if (listener == null) {
            listener = null;
        }

        // A null listener makes host null, and the Intent construction below then fails; a
        // non-WidgetHostActivity listener fails this cast.
        WidgetHostActivity host = (WidgetHostActivity) listener;

        Intent intent = new Intent(
                host,
                WebSumSubActivity.class
        );

        host.transactionCheckLauncher.a(intent);

        return Unit.INSTANCE;
    }
}
