package com.quarenia.trade.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.modules.home.quickentry.QuickEntranceActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, shown at the start, fills its hot search list with the coins that the
 * stand-in server trades and its announcements tab with the server's announcements; a tap on a hot
 * coin opens the coin's page. The shortcut row shows the default shortcuts at first (its "More" opens the
 * shortcut editor) and, once the user
 * logs in, the user's shortcuts in the order the user saved (on another device), after the fixed lead one.
 * The markets tab's activities then list the exchange's deposit bonus, launch pool and airdrop, and an
 * activity's "Go participate" opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTabTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void homeTabShowsHotCoinsFromServer() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.runStartedService(ExchangeDataService.class);
        // The home page is inflated off the main thread and swapped in for its placeholder.
        for (int i = 0; i < 20 && main.findViewById(R.id.view_pager_rank) == null; i++) {
            AppLaunch.settle();
        }
        View rank = main.findViewById(R.id.view_pager_rank);
        assertNotNull("home page never replaced its placeholder", rank);
        // Before any login the shortcut row shows the server's default shortcuts, the lead one first.
        for (int i = 0; i < 30 && !shortcuts(main).equals(List.of("Trade", "Futures", "Pay")); i++) {
            AppLaunch.settle();
        }
        assertEquals(List.of("Trade", "Futures", "Pay"), shortcuts(main));
        // "More" at the row's end opens the shortcut editor (through the app's deep link router).
        AppLaunch.skipStarted();
        AppLaunch.click(main, n -> main.getString(R.string.more).equals(textOf(n)));
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("\"More\" opened nothing", more);
        ResolveInfo editor = main.getPackageManager().resolveActivity(more, 0);
        assertNotNull("nothing takes " + more.getData(), editor);
        assertEquals(QuickEntranceActivity.class.getName(), editor.activityInfo.name);
        more.setClassName(main, editor.activityInfo.name);
        AppLaunch.open(more).finish();
        for (int i = 0; i < 20 && !shows(rank, "BTC"); i++) {
            AppLaunch.settle();
        }
        assertTrue("hot search list shows no BTC", shows(rank, "BTC"));
        assertTrue(shows(rank, "ETH"));
        // Its prices are in the user's currency, at the rates the data service fetches before any login.
        String price = "";
        for (int i = 0; i < 30 && (price = ((TextView) rank.findViewById(R.id.tv_price)).getText().toString()).matches("[0.,]*"); i++) {
            AppLaunch.settle();
        }
        assertFalse("hot coin's price: " + price, price.matches("[0.,]*"));

        // The announcements tab of the news section lists the server's announcements.
        TabLayout bottomTabs = main.findViewById(R.id.tab_layout_bottom);
        bottomTabs.getTabAt(3).view.performClick();
        View bottom = main.findViewById(R.id.viewpager_bottom);
        for (int i = 0; i < 20 && !shows(bottom, "BTC/USDT trading is open"); i++) {
            AppLaunch.settle();
        }
        assertTrue("announcements show none of the server's", shows(bottom, "BTC/USDT trading is open"));

        // A tap on a hot coin opens that coin's detail page.
        RecyclerView hot = rank.findViewById(R.id.rv_ranking);
        View btc = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (shows(hot.getChildAt(i), "BTC")) {
                btc = hot.getChildAt(i);
            }
        }
        btc.performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(detail), detail instanceof CoinDetailPortraitActivity);
        assertEquals("BTC", detail.getIntent().getStringExtra("coin"));

        // The user saved another order of shortcuts elsewhere; once logged in here, home shows it.
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.get("application/json");
        String host = QuareNiaStubServer.get().httpHost();
        String token = JsonParser.parseString(http.newCall(new Request.Builder().url(host + "/res/user/sign/in")
                .post(RequestBody.create("{\"email\":\"" + QuareNiaStubServer.DEMO_EMAIL + "\",\"login_password\":\""
                        + QuareNiaStubServer.DEMO_PASSWORD + "\"}", json)).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        http.newCall(new Request.Builder().url(host + "/res/app/setting/new-entrances/sort").header("Authorization", token)
                .post(RequestBody.create("{\"selected_ids\":[5,4]}", json)).build()).execute().close();
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        // The account center's announcement center lists the server's announcements under their section's tab.
        center.findViewById(R.id.siv_announcement_center).performClick();
        Activity notices = AppLaunch.openNextStarted();
        View section = null;
        for (int i = 0; i < 30 && (section == null || !shows(section, "BTC/USDT trading is open")); i++) {
            AppLaunch.settle();
            section = notices.findViewById(R.id.rcv_section);
        }
        assertTrue("announcement center: " + AppLaunch.texts(notices) + AppLaunch.unknown(), shows(notices.findViewById(R.id.scv_section), "New listings")
                && shows(section, "BTC/USDT trading is open"));
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 30 && !shortcuts(main).equals(List.of("Trade", "Records", "On-chain")); i++) {
            AppLaunch.settle();
        }
        assertTrue("login refused", UserSession.hasToken(main));
        assertEquals(List.of("Trade", "Records", "On-chain"), shortcuts(main));

        // The markets tab's activities list the exchange's deposit bonus, launch pool and airdrop, each under way;
        // the airdrop's "Go participate" opens its page.
        center.finish();
        main.findViewById(R.id.tab_quotation).performClick();
        AppLaunch.settle();
        ((TabLayout) AppLaunch.tabView(main, "QuotationFragment", R.id.tab_layout)).getTabAt(5).view.performClick();
        List<String> sections = List.of(main.getString(R.string.deposit_bonus), main.getString(R.string.launch_pool), main.getString(R.string.airdrop));
        for (int i = 0; i < 30 && !AppLaunch.texts(main).containsAll(sections); i++) {
            AppLaunch.settle();
        }
        List<String> shown = AppLaunch.texts(main);
        assertTrue(shown + AppLaunch.unknown(), shown.containsAll(sections) && shown.contains("Up to 0.5 SOL each")
                && shown.stream().filter(main.getString(R.string.in_progressing)::equals).count() == 3);
        List<SemanticsNode> go = AppLaunch.nodes(main);
        go.removeIf(n -> !main.getString(R.string.go_participate).equals(textOf(n)));
        int last = go.get(go.size() - 1).getId();
        AppLaunch.skipStarted();
        AppLaunch.click(main, n -> n.getId() == last);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && page.getData().getQueryParameter("url").matches(".*/activity/airdrop/\\d+"));
    }

    /** The labels of the home's shortcut row (the Compose row that ends in "more"), left to right. */
    private static List<String> shortcuts(MainActivity main) {
        List<SemanticsNode> nodes = nodes(main);
        String more = main.getString(R.string.more);
        SemanticsNode end = nodes.stream().filter(n -> more.equals(textOf(n))).findFirst().orElse(null);
        List<SemanticsNode> row = new ArrayList<>();
        for (SemanticsNode n : nodes) {
            if (end != null && n != end && textOf(n) != null && Math.abs(n.getBoundsInRoot().getTop() - end.getBoundsInRoot().getTop()) < 1) {
                row.add(n);
            }
        }
        row.sort(Comparator.comparing(n -> n.getBoundsInRoot().getLeft()));
        List<String> labels = new ArrayList<>();
        row.forEach(n -> labels.add(textOf(n)));
        return labels;
    }

    @Test
    public void exchangeSocketReconnectsAfterTheStandInClosesIt() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.runStartedService(ExchangeDataService.class);
        // As on a device, the service the app started runs; the socket's retry follows it.
        AppLaunch.listAsRunning(main, ExchangeDataService.class);
        for (int i = 0; i < 10 && !ExchangeWsClient.getInstance().isControllerOpen(); i++) {
            AppLaunch.settle();
        }
        assertTrue("socket open", ExchangeWsClient.getInstance().isControllerOpen());
        QuareNiaStubServer.get().closeSockets("ws");
        // Without moving the clock, so the data service's 15 s watchdog cannot be what notices it.
        for (int i = 0; i < 50 && ExchangeWsClient.getInstance().isControllerOpen(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse("socket still reported open after the server closed it", ExchangeWsClient.getInstance().isControllerOpen());
        AppLaunch.settle();
        assertTrue("socket reopened", ExchangeWsClient.getInstance().isControllerOpen());
    }
}
