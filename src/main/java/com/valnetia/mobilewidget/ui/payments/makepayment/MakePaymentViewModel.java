/*
 * Turns the email store's non-null values into an eagerly shared StateFlow and derives the
 * screen's streams from it: a deduplicated mapped flow, a combined flow with nulls removed, and a
 * LiveData. Each derived stream reads stateFlow, so stateFlow has to be assigned first.
 * formatDuration is a standalone helper that renders seconds as a short hours-and-minutes label.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MakePaymentViewModel extends ViewModel {
    public final StateFlow stateFlow;
    public final Flow sharedFlow;
    public final Flow eventFlow;
    public final LiveData liveState;

    public MakePaymentViewModel() {
        super();
        EmailStateStore store = WidgetAccess.getInstance().repoProvider().emailStateStore;
        // Eagerly starts collecting in the view-model scope at once, and the StateFlow holds null
        // until the first non-null store value arrives.
        stateFlow = FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.filterNotNull(store.email), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(), null);
        // Equal consecutive mapped values are dropped, so collectors see a new value only when the
        // mapped result differs.
        sharedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.filterNotNull(new MappedFlow(stateFlow)));
        kotlinx.coroutines.flow.FlowKt.filterNotNull(stateFlow);
        eventFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(new CombinedFlow(stateFlow, this));
        liveState = FlowLiveDataConversions.asLiveData(new TransformedFlow(stateFlow));
    }

    // Formats a number of seconds as "Xh Ym", or "<1m" when less than a minute
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        // Example: 3725 seconds gives hours 1 and minutes (3725 - 3600) / 60 = 2, so the result is
        // "1h 2m".
        int minutes = (seconds - hours * 3600) / 60;
        Number hoursValue = hours;
        String result = null;
        if (hours <= 0) {
            hoursValue = null;
        }
        String minutesText = "";
        String hoursText;
        if (hoursValue == null || (hoursText = hoursValue.intValue() + "h") == null) {
            hoursText = "";
        }
        Number minutesValue = minutes;
        if (minutes <= 0) {
            minutesValue = null;
        }
        if (minutesValue != null) {
            String formattedMinutes = minutesValue.intValue() + "m";
            if (formattedMinutes != null) {
                minutesText = formattedMinutes;
            }
        }
        // Trim removes the separating space when one part is empty: 120 gives "2m" and 3600 gives
        // "1h", while 59 gives an empty string and so "<1m".
        String combined = (hoursText + " " + minutesText).trim();
        // For zero or negative input both parts are empty and the string is empty. That
        // counts as blank, so "<1m" is returned.
        if (!StringsKt.isBlank(combined)) {
            result = combined;
        }
        if (result == null) {
            return "<1m";
        }
        return result;
    }
}
