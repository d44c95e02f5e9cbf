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

/**
 * Derives timer-driven UI state from one TimerViewModel; only events and timerFlags are kept as
 * fields.
 */
public final class WalletStatusDelegate {
    public final TimerViewModel timerViewModel;
    public final Flow events;
    public final LiveData timerFlags;

    public WalletStatusDelegate(TimerViewModel timerViewModel) {
        this.timerViewModel = timerViewModel;
        FlowLiveDataConversions.asLiveData(new OwnerFlowMapper(timerViewModel.timerState, this));
        this.events = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(timerViewModel.events);
        // timerFlags joins four timer flows into one value through TimerFlagsLambda; each flow is
        // first passed through its own lambda.
        this.timerFlags = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.combinedFlow, new CombinedFlowLambda(null)), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.mappedFlow, new MappedFlowLambda(null)), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.bannedState, new BannedStateLambda(null)), kotlinx.coroutines.flow.FlowKt.onStart(timerViewModel.isUserBanned, new UserBannedLambda(null)), new TimerFlagsLambda(null))));
        FlowLiveDataConversions.asLiveData(new StatusFlowWrapper(timerViewModel.timerState));
    }

    // Picks the text colour and message from the timer state and the seconds left.
    public static DisplayLabel toDisplayLabel(QuoteTimerData quoteTimerData) {
        Pair pair;
        long remaining = quoteTimerData.countdownSec;
        // Order matters: isFixed wins over isIdle, and both win over the countdown. A fixed or
        // idle quote therefore never gets a danger colour, even at 0 seconds.
        if (quoteTimerData.isFixed) {
            pair = TuplesKt.to(Integer.valueOf(R.attr.valnetiaColorTextPrimary), new EmptyInvoiceText());
        } else if (quoteTimerData.isIdle) {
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
        int colorAttr = ((Number) pair.a()).intValue();
        PriceUpdateMessageSource priceUpdateMessageSource = (PriceUpdateMessageSource) pair.b();
        // The text is the countdown field in parentheses; countdownSec only picks the colour and
        // message.
        return new DisplayLabel("(" + quoteTimerData.countdown + ")", colorAttr, priceUpdateMessageSource);
    }
}
