/*
 * Robolectric tests that log the demo user in, open the convert screen from the trade tab and
 * drive its hot-pair list and conversion form. The first test follows one conversion from pair
 * selection through the quote, the confirm dialog fragment and the success toast to the record
 * list. The second ends the session while the screen is open and checks the form stops using the
 * old balance. Both call logIn and run ExchangeDataService first, and wait for asynchronous
 * results with bounded AppLaunch.settle() loops.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.convert.activity.ConvertActivity;
import com.quarenia.trade.modules.convert.dialogfragment.ConvertConfirmDialogFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the trade tab's top entrance the convert screen opens, lists the stand-in server's
 * hot pairs (each asset against USDT), and tapping a hot pair makes it the pair to convert; an
 * amount is quoted at the book's price, confirmed and executed, and the convert record lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ConvertJobTest {

    /**
     * Runs once per class, so both tests share the same servers and whatever they hold between
     * tests.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void tradeTabOpensConvertWithServersHotPairsAndTappingOneSelectsIt() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_convert).performClick();
        Activity convert = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(convert), convert instanceof ConvertActivity);

        RecyclerView hotPairs = convert.findViewById(R.id.hot_pairs_recycler_view);
        assertEquals(View.VISIBLE, hotPairs.getVisibility());
        // More than one pair is needed because the logout test taps the second row.
        assertTrue(hotPairs.getAdapter().getItemCount() > 1);
        View first = hotPairs.getChildAt(0);
        assertEquals("BTC", text(first, R.id.tv_source_asset));
        assertEquals("USDT", text(first, R.id.tv_target_asset));

        first.performClick();
        AppLaunch.settle();
        View form = convert.findViewById(R.id.include_convert_content);
        assertEquals("BTC", text(form, R.id.tv_source_asset));
        assertEquals("USDT", text(form, R.id.tv_target_asset));

        // 0.01 BTC is quoted in USDT at the book's price, confirmed and executed.
        ((EditText) form.findViewById(R.id.et_source_amount)).setText("0.01");
        AppLaunch.settle();
        String quoted = text(form, R.id.et_target_amount);
        // The quote must be plain digits and dots so BigDecimal can parse it, and its signum must
        // be positive, so a zero quote fails.
        assertTrue("quoted: " + quoted, quoted.matches("[0-9.]+") && new BigDecimal(quoted).signum() > 0);
        form.findViewById(R.id.btn_convert).performClick();
        AppLaunch.settle();
        Fragment confirm = null;
        // Scans every fragment; confirm stays null when no confirmation is attached, which the
        // instanceof check below rejects.
        for (Fragment f : ((FragmentActivity) convert).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConvertConfirmDialogFragment) {
                confirm = f;
            }
        }
        assertTrue("the convert confirmation shows", confirm instanceof ConvertConfirmDialogFragment);
        assertTrue(text(confirm.getView(), R.id.tv_obtain_value), text(confirm.getView(), R.id.tv_obtain_value).endsWith("USDT"));
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
        // showedToast looks for a shown toast with exactly this text; the latest toast's text
        // serves as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("Convert order success"));

        // The convert record lists the order as fully converted (laid out at the screen's width:
        // the list sits under a scrolling layout that the test's window does not lay out).
        RecyclerView records = form.findViewById(R.id.recycler_view);
        for (int i = 0; i < 30 && records.getChildCount() == 0; i++) {
            AppLaunch.settle();
            // 720 px is the configured 360dp width at xhdpi's factor of 2, and 1440 px (720dp)
            // caps the height. Each round measures and lays out the list again so newly arrived
            // records become child views.
            records.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
            records.layout(0, 0, records.getMeasuredWidth(), records.getMeasuredHeight());
        }
        assertEquals(1, records.getAdapter().getItemCount());
        View record = records.getChildAt(0);
        assertEquals("BTC", text(record, R.id.tv_source_asset));
        assertEquals("0.01", text(record, R.id.tv_delegation_amount_value));
        assertEquals(convert.getString(R.string.convert_status_all), text(record, R.id.tv_status_value));
    }

    /** Once the session ends, the available label shows the placeholder and tapping it fills in no balance of that session. */
    @Test
    public void afterLogoutTheAvailableLabelFillsInNoBalance() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_convert).performClick();
        Activity convert = AppLaunch.openNextStarted();
        RecyclerView hotPairs = convert.findViewById(R.id.hot_pairs_recycler_view);
        View form = convert.findViewById(R.id.include_convert_content);
        hotPairs.getChildAt(0).performClick();
        // Polls up to 30 rounds until the label shows 0.5 BTC, so the session's balance is known
        // to be loaded before logout.
        for (int i = 0; i < 30 && !text(form, R.id.tv_available).contains("0.5 BTC"); i++) {
            AppLaunch.settle();
        }
        assertTrue(text(form, R.id.tv_available), text(form, R.id.tv_available).contains("0.5 BTC"));

        // The event is built before UserSession.logout() so that it carries the id of the user
        // whose session ends.
        LogoutEvent logout = new LogoutEvent(UserSession.getUserId());
        UserSession.logout();
        EventBus.getDefault().post(logout);
        AppLaunch.settle();
        // Picking a different pair makes the form redraw its available label after the logout.
        hotPairs.getChildAt(1).performClick();
        AppLaunch.settle();
        assertTrue(text(form, R.id.tv_available), text(form, R.id.tv_available).contains("-- "));
        form.findViewById(R.id.tv_available).performClick();
        // An empty amount field shows that tapping the label copied no balance into it.
        assertEquals("", text(form, R.id.et_source_amount));
    }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    private static void logIn(MainActivity main) throws Exception {
        View account = null;
        // HomeFragment or its view may not exist right after launch, so the lookup repeats up to
        // 30 times with a settle between misses.
        for (int i = 0; i < 30 && account == null; i++) {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            account = home == null || home.getView() == null ? null : home.getView().findViewById(R.id.iv_account);
            if (account == null) {
                AppLaunch.settle();
            }
        }
        assertNotNull("home's account icon", account);
        account.performClick();
        // The account icon opens the account centre, and its login entry opens the login screen.
        AppLaunch.openNextStarted().findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        // A token stored in UserSession is the sign that the login succeeded.
        assertTrue("login refused", UserSession.hasToken(main));
    }

}
