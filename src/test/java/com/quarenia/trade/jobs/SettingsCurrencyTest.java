package com.quarenia.trade.jobs;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.home.rank.RankFragment;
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
 * Account centre, preference settings, display currency. The currency list holds the
 * server's currencies after the five pinned ones; picking one closes the list and the preference
 * screen shows the choice. The home tab's hot-search list then titles its prices in the new currency.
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
        // The home page is inflated off the main thread; its hot-search list titles prices in USD.
        RankFragment hot = null;
        for (int i = 0; i < 20 && (hot == null || hot.getView() == null); i++) {
            AppLaunch.settle();
            hot = find(launch.main.getSupportFragmentManager(), RankFragment.class);
        }
        assertTrue("home page shows no hot-search list", hot != null && hot.getView() != null);
        TextView priceTitle = hot.getView().findViewById(R.id.tv_title_value);
        assertEquals(launch.main.getString(R.string.price_and_24h_change_rate_with_splash, "USD"),
                priceTitle.getText().toString());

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
        // The shared toolbar carries the screen's title.
        assertEquals(currencies.getString(R.string.currency),
                ((TextView) currencies.findViewById(R.id.tv_actionbar_title_left)).getText().toString());
        ListView list = currencies.findViewById(R.id.lv_currency);
        // CNY, USD, EUR, JPY and KRW are pinned; the server's list (USD, EUR, GBP, JPY) adds GBP.
        assertEquals(6, list.getAdapter().getCount());
        int gbp = 5;
        list.performItemClick(list.getAdapter().getView(gbp, null, list), gbp, gbp);
        AppLaunch.settle();

        assertTrue(currencies.isFinishing());
        assertEquals("GBP", KvStore.getString2("currency_unit", ""));
        assertEquals("GBP", ((TextView) preferences.findViewById(R.id.tv_currency)).getText().toString());
        assertEquals(launch.main.getString(R.string.price_and_24h_change_rate_with_splash, "GBP"),
                priceTitle.getText().toString());
    }

    /** The fragment of that type anywhere under the manager, or null. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
