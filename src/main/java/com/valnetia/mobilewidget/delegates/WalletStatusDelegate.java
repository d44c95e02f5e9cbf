/*
 * Adapts a TimerViewModel for display: the view model's event channel becomes a flow, four of its
 * state flows fold into one show-timer flag, and quote timer data maps to a label carrying a
 * colour attribute and a message. Every pipeline is built once in the constructor from the flows
 * the view model holds at that moment.
 */
package com.valnetia.mobilewidget.delegates;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.service.QuoteTimerData;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.model.local.CriticalStyle;
import com.valnetia.mobilewidget.model.local.DefaultStyle;
import com.valnetia.mobilewidget.model.local.DisplayLabel;
import com.valnetia.mobilewidget.model.local.EmptyInvoiceText;
import com.valnetia.mobilewidget.model.local.ExpiredStyle;
import com.valnetia.mobilewidget.model.local.PriceUpdateMessageSource;
import com.valnetia.mobilewidget.model.local.WarningStyle;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlinx.coroutines.flow.Flow;

public final class WalletStatusDelegate {
    public final TimerViewModel timerViewModel;
    public final Flow events;
    public final LiveData timerFlags;

    public WalletStatusDelegate(TimerViewModel timerViewModel) {
        this.timerViewModel = timerViewModel;
        FlowLiveDataConversions.asLiveData(new OwnerFlowMapper(timerViewModel.timerState, this));
        // receiveAsFlow over a channel hands each event to only one collector, so two collectors
        // split the events between them.
        this.events = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(timerViewModel.events);
        // Arguments reach timerFlags in this order: combinedFlow, mappedFlow, activeStatus,
        // isUserBanned. The four starting falses give false, and distinctUntilChanged drops it
        // again if the real flows first yield false too.
        this.timerFlags = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.combinedFlow, WalletStatusDelegate::emitFalse), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.mappedFlow, WalletStatusDelegate::emitFalse), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.activeStatus, WalletStatusDelegate::emitFalse), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.isUserBanned, WalletStatusDelegate::emitFalse), WalletStatusDelegate::timerFlags)));
        FlowLiveDataConversions.asLiveData(new StatusFlowWrapper(timerViewModel.timerState));
    }

    /** Each timer flag reads false until its flow first emits. */
    public static Object emitFalse(Object collector, Object continuation) {
        return ((kotlinx.coroutines.flow.FlowCollector) collector).emit(Boolean.FALSE, (kotlin.coroutines.Continuation) continuation);
    }

    /**
     * The timer shows while a quote (or mapped transaction) is there, no transaction is active and
     * the user is not banned: (false, true, false, false) gives true.
     */
    public static Object timerFlags(Object hasQuote, Object mapped, Object active, Object banned, Object continuation) {
        // Boolean.TRUE.equals treats null as false, so a null neither shows the timer nor blocks
        // it.
        return Boolean.valueOf((Boolean.TRUE.equals(hasQuote) || Boolean.TRUE.equals(mapped))
                && !Boolean.TRUE.equals(active) && !Boolean.TRUE.equals(banned));
    }

    // Picks the text colour and message from the timer state and the seconds left.
    public static DisplayLabel toDisplayLabel(QuoteTimerData quoteTimerData) {
        Pair pair;
        long remaining = quoteTimerData.getCountdownSec();
        // Fixed wins over idle, and both win over the seconds left, so a fixed quote at 0 seconds
        // still gets the primary colour.
        if (quoteTimerData.isFixed()) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorTextPrimary), new EmptyInvoiceText());
        } else if (quoteTimerData.isIdle()) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorTextPrimary), DefaultStyle.INSTANCE);
        } else if (remaining <= 0) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorDanger), ExpiredStyle.INSTANCE);
        } else if (remaining <= 10) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorDanger), CriticalStyle.INSTANCE);
        } else if (remaining <= 30) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorAttention), WarningStyle.INSTANCE);
        } else {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorTextPrimary), DefaultStyle.INSTANCE);
        }
        // A theme attribute id, for the caller to resolve against its theme.
        int colorAttr = ((Number) pair.getFirst()).intValue();
        PriceUpdateMessageSource priceUpdateMessageSource = (PriceUpdateMessageSource) pair.getSecond();
        // The countdown text is only bracketed: a countdown of "0:25" gives "(0:25)".
        return new DisplayLabel("(" + quoteTimerData.getCountdown() + ")", colorAttr, priceUpdateMessageSource);
    }
}
