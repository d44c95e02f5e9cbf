/*
 * Checks the home tab's news content and the blog page against locally started servers under
 * Robolectric. Fragments load asynchronously, so each lookup runs in a loop of up to 20 settle
 * rounds that retries until the fragment and the row it seeks exist, then asserts on the result.
 * The coin change shown in quick news is compared with a quote fetched straight from the server
 * with OkHttp. Taps that start pages go through openDeepLink, which turns an implicit intent into
 * the activity the app declares for it, and the web view's last loaded URL is then matched.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.content.ArticleDetailHybridActivity;
import com.quarenia.trade.modules.content.BlogHybridActivity;
import com.quarenia.trade.modules.home.insight.HomeInsightFragment;
import com.quarenia.trade.modules.home.insight.InsightListFragment;
import com.quarenia.trade.modules.home.news.HomeArticleListFragment;
import com.quarenia.trade.modules.home.news.HomeNewsFragment;
import com.quarenia.trade.modules.home.news.QuickNewsListFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's news section shows the stand-in server's feed on its quick news tab, with
 * the day's change of the coin each item names; its
 * Article tab lists the server's articles, newest first, and a tap on one opens its detail page;
 * the insight tab lists them too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeArticlesTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void articleTabListsServerArticlesAndOpensOne() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        // The home page is found by its fragment tag; its child fragment manager holds the news
        // and insight sections.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        HomeNewsFragment news = null;
        for (int i = 0; i < 20 && news == null; i++) {
            AppLaunch.settle();
            news = find(home.getChildFragmentManager(), HomeNewsFragment.class);
        }
        assertNotNull("home page shows no news section", news);
        // The news section opens on its quick news tab, filled from the server's feed.
        View flash = null;
        // Each round looks the quick news fragment up again, because it may not exist or have a
        // view yet.
        for (int i = 0; i < 20 && flash == null; i++) {
            AppLaunch.settle();
            QuickNewsListFragment quick = find(news.getChildFragmentManager(), QuickNewsListFragment.class);
            flash = quick == null || quick.getView() == null ? null
                    : rowShowing(quick.requireView().findViewById(R.id.rv_data), "Solana network activity reaches a new high");
        }
        assertNotNull("quick news shows no server news", flash);
        // Its coin tag shows SOL's change over the day in percent, as the stand-in's quotes have it
        // (a fraction there); prices move a little between the two reads.
        TextView change = null;
        // The assignment sits in the loop condition, so the loop stops as soon as the row's coin
        // tag view exists.
        for (int i = 0; i < 20 && (change = flash.findViewById(R.id.tv_change)) == null; i++) {
            AppLaunch.settle();
        }
        assertNotNull("the news shows no coin tag", change);
        // Drops the sign and the percent so the text parses: +2.35% becomes 2.35, while a negative
        // change keeps its minus sign.
        BigDecimal shown = new BigDecimal(change.getText().toString().replace("+", "").replace("%", ""));
        // Reads SOL's change_rate from the server's real-time quotes and moves the point two
        // places, so a fraction of 0.0235 becomes 2.35 to match the shown percent.
        BigDecimal quoted = new BigDecimal(JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(QuareNiaStubServer.get().httpHost() + "/res/quotes/real-time/assets?assets=SOL").build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("SOL").get("change_rate").getAsString()).movePointRight(2);
        // Allows up to one percentage point between the shown and the quoted change, because the
        // quote may move between the two reads.
        assertTrue(change.getText() + " shown, SOL changed " + quoted + " %", shown.subtract(quoted).abs().compareTo(BigDecimal.ONE) <= 0);

        TabLayout tabs = news.requireView().findViewById(R.id.tab_layout);
        // Tab index 1 of the news section's tabs is the Article tab.
        tabs.getTabAt(1).view.performClick();
        HomeArticleListFragment articles = null;
        View row = null;
        for (int i = 0; i < 20 && row == null; i++) {
            AppLaunch.settle();
            articles = find(news.getChildFragmentManager(), HomeArticleListFragment.class);
            row = articles == null || articles.getView() == null ? null
                    : rowShowing(articles.requireView().findViewById(R.id.rv_data), "Solana network activity reaches a new high");
        }
        assertNotNull("article list shows no server article", row);
        RecyclerView list = articles.requireView().findViewById(R.id.rv_data);
        // The Solana article's row must be the view at adapter position 0, which is how the
        // newest-first order is checked.
        assertEquals("newest first", row, list.getLayoutManager().findViewByPosition(0));
        assertNotNull(rowShowing(list, "Bitcoin weekly: volumes pick up on spot markets"));

        // The insight tab lists the server's articles as well (its first list: the latest of every kind).
        ((TabLayout) main.findViewById(R.id.tab_layout_bottom)).getTabAt(1).view.performClick();
        View insightRow = null;
        // The insight fragment and its first list are looked up afresh each round, because tapping
        // the bottom tab creates them asynchronously.
        for (int i = 0; i < 20 && insightRow == null; i++) {
            AppLaunch.settle();
            HomeInsightFragment insight = find(home.getChildFragmentManager(), HomeInsightFragment.class);
            InsightListFragment latest = insight == null ? null : find(insight.getChildFragmentManager(), InsightListFragment.class);
            insightRow = latest == null || latest.getView() == null ? null
                    : rowShowing(latest.requireView().findViewById(R.id.rv_data), "Solana network activity reaches a new high");
        }
        assertNotNull("insight shows no server article", insightRow);

        // Clicks the article row kept from the Article tab, after the insight check has moved to
        // another tab.
        row.performClick();
        Activity detail = openDeepLink(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(detail instanceof ArticleDetailHybridActivity);
        String url = shadowOf(findWebView(detail.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL must carry a numeric article id followed by type=0.
        assertTrue(url, url.matches(".*/mobile/feed/article/\\d+\\?type=0"));
    }

    @Test
    public void blogWithoutSeoKeywordOpensItsPage() throws Exception {
        AppLaunch.toMainScreen();
        AppLaunch.skipStarted();
        Application app = RuntimeEnvironment.getApplication();
        // Opens blog 7 in category 3 with a null third argument, which the test name treats as
        // having no SEO keyword.
        BlogHybridActivity.Companion.openBlog(app, "7", "3", null);
        Activity detail = openDeepLink(shadowOf(app).getNextStartedActivity());
        assertTrue(detail instanceof BlogHybridActivity);
        String url = shadowOf(findWebView(detail.getWindow().getDecorView())).getLastLoadedUrl();
        // The expected path ends at the hyphen after the id, and the category moves into the query
        // as categoryId=3.
        assertTrue(url, url.matches(".*/mobile/blog/7-\\?categoryId=3"));
    }

    /** Opens the activity that the app's deep link intent resolves to, as the system would. */
    private static Activity openDeepLink(Intent intent) throws Exception {
        assertNotNull("the tap started no activity", intent);
        Application app = RuntimeEnvironment.getApplication();
        // An intent without a component is implicit, so it is resolved through the package manager
        // to the app's matching activity and made explicit, which lets AppLaunch.open create that
        // class; explicit intents pass through unchanged.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing handles " + intent.getData(), info);
            intent.setClassName(app, info.activityInfo.name);
        }
        return AppLaunch.open(intent);
    }

}
