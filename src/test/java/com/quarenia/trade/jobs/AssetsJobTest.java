package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: after logging in through the account centre's login screen, the assets tab's overview
 * shows the spot account's value from the stand-in server's balances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetsJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void assetsTabShowsTheLoggedInUsersSpotAccount() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);

        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        TextView spot = (TextView) tabView(main, "AssetsFragment", R.id.tv_spot_account_convert_coin);
        // The demo account holds 10000 USDT and some BTC and ETH on spot, so its value in USDT is
        // above 10000 once the balances have arrived.
        for (int i = 0; i < 10 && spot.getText().toString().startsWith("0"); i++) {
            AppLaunch.settle();
        }
        String[] amountAndUnit = spot.getText().toString().trim().split("\\s+");
        assertEquals("USDT", amountAndUnit[1]);
        assertTrue(spot.getText() + "; spot balances cached: " + TradeDataCache.getInstance().getAssets("0"),
                new BigDecimal(amountAndUnit[0]).compareTo(new BigDecimal("10000")) > 0);
    }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    private static void logIn(MainActivity main) throws Exception {
        tabView(main, "HomeFragment", R.id.iv_account).performClick();
        Activity center = openStarted(AccountCenterActivity.class);
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = openStarted(LoginActivity.class);
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue("login refused", UserSession.hasToken(main));
    }

    /** The view with the id in the main screen's tab fragment under the tag, once it is inflated. */
    private static View tabView(MainActivity main, String tag, int id) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            View view = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                return view;
            }
            AppLaunch.settle();
        }
        throw new AssertionError(tag + " shows no " + main.getResources().getResourceEntryName(id));
    }

    /** Opens the activities the app started, in order, until one of the given type. */
    private static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            Activity next = AppLaunch.openNextStarted();
            if (next == null) {
                break;
            }
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
