/*
 * Classifies the device's current data connection. getCurrentNetworkType reads the active
 * network's capabilities from ConnectivityManager, reporting TYPE_NONE when they are absent or
 * lack internet access and TYPE_WIFI for a Wi-Fi transport. Any other connection is handed to
 * TelephonyManager, whose radio code toNetworkType sorts into 2G to 5G buckets. getNetworkTypeName
 * maps the result to a display label, and getActiveNetworkInfo is a separate nullable lookup of
 * the legacy NetworkInfo.
 */
package com.quarenia.trade.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Groups radio codes by generation, e.g. NETWORK_TYPE_HSPAP lands in the 3G group;
     * NETWORK_TYPE_UNKNOWN and any code not listed give TYPE_OTHER.
     */
    private static NetworkType toNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetworkType.TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19: // NETWORK_TYPE_LTE_CA（隐藏常量）
                return NetworkType.TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.TYPE_5G;
            default:
                return NetworkType.TYPE_OTHER;
        }
    }

    /**
     * Declares SecurityException because the telephony network-type getters need phone-state
     * permission.
     */
    private static NetworkType getMobileNetworkType(Context context) throws SecurityException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            // A device without a telephony service reads as TYPE_NONE rather than TYPE_OTHER, so
            // its label becomes Unknown.
            return NetworkType.TYPE_NONE;
        }
        // From Android N the data bearer type is read; older releases fall back to the general
        // network type.
        int networkType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? telephonyManager.getDataNetworkType() : telephonyManager.getNetworkType();

        return toNetworkType(networkType);
    }

    public static String getNetworkTypeName(NetworkType networkType) {
        // A null argument throws NullPointerException at the switch; TYPE_OTHER falls to the
        // default label Other.
        switch (networkType) {
            case TYPE_5G:
                return "5G";
            case TYPE_4G:
                return "4G";
            case TYPE_3G:
                return "3G";
            case TYPE_2G:
                return "2G";
            case TYPE_WIFI:
                return "WiFi";
            case TYPE_NONE:
                return "Unknown";
            default:
                return "Other";
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null when the service is missing or when no network is active.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }

        return cm.getActiveNetworkInfo();
    }

    /**
     * Only lint's permission check is silenced; reading capabilities still needs network-state
     * permission, or the framework throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public static NetworkType getCurrentNetworkType(Context context) throws SecurityException {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A connected network without the internet capability counts the same as having no
        // network.
        if (capabilities == null || !hasInternetCapability(capabilities)) {
            return NetworkType.TYPE_NONE;
        }

        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports reports
        // TYPE_WIFI; a non-Wi-Fi link such as Ethernet falls to the radio lookup and reports
        // whatever the modem is on, e.g. TYPE_4G for LTE.
        if (hasWifiTransport(capabilities)) {
            return NetworkType.TYPE_WIFI;
        } else {
            return getMobileNetworkType(context);
        }
    }

    private static boolean hasInternetCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private static boolean hasWifiTransport(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
