package com.valnetia.mobilewidget

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.SendChannel

// Forwards network availability changes into the given channel.
class NetworkStateCallback(@JvmField val channel: SendChannel<Boolean>) : ConnectivityManager.NetworkCallback() {

    // Availability sends TRUE and onLost sends FALSE, so only these two values ever reach the
    // channel.
    override fun onAvailable(network: Network) {
        channel.trySend(true)
    }

    override fun onLost(network: Network) {
        channel.trySend(false)
    }
}
