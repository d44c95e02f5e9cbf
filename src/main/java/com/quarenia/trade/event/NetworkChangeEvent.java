/*
 * Holds one public, mutable boolean saying whether the network is available, set once by the
 * constructor.
 */
package com.quarenia.trade.event;

public class NetworkChangeEvent {

    public boolean networkAvailable;

    public NetworkChangeEvent(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }
}
