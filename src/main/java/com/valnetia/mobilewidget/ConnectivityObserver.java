/*
 * Tracks whether the device is online as a StateFlow that is shared eagerly in the widget scope,
 * so collection starts when the observer is built rather than on the first subscriber. Its values
 * come from a callback flow whose producer receives this observer.
 */
package com.valnetia.mobilewidget;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ConnectivityObserver {

    public final ConnectivityManager connectivityManager;

    public final StateFlow<Boolean> onlineState;

    public ConnectivityObserver(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // Online by default until the network callback reports otherwise.
        this.onlineState = FlowKt.stateIn(FlowKt.callbackFlow((scope, continuation) -> new NetworkCallbackProducer(this).produce(scope, continuation)), WidgetAccess.requireWidget().getWidgetScope(), SharingStarted.Companion.getEagerly(), Boolean.TRUE);
    }
}
