/*
 * Reads and sets the app-wide night mode through AppCompatDelegate's default night mode, and reads
 * a context's current night setting from its configuration. isDarkMode resolves follow-system
 * against the context from AppContextHolder, and the remaining methods forward to these.
 */
package com.quarenia.uicommon.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.quarenia.uicommon.global.AppContextHolder;

public class NightModeUtils {

    /**
     * Any mode other than YES or FOLLOW_SYSTEM, such as NO, auto-battery or unspecified, counts as
     * light.
     */
    public static boolean isDarkMode() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            return isSystemDarkMode(AppContextHolder.getContextOrApplication());
        } else {
            return false;
        }
    }

    public static boolean isSystemDarkMode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // uiMode packs several fields, so the night bits are masked out first;
        // UI_MODE_NIGHT_UNDEFINED counts as not dark.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * A null Boolean throws when it is unboxed.
     */
    public static void setDarkMode(Boolean value) {
        AppCompatDelegate.setDefaultNightMode(value ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void followSystemDarkMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * isDarkMode under the name the screens use.
     */
    public static boolean isNightMode() {
        return isDarkMode();
    }

    /**
     * Whether the given context is drawn dark right now, as its configuration says.
     */
    public static boolean isNightMode(Context context) {
        return isSystemDarkMode(context);
    }

    public static void setNightMode(boolean night) {
        setDarkMode(night);
    }

    public static void followSystem() {
        followSystemDarkMode();
    }
}
