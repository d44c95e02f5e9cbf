package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.modules.convert.activity.ConvertActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: from the trade tab's top entrance the convert screen opens, lists the stand-in server's
 * hot pairs (each asset against USDT), and tapping a hot pair makes it the pair to convert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ConvertJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void tradeTabOpensConvertWithServersHotPairsAndTappingOneSelectsIt() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_convert).performClick();
        Activity convert = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(convert), convert instanceof ConvertActivity);

        RecyclerView hotPairs = convert.findViewById(R.id.hot_pairs_recycler_view);
        assertEquals(View.VISIBLE, hotPairs.getVisibility());
        assertTrue(hotPairs.getAdapter().getItemCount() > 1);
        View first = hotPairs.getChildAt(0);
        assertEquals("BTC", text(first, R.id.tv_source_asset));
        assertEquals("USDT", text(first, R.id.tv_target_asset));

        first.performClick();
        AppLaunch.settle();
        View form = convert.findViewById(R.id.include_convert_content);
        assertEquals("BTC", text(form, R.id.tv_source_asset));
        assertEquals("USDT", text(form, R.id.tv_target_asset));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
