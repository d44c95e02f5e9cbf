/*
 * Reacts to each TransactionStatus by reading the fragment's host through uiHost and asking
 * WidgetHostActivity to navigate. Ordinal 3 leads to ExitDestination, ordinal 4 to
 * CloseDestination, and any other ordinal does nothing. The checks use enum positions, so
 * reordering the TransactionStatus constants changes which statuses navigate.
 */
package com.valnetia.mobilewidget.ui.trustly;

import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.model.local.ExitDestination;
import com.valnetia.mobilewidget.model.response.TransactionStatus;
import com.valnetia.mobilewidget.ui.WidgetEventSink;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Navigates the host activity according to the transaction status ordinal.
public final class StatusCollector implements FlowCollector {
    public final SelectYourBankFragment fragment;

    public StatusCollector(SelectYourBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a TransactionStatus fails here with ClassCastException.
        int ordinal = ((TransactionStatus) value).ordinal();
        if (ordinal == 3) {
            // The host must be a WidgetHostActivity; any other host makes the casts throw
            // ClassCastException.
            WidgetEventSink uiHost = (WidgetEventSink) fragment.uiHost.getValue();
            WidgetEventSink activity = uiHost;
            WidgetHostActivity hostActivity = (WidgetHostActivity) activity;
            WidgetHostActivity.navigateToDestination(hostActivity, ExitDestination.INSTANCE, 14);
        } else if (ordinal == 4) {
            // Same host lookup and cast as the exit branch, repeated for the close case.
            WidgetEventSink closeSink = (WidgetEventSink) fragment.uiHost.getValue();
            WidgetHostActivity closeActivity = (WidgetHostActivity) closeSink;
            WidgetHostActivity.navigateToDestination(closeActivity, CloseDestination.INSTANCE, 14);
        }
        return Unit.INSTANCE;
    }
}
