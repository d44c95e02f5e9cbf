package com.quarenia.trade.jobs;

import android.app.Activity;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertTrue;

/**
 * Coupons: the reward centre, opened from the account centre, lists the user's coupons
 * under its "my rewards" tab, behind a login card for a signed-out user; the stand-in gives each
 * user the perpetual trial bonus (100 USDT).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CouponJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    /** Signed out, the "my rewards" tab offers the login; once logged in there, it lists the coupon. */
    @Test
    public void rewardsTabListsTheUsersCouponAfterItsLogin() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.fiv_reward_center).performClick();
        Activity rewards = AppLaunch.openNextStarted();
        String mine = rewards.getString(R.string.reward_center_my_rewards), entry = rewards.getString(R.string.login);
        click(n -> mine.equals(textOf(n)));
        click(n -> entry.equals(textOf(n)));
        Activity login = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());
        for (int i = 0; i < 30 && !texts().contains("100 USDT"); i++) {
            AppLaunch.settle();
        }
        assertTrue(texts().toString(), texts().contains("100 USDT"));
        assertTrue(texts().toString(), texts().contains("Perpetual trial bonus"));
    }
}
