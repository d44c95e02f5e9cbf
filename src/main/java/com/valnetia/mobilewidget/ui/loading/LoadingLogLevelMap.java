/*
 * Maps each SentryLevel ordinal to a case number for switching on levels: DEBUG gives 1, INFO
 * gives 2 and every other level 0. A constant missing at runtime is skipped, and class loading
 * does not fail.
 */
package com.valnetia.mobilewidget.ui.loading;

import io.sentry.SentryLevel;

public abstract class LoadingLogLevelMap {
    public static final int[] $SwitchMap$io$sentry$SentryLevel;

    static {
        int[] ordinals = new int[SentryLevel.values().length];
        try {
            ordinals[SentryLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SentryLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$sentry$SentryLevel = ordinals;
    }
}
