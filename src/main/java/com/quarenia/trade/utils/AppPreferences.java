package com.quarenia.trade.utils;

/** App-wide display preferences that the settings screens switch, under their settings names. */
public final class AppPreferences {

    private AppPreferences() {
    }

    /** Whether the K-line floating window is on (on while never set). */
    public static boolean readKLineFloatingWindow() {
        return KLineDataUtil.isKLineFloatWindowEnabled();
    }

    public static void saveKLineFloatingWindow(boolean show) {
        KLineDataUtil.saveKLineFloatWindow(show);
    }
}
