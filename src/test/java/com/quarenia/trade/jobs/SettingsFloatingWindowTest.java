package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.datamanager.FloatWindowExchangeDataService;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService;
import com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket.FloatingWindowAddMarketsDialog;
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.MarketsWindowView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.math.BigDecimal;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Account centre, preference settings, floating price window. The user adds a market to
 * the window, grants the overlay permission and switches the window on: the app starts its window
 * service, which shows the market's last price from the stand-in over other apps; the settings page's list
 * shows the window's price as it moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsFloatingWindowTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void switchedOnWindowShowsAddedMarketsPrice() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        SpotTradingJobTest.logIn(launch.main);
        tabView(launch.main, "HomeFragment", R.id.iv_account).performClick();
        Activity center = openStarted(AccountCenterActivity.class);
        center.findViewById(R.id.siv_preference_settings).performClick();
        Activity preferences = openStarted(PreferenceSettingsActivity.class);
        preferences.findViewById(R.id.fl_floating_window).performClick();
        FragmentActivity window = openStarted(FloatingWindowActivity.class);

        // The add dialog lists the spot markets first; the user ticks the first and adds it.
        window.findViewById(R.id.iv_add_market).performClick();
        AppLaunch.settle();
        FloatingWindowAddMarketsDialog dialog = (FloatingWindowAddMarketsDialog)
                SpotTradingJobTest.find(window.getSupportFragmentManager(), FloatingWindowAddMarketsDialog.class);
        assertNotNull("no add-market dialog", dialog);
        RecyclerView markets = null;
        for (int i = 0; i < 30 && (markets == null || markets.getChildCount() == 0); i++) {
            AppLaunch.settle();
            markets = dialog.getDialog().findViewById(R.id.rv_markets);
            if (markets != null) {
                markets.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                markets.layout(0, 0, 720, 1280);
            }
        }
        assertTrue("the dialog lists no markets", markets != null && markets.getChildCount() > 0);
        markets.getChildAt(0).performClick();
        AppLaunch.settle();
        dialog.getDialog().findViewById(R.id.btn_add).performClick();
        AppLaunch.settle();
        RecyclerView added = window.findViewById(R.id.rv_market_pairs);
        assertEquals(1, added.getAdapter().getItemCount());

        // The system grants the overlay permission; the switch then starts the window's service.
        ShadowSettings.setCanDrawOverlays(true);
        // The screen's switch beside the list, not a view of an added market's row.
        View toggle = window.findViewById(R.id.sb_floating_window);
        assertSame(added.getParent(), toggle.getParent());
        // The switch reacts to a finger's touch, not to a click.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        AppLaunch.settle();
        AppLaunch.runStartedService(FloatingWindowService.class);
        AppLaunch.runStartedService(FloatWindowExchangeDataService.class);
        assertTrue(FloatingWindowService.Companion.isRunning());

        MarketsWindowView shown = null;
        for (View v : WindowInspector.getGlobalWindowViews()) {
            if (v instanceof MarketsWindowView) {
                shown = (MarketsWindowView) v;
            }
        }
        assertNotNull("no floating window over the screen", shown);
        String price = "--";
        for (int i = 0; i < 30 && "--".equals(price); i++) {
            AppLaunch.settle();
            price = windowPrice(shown);
        }
        assertTrue("price " + price, new BigDecimal(price).signum() > 0);

        // The window follows the market's moves; the settings page's list, rebound on its updates, shows its price.
        String first = price;
        for (int i = 0; i < 30 && first.equals(price); i++) {
            AppLaunch.settle();
            price = windowPrice(shown);
        }
        added.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        added.layout(0, 0, 720, added.getMeasuredHeight());
        String listed = text(added.getChildAt(0), R.id.tv_last_price);
        assertTrue(listed + " listed, " + price + " shown", listed.matches("[0-9.]+") && new BigDecimal(listed).compareTo(new BigDecimal(price)) == 0);
    }

    /** The price that the floating window's one row shows, once laid out. */
    private static String windowPrice(MarketsWindowView shown) {
        RecyclerView rows = shown.findViewById(R.id.rv_markets);
        rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        assertEquals(1, rows.getChildCount());
        return ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString();
    }
}
