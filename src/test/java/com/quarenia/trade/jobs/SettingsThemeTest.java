/*
 * Walks from the main screen through the account centre and preference settings to the theme list
 * and picks night mode. It then checks that the default night mode, the tick, the main screen's
 * configuration and the preference screen's label all follow. Changing the mode recreates the open
 * activities, which leaves the earlier references stale. A lifecycle callback, registered just
 * before the tap, records each newly created activity by its class, and the checks after settle
 * read those. EmptyCallbacks gives empty bodies for every callback, so only onActivityCreated is
 * overridden.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.modules.setting.preference.ThemeModeSettingActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account centre, preference settings, theme. Picking night mode in the theme list ticks
 * it, turns the app's night mode on (the main screen is drawn dark) and the preference screen
 * names the choice on return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsThemeTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void nightModePickedInSettingsDrawsTheAppDark() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // ANDing uiMode with UI_MODE_NIGHT_YES gives zero when night is off, so the app starts
        // light.
        assertEquals(0, launch.main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES);

        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        assertTrue(center instanceof AccountCenterActivity);
        center.findViewById(R.id.siv_preference_settings).performClick();
        Activity preferences = AppLaunch.openNextStarted();
        assertTrue(preferences instanceof PreferenceSettingsActivity);
        TextView mode = preferences.findViewById(R.id.tv_theme_mode);
        // Before the change, the preference screen names day mode.
        assertEquals(preferences.getString(R.string.day_mode), mode.getText().toString());

        preferences.findViewById(R.id.fl_theme_mode).performClick();
        Activity themes = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(themes), themes instanceof ThemeModeSettingActivity);
        // The app recreates its open screens in the new mode; the recreated ones are kept here.
        Map<Class<?>, Activity> recreated = new HashMap<>();
        // It is registered only now, so the screens created before the tap are not recorded. A
        // later creation of the same class replaces the earlier entry.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                recreated.put(activity.getClass(), activity);
            }
        });
        themes.findViewById(R.id.cl_night_mode).performClick();
        AppLaunch.settle();

        // AppCompat applies this process-wide default to the activities it recreates.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Activity darkThemes = recreated.get(ThemeModeSettingActivity.class);
        // The tick is read on the recreated list, because the old list was replaced.
        assertEquals(View.VISIBLE, darkThemes.findViewById(R.id.iv_night_mode).getVisibility());
        Activity darkMain = recreated.get(launch.main.getClass());
        // UI_MODE_NIGHT_MASK isolates the night bits, which must equal UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                darkMain.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        Activity darkPreferences = recreated.get(PreferenceSettingsActivity.class);
        darkThemes.findViewById(R.id.iv_back).performClick();
        assertTrue(darkThemes.isFinishing());
        // The label is read on the recreated preference screen, not on the stale preferences
        // activity.
        assertEquals(preferences.getString(R.string.night_mode),
                ((TextView) darkPreferences.findViewById(R.id.tv_theme_mode)).getText().toString());
    }

    private static class EmptyCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle s) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle s) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
