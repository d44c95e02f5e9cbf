package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.model.local.ExitDestination;
import com.valnetia.mobilewidget.model.response.TransactionStatus;
import com.valnetia.mobilewidget.ui.HostCallbacks;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Leaves the widget flow for two transaction statuses and ignores all others.
 */
public final class StatusCollector implements FlowCollector {
    public final BaseCardMethodFragment fragment;

    public StatusCollector(BaseCardMethodFragment baseCardMethodFragment) {
        this.fragment = baseCardMethodFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        TransactionStatus it = (TransactionStatus) obj;
        // Matching on ordinal ties this behavior to the declaration order of TransactionStatus, so
        // reordering its constants changes which statuses navigate.
        int ordinal = it.ordinal();
        if (ordinal == 3) {
            HostCallbacks callbacks = this.fragment.hostCallbacks;
            if (callbacks == null) {
                callbacks = null;
            }
            // hostCallbacks must be a WidgetHostActivity, because the cast or getClass() throws
            // otherwise, including when it is null.
            WidgetHostActivity widgetHostActivity = (WidgetHostActivity) callbacks;
            widgetHostActivity.getClass();
            WidgetHostActivity.navigateToStep(widgetHostActivity, ExitDestination.INSTANCE, 14);
        } else if (ordinal == 4) {
            HostCallbacks callbacks2 = this.fragment.hostCallbacks;
            if (callbacks2 == null) {
                callbacks2 = null;
            }
            WidgetHostActivity widgetHostActivity2 = (WidgetHostActivity) callbacks2;
            widgetHostActivity2.getClass();
            WidgetHostActivity.navigateToStep(widgetHostActivity2, CloseDestination.INSTANCE, 14);
        }
        return Unit.INSTANCE;
    }
}
