package com.valnetia.mobilewidget;

import android.net.ConnectivityManager;
import android.net.Network;

// Forwards network availability changes into the given channel.
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final kotlinx.coroutines.channels.r channel;

    public NetworkStateCallback(kotlinx.coroutines.channels.r channel) {
        this.channel = channel;
    }

    @Override
    public final void onAvailable(Network network) {
        // Availability sends TRUE and onLost sends FALSE, so only these two values ever reach the
        // channel.
        this.channel.h(Boolean.TRUE);
    }

    @Override
    public final void onLost(Network network) {
        this.channel.h(Boolean.FALSE);
    }
}
