/*
 * Keeps one process-wide holder for the most recently supplied NetworkInfo, created lazily through
 * a nested holder class.
 */
package com.quarenia.trade.base.util;

import android.net.NetworkInfo;

public class NetworkStateHolder {

    private NetworkInfo networkInfo;

    public static NetworkStateHolder getInstance() {
        return SingletonHolder.get();
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    private NetworkStateHolder() { }

    /**
     * Initialization of this class runs on the first getInstance call, and JVM class-loading rules
     * make that creation thread-safe.
     */
    private static final class SingletonHolder {
        private SingletonHolder() { }

        private static final NetworkStateHolder instance = new NetworkStateHolder();

        private static NetworkStateHolder get() {
            return instance;
        }
    }
}
