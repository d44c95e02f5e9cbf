package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.content.QuickNewsDetailHybridActivity;
import com.quarenia.trade.modules.home.news.HomeNewsFragment;
import com.quarenia.trade.modules.home.news.QuickNewsListFragment;
import com.quarenia.trade.modules.push.NewsPushBackGate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hybrid pages: a tap on a quick news item of the home tab opens its web view detail
 * page, which loads the item's page from the app's web host, the stand-in; the stand-in serves
 * that page with the item's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HybridPageJobTest {

    private static final String TITLE = "Solana network activity reaches a new high";

    /**
     * Runs once before either test, so both tests share the same started servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void quickNewsDetailLoadsItsPageFromTheStandIn() throws Exception {
        Fragment home = AppLaunch.toMainScreen().main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View row = null;
        // Polls for up to 20 settle rounds because the news fragments and their list appear only
        // after the home fragment builds its children and the data arrives; until then any step of
        // the lookup may be null.
        for (int i = 0; i < 20 && row == null; i++) {
            AppLaunch.settle();
            HomeNewsFragment news = find(home.getChildFragmentManager(), HomeNewsFragment.class);
            QuickNewsListFragment quick = news == null ? null : find(news.getChildFragmentManager(), QuickNewsListFragment.class);
            // getView() is checked first because requireView() throws while the list fragment has
            // no view yet.
            row = quick == null || quick.getView() == null ? null : rowShowing(quick.requireView().findViewById(R.id.rv_data), TITLE);
        }
        assertNotNull("quick news shows no server news", row);

        row.performClick();
        // The click only records the intent in the application's shadow; nothing is launched until
        // it is resolved and opened below.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap started no activity", link);
        Application app = RuntimeEnvironment.getApplication();
        // The intent is resolved against the manifest's intent filters, and setClassName then pins
        // the activity that was found, so AppLaunch.open starts exactly that class.
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing handles " + link.getData(), info);
        link.setClassName(app, info.activityInfo.name);
        Activity detail = AppLaunch.open(link);
        assertTrue(String.valueOf(detail), detail instanceof QuickNewsDetailHybridActivity);

        // The shadow WebView reports the last URL passed to it; this is null if the page never
        // loaded one, and the assertion below catches that.
        String url = shadowOf(findWebView(detail.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(QuareNiaStubServer.get().httpHost() + "/mobile/feed/news/"));
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains(TITLE));
        }
    }

    /**
     * The back key on a detail page the app was brought to by a news push leads to the home news
     * feed instead of only closing the page.
     */
    @Test
    public void backKeyOnAPageEnteredFromANewsPushOpensTheNewsFeed() throws Exception {
        Activity detail = openQuickNewsDetail();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the intents already recorded, so the next read returns only what the back key
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skipped
        }
        // The gate is marked after the draining and before the key event, so the back handling
        // sees a page entered from a news push.
        NewsPushBackGate.INSTANCE.markNewsPushFromBackground();
        // onKeyDown is called directly on the activity with a synthetic down event, not dispatched
        // through the window.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        Intent feed = shadowOf(app).getNextStartedActivity();
        assertNotNull("back opened nothing", feed);
        assertEquals(MainActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("target_home_news_feed", feed.getStringExtra("key_navigate_target"));
    }

    /** A tap on the home tab's quick news item with TITLE, and the detail page it opens. */
    private static Activity openQuickNewsDetail() throws Exception {
        // Repeats the first test's polling and resolving steps and returns the opened page,
        // leaving its recorded intents for the caller to drain.
        Fragment home = AppLaunch.toMainScreen().main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View row = null;
        for (int i = 0; i < 20 && row == null; i++) {
            AppLaunch.settle();
            HomeNewsFragment news = find(home.getChildFragmentManager(), HomeNewsFragment.class);
            QuickNewsListFragment quick = news == null ? null : find(news.getChildFragmentManager(), QuickNewsListFragment.class);
            row = quick == null || quick.getView() == null ? null : rowShowing(quick.requireView().findViewById(R.id.rv_data), TITLE);
        }
        assertNotNull("quick news shows no server news", row);

        row.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap started no activity", link);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing handles " + link.getData(), info);
        link.setClassName(app, info.activityInfo.name);
        Activity detail = AppLaunch.open(link);
        assertTrue(String.valueOf(detail), detail instanceof QuickNewsDetailHybridActivity);
        return detail;
    }

}
