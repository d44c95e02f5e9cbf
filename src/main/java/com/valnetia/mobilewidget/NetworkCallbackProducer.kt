/*
 * Turns Android connectivity callbacks into a coroutine producer of Boolean values. produce
 * registers a NetworkStateCallback, bound to the producer scope, for networks that have internet
 * capability. It then suspends until the producer is closed or cancelled, and at that point
 * unregisters that same callback.
 */
package com.valnetia.mobilewidget

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class NetworkCallbackProducer(private val monitor: ConnectivityObserver) {
    suspend fun produce(producerScope: ProducerScope<Boolean>) {
        val callback = NetworkStateCallback(producerScope)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        monitor.connectivityManager.registerNetworkCallback(request, callback)

        // Keeps the callback registered until the producer is closed
        producerScope.awaitClose {
            unregisterCallback(monitor, callback)
        }
    }

    private fun unregisterCallback(monitor: ConnectivityObserver, callback: NetworkStateCallback) {
        monitor.connectivityManager.unregisterNetworkCallback(callback)
    }
}
