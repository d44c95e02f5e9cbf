/*
 * Drives the app under Robolectric from the main screen through the account centre and preference
 * settings to the language list, taps Spanish and checks the tab titles of the main screen that
 * follows. The servers start once for the class, before the test. Each screen is reached by
 * clicking a view and taking the activity that click started. Its type is asserted before the next
 * click.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.setting.language.ChangeLanguageActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.widget.TabWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account centre, preference settings, language. Picking Spanish in the language list
 * closes it and restarts the main screen, whose bottom tabs are then titled in Spanish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsLanguageTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void spanishPickedInSettingsTitlesMainScreenTabsInSpanish() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // The English title is read first, so the Spanish titles later show a change and not a
        // default.
        assertEquals("Home", tabTitle(launch.main, R.id.tab_home));

        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        assertTrue(center instanceof AccountCenterActivity);
        center.findViewById(R.id.siv_preference_settings).performClick();
        Activity preferences = AppLaunch.openNextStarted();
        assertTrue(preferences instanceof PreferenceSettingsActivity);
        preferences.findViewById(R.id.fl_language).performClick();
        Activity languages = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(languages), languages instanceof ChangeLanguageActivity);

        languages.findViewById(R.id.rb_spanish).performClick();
        // Picking the language starts a new main screen, so the tabs are read from this activity
        // and not from launch.main.
        Activity main = AppLaunch.openNextStarted();
        assertTrue(languages.isFinishing());
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals("Inicio", tabTitle(main, R.id.tab_home));
        assertEquals("Mercados", tabTitle(main, R.id.tab_quotation));
        assertEquals("Activos", tabTitle(main, R.id.tab_assets));
    }

    private static String tabTitle(Activity main, int id) {
        // This throws ClassCastException if the id names a view that is not a TabWidget, and
        // NullPointerException if the screen has no view with that id.
        return ((TabWidget) main.findViewById(id)).getTabTextView().getText().toString();
    }
}
