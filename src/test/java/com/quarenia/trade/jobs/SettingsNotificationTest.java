/*
 * Logs in and walks from the home tab's account icon through the notification settings to the
 * funds page. It switches the deposit notice on, leaves the page and opens it again to check that
 * the state holds. The first screens are clicked by view id. The later ones are found as semantics
 * nodes by their text, and their click action is run. deposit reads the switch state from the
 * page's view model, not from the drawn screen.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.setting.notification.NotificationSettingActivity;
import com.quarenia.trade.modules.setting.preference.AppNotificationSettingsActivity;
import com.quarenia.trade.modules.setting.preference.FundsNotificationSettingsActivity;
import com.quarenia.trade.modules.setting.preference.FundsNotificationSettingsViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Account centre, notification settings, app notifications, funds. Switching the deposit
 * notice on is sent to the server; the funds page opened again shows it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SettingsNotificationTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void depositNoticeSwitchedOnShowsOnWhenFundsPageReopens() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // This reuses the spot test's login walk, which asserts that a session token was stored.
        SpotTradingJobTest.logIn(launch.main);
        tabView(launch.main, "HomeFragment", R.id.iv_account).performClick();
        Activity center = openStarted(AccountCenterActivity.class);
        center.findViewById(R.id.siv_notification).performClick();
        Activity notifications = openStarted(NotificationSettingActivity.class);
        // The titles come from the app's strings, so they match whatever locale the app runs in.
        click(notifications, center.getString(R.string.app_notification));
        Activity app = openStarted(AppNotificationSettingsActivity.class);
        click(app, center.getString(R.string.funds));
        FragmentActivity funds = openStarted(FundsNotificationSettingsActivity.class);
        assertFalse(deposit(funds));

        clickSwitchOf(funds, center.getString(R.string.deposit));
        // Settle lets the work that the switch's action started finish before the flow is read.
        AppLaunch.settle();
        assertTrue("the switch did not turn on", deposit(funds));
        funds.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(funds.isFinishing());

        // The app page is still open beneath the finished funds page. The new activity gets a new
        // view model, so the state cannot carry over in memory from the first page.
        click(app, center.getString(R.string.funds));
        FragmentActivity again = openStarted(FundsNotificationSettingsActivity.class);
        assertTrue("the reopened page shows the deposit notice off", deposit(again));
    }

    /** Whether the page draws the deposit switch on (the state its screen is composed from). */
    private static boolean deposit(FragmentActivity page) {
        // With the activity as owner, ViewModelProvider returns the instance the activity already
        // holds and creates one only if none exists. getValue reads the flow's current value
        // without waiting.
        return new ViewModelProvider(page).get(FundsNotificationSettingsViewModel.class)
                .getSettingsFlow().getValue().getDeposit();
    }

    private static AccessibilityAction<?> onClick(SemanticsNode n) {
        // This is null when the node has no click action, which lets clickSwitchOf skip nodes that
        // only show text.
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
    }

    private static void click(Activity activity, String text) throws Exception {
        AppLaunch.click(activity, n -> text.equals(textOf(n)));
    }

    /** Taps the switch drawn on the row of that title. */
    private static void clickSwitchOf(Activity activity, String title) throws Exception {
        // findFirst().get() throws NoSuchElementException when no node carries the title.
        SemanticsNode row = nodes(activity).stream().filter(n -> title.equals(textOf(n))).findFirst().get();
        // This is the vertical centre of the title's node in root coordinates. For example, a top
        // of 100 and a bottom of 140 give 120.
        float middle = (row.getBoundsInRoot().getTop() + row.getBoundsInRoot().getBottom()) / 2;
        for (SemanticsNode n : nodes(activity)) {
            // The first clickable node that spans that centre and starts right of the title's
            // right edge is taken as the switch.
            if (onClick(n) != null && n.getBoundsInRoot().getTop() <= middle && middle <= n.getBoundsInRoot().getBottom()
                    && n.getBoundsInRoot().getLeft() > row.getBoundsInRoot().getRight()) {
                ((kotlin.jvm.functions.Function0<?>) onClick(n).getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("no switch on the row " + title);
    }
}
