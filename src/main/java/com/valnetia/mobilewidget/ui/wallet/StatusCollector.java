/*
 * Turns each emitted TransactionStatus into a navigation call on the fragment's navigator. The
 * navigator is cast to WidgetHostActivity, and that cast fails if it is any other type.
 */
package com.valnetia.mobilewidget.ui.wallet;

import com.valnetia.mobilewidget.model.local.CloseDestination;
import com.valnetia.mobilewidget.model.local.ExitDestination;
import com.valnetia.mobilewidget.model.response.TransactionStatus;
import com.valnetia.mobilewidget.ui.WidgetHostActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Navigates the host to the exit or close step depending on the emitted {@link TransactionStatus}. */
public final class StatusCollector implements FlowCollector {
    public final WalletFragment wallet;

    public StatusCollector(WalletFragment wallet) {
        this.wallet = wallet;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        TransactionStatus entry = (TransactionStatus) obj;
        // Only ordinals 3 and 4 navigate, to ExitDestination and CloseDestination respectively;
        // every other status is ignored and Unit is returned. The match is on declaration order,
        // so reordering the enum's constants changes which statuses navigate.
        switch (entry.ordinal()) {
            case 3 -> {
                WidgetHostActivity host = (WidgetHostActivity) wallet.navigator;
                host.navigateToStep(ExitDestination.INSTANCE, true, false, false);
            }
            case 4 -> {
                WidgetHostActivity host_ = (WidgetHostActivity) wallet.navigator;
                host_.navigateToStep(CloseDestination.INSTANCE, true, false, false);
            }
        }
        return Unit.INSTANCE;
    }
}
