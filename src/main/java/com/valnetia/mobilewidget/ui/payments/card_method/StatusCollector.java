/*
 * Collector that turns each TransactionStatus into host navigation. The status at ordinal 3 goes
 * to ExitDestination, ordinal 4 goes to CloseDestination, and every other status is ignored.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.model.local.ExitDestination;
import com.valnetia.mobilewidget.model.response.TransactionStatus;
import com.valnetia.mobilewidget.ui.WidgetEventSink;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public StatusCollector(BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        TransactionStatus it = (TransactionStatus) obj;
        // Branching on ordinal ties this behavior to the declaration order of TransactionStatus;
        // reordering its constants changes which status exits or closes.
        int ordinal = it.ordinal();
        if (ordinal == 3) {
            WidgetEventSink callbacks = this.fragment.hostCallbacks;
            if (callbacks == null) {
                callbacks = null;
            }
            // A sink that is not a WidgetHostActivity fails this cast; a null sink passes it and
            // then throws NullPointerException at getClass().
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) callbacks;
            widgetHostActivity.getClass();
            widgetHostActivity.navigateToStep(ExitDestination.INSTANCE, true, false, false);
        } else if (ordinal == 4) {
            WidgetEventSink callbacks2 = this.fragment.hostCallbacks;
            if (callbacks2 == null) {
                callbacks2 = null;
            }
            WidgetHostActivity widgetHostActivity2 = (WidgetHostActivity) callbacks2;
            widgetHostActivity2.getClass();
            // Uses the same navigation flags as the exit branch; only the destination differs.
            widgetHostActivity2.navigateToStep(CloseDestination.INSTANCE, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
