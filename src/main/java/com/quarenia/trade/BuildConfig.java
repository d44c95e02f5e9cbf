package com.quarenia.trade;

/**
 * Build settings, in the form the Android build writes them (no Gradle build here, so this file
 * stands where the generated one would).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarenia.trade.play";

    /** Gap between the home-screen widgets' background refreshes, in minutes. */
    public static final long DATA_REFRESH_INTERVAL_MINUTES = 5;
}
