/*
 * Reacts to connectivity changes for the SDK holder: when a network becomes available, it starts
 * the install-event send again with a fresh retry budget.
 */
package com.obneren.obneren;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final SdkHolder owner;

    public NetworkStateCallback(SdkHolder sdkHolder) {
        this.owner = sdkHolder;
    }

    @Override
    public final void onAvailable(Network network) {
        Logger.logDebug("onNetworkAvailable");
        EventReporter eventReporter = this.owner.eventReporter;
        // Zeroing the counter shared with InstallEventRetryListener lets up to three delayed
        // retries happen again if this send fails.
        eventReporter.counter = 0;
        eventReporter.sendInstallIfNeeded();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // This only prints and changes no state.
        System.out.println("Internet capability changed: " + networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

    @Override
    public final void onLost(Network network) {
        // Nothing to do when the network is lost.
    }
}
