package com.quarenia.trade.jobs;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.setting.currency.CurrencyActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.KvStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: account centre, preference settings, display currency. The currency list holds the
 * server's currencies after the five pinned ones; picking one closes the list and the preference
 * screen shows the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsCurrencyTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void currencyListComesFromServerAndChoiceShowsInPreferences() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // The home tab swaps its placeholder for the inflated layout, so its views hang on the screen.
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        assertTrue(center instanceof AccountCenterActivity);
        center.findViewById(R.id.siv_preference_settings).performClick();
        Activity preferences = AppLaunch.openNextStarted();
        assertTrue(preferences instanceof PreferenceSettingsActivity);

        preferences.findViewById(R.id.fl_currency).performClick();
        Activity currencies = AppLaunch.openNextStarted();
        assertTrue(currencies instanceof CurrencyActivity);
        ListView list = currencies.findViewById(R.id.lv_currency);
        // CNY, USD, EUR, JPY and KRW are pinned; the server's list (USD, EUR, GBP, JPY) adds GBP.
        assertEquals(6, list.getAdapter().getCount());
        int gbp = 5;
        list.performItemClick(list.getAdapter().getView(gbp, null, list), gbp, gbp);
        AppLaunch.settle();

        assertTrue(currencies.isFinishing());
        assertEquals("GBP", KvStore.getString2("currency_unit", ""));
        assertEquals("GBP", ((TextView) preferences.findViewById(R.id.tv_currency)).getText().toString());
    }
}
