package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.modules.activity.PerpetualProfitRankingActivity;
import com.quarenia.trade.modules.quotation.QuotationFragment;
import com.quarenia.trade.modules.quotation.data.QuotationDataFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rankings: from the markets tab's data page, perpetual section, the logged-in user opens
 * the perpetual profit ranking, finds the own row (marked) with the stand-in's name and realised
 * profit, and hides the name, which the server then ranks masked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PerpetualProfitRankingTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void marketDataOpensProfitRankingWithOwnRowAndHidingTheNameMasksIt() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);

        launch.main.findViewById(R.id.tab_quotation).performClick();
        AppLaunch.settle();
        Fragment quotation = find(launch.main.getSupportFragmentManager(), QuotationFragment.class);
        tapTab(quotation.getView().findViewById(R.id.tab_layout), 2);
        Fragment data = find(quotation.getChildFragmentManager(), QuotationDataFragment.class);
        tapTab(data.getView().findViewById(R.id.tab_layout), 1);
        // The perpetual overview counts the stand-in's perpetual markets: its five USDT markets.
        assertEquals(unknown(), "5", text(data.getView(), R.id.tv_market_count));
        data.getView().findViewById(R.id.cl_perpetual_profit_ranking).performClick();
        Activity ranking = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(ranking) + unknown(), ranking instanceof PerpetualProfitRankingActivity);
        AppLaunch.settle();

        View mine = ownRow(ranking);
        assertEquals("demo", text(mine, R.id.username_view));
        // No positions closed yet: the realised profit the server ranks by is zero.
        assertTrue(text(mine, R.id.profit_view), text(mine, R.id.profit_view).matches("0(\\.0+)?"));

        CheckBox hide = ranking.findViewById(R.id.cb_hide_my_user_name);
        assertEquals(View.VISIBLE, hide.getVisibility());
        hide.performClick();
        AppLaunch.settle();
        assertTrue(unknown(), hide.isChecked());
        assertEquals("d***", text(ownRow(ranking), R.id.username_view));
    }

    /** The row the app highlights as the user's own: rank "1" for the only perpetual trader at start. */
    private static View ownRow(Activity ranking) {
        RecyclerView list = ranking.findViewById(R.id.rv_ranking_list);
        assertTrue("rows: " + list.getAdapter().getItemCount() + unknown(), list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.username_view).startsWith("d")) {
                return row;
            }
        }
        throw new AssertionError("no row of the user" + unknown());
    }

    private static void tapTab(TabLayout tabs, int index) throws Exception {
        assertNotNull(unknown(), tabs);
        tabs.getTabAt(index).view.performClick();
        AppLaunch.settle();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown" + unknown());
    }

}
