package com.quarenia.trade.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertTrue;

/**
 * The markets tab's coin list sorts by change. A click on the change column's header shows
 * the coins with the largest 24h change first: the rows, as the sorted answer shows them (before
 * the list's real-time poll moves their changes), go from the largest change to the smallest, each
 * a plausible percent (the stand-in's prices move at most 20 % from their open).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MarketsSortJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void changeHeaderSortsCoinsByChangeLargestFirst() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.tab_quotation).performClick();
        RecyclerView list = null;
        for (int i = 0; i < 30 && (list == null || changes(list).size() < 3); i++) {
            AppLaunch.settle();
            list = allList(main);
        }
        assertTrue("the markets tab's coin list shows fewer than 3 coins", list != null && changes(list).size() >= 3);

        // The sorted answer is the list's next change: while it loads, the list drops its polls.
        AtomicBoolean answered = new AtomicBoolean();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { answered.set(true); }
            @Override public void onItemRangeChanged(int start, int count) { answered.set(true); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { answered.set(true); }
            @Override public void onItemRangeInserted(int start, int count) { answered.set(true); }
            @Override public void onItemRangeRemoved(int start, int count) { answered.set(true); }
            @Override public void onItemRangeMoved(int from, int to, int count) { answered.set(true); }
        });
        View header = ((View) list.getParent()).findViewById(R.id.title_view).findViewById(R.id.tv_change);
        header.performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!answered.get() && System.currentTimeMillis() < end) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        assertTrue("no answer to the change sort within 30 s", answered.get());
        // Lays the rows out at once, as the next frame would, running no other task: a poll's
        // answer queued behind the sorted one would move the rows' changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());

        List<String> shown = changes(list);
        List<BigDecimal> values = new ArrayList<>();
        for (String s : shown) {
            values.add(new BigDecimal(s.replace("%", "").replace("+", "").trim()));
        }
        assertTrue("fewer than 3 rows after sorting: " + shown, values.size() >= 3);
        for (int i = 0; i < values.size(); i++) {
            assertTrue("change " + shown.get(i) + " is no percent within 20 %: " + shown, values.get(i).abs().compareTo(new BigDecimal("20")) <= 0);
            if (i > 0) {
                assertTrue("the rows' changes are not largest first: " + shown, values.get(i - 1).compareTo(values.get(i)) >= 0);
            }
        }
        assertTrue("all rows show the same change, the sort shows nothing: " + shown,
                values.get(0).compareTo(values.get(values.size() - 1)) > 0);
    }

    /** The changes the list's rows show, top to bottom. */
    private static List<String> changes(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        rows.sort((a, b) -> Integer.compare(a.getTop(), b.getTop()));
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            TextView change = row.findViewById(R.id.tv_change);
            if (row.findViewById(R.id.tv_coin) != null && change != null && change.getText().length() > 0) {
                out.add(change.getText().toString());
            }
        }
        return out;
    }

    private static RecyclerView allList(MainActivity main) {
        Fragment quotation = main.getSupportFragmentManager().findFragmentByTag("QuotationFragment");
        if (quotation == null) return null;
        Fragment coins = find(quotation, QuotationCoinFragment.class);
        if (coins == null) return null;
        Fragment all = find(coins, QuotationCoinAllListFragment.class);
        return all == null || all.getView() == null ? null : all.getView().findViewById(R.id.rv_data);
    }

    private static Fragment find(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }
}
