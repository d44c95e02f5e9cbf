package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.basicinfo.BasicInfoActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.modules.account.register.RegisterVerifyActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login screen's register link, a new user signs up with an email, the code the
 * stand-in mailed to it and a password; the app is then logged in as that user, and the home shows
 * the stand-in's newbie tasks for the new account. After a logout the new account logs in through
 * the login screen and the account centre shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountRegisterJobTest {
    private static final String EMAIL = "newbie@example.com";
    private static final String PASSWORD = "Newbie-pass1";

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void registerWithMailedCodeThenLogInAgain() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(register), register instanceof RegisterActivity);

        ((EditText) register.findViewById(R.id.et_email)).setText(EMAIL);
        editTextIn(register.findViewById(R.id.password_edit_layout)).setText(PASSWORD);
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        register.findViewById(R.id.btn_register).performClick();
        Activity verify = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(verify), verify instanceof RegisterVerifyActivity);
        List<String> mails = QuareNiaStubServer.get().mailbox(EMAIL);
        assertEquals(1, mails.size());

        // The user types the mailed code; the app registers and is logged in as the new user.
        ((EditText) verify.findViewById(R.id.captcha_input_view)).setText(mails.get(0));
        AppLaunch.settle();
        assertTrue(verify.isFinishing());
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_user_info).getVisibility());
        // The home shows the new user's newbie tasks from the stand-in, the deposit task first.
        List<String> home = texts();
        assertTrue(home.toString(), home.contains("Deposit 100 USDT to get 10 USDT"));
        // The sign-up survey that follows is skipped.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }

        // Logged out from the profile page, the new account logs in through the login screen.
        center.findViewById(R.id.ll_user_info).performClick();
        Activity profile = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(profile), profile instanceof BasicInfoActivity);
        profile.findViewById(R.id.btn_logout).performClick();
        AppLaunch.settle();
        assertEquals(View.VISIBLE, center.findViewById(R.id.cl_login_info).getVisibility());
        center.findViewById(R.id.cl_login_info).performClick();
        login = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("newbie", ((TextView) center.findViewById(R.id.tv_nick_name)).getText().toString());
    }

}
