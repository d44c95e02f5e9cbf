package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.modules.account.safety.device.DeviceManageActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home tab's account icon to the account centre, which asks the logged-out user
 * to log in; the login screen signs in against the stand-in server and the account centre then
 * shows the server's name for the account. A wrong password is refused first, with the server's
 * message under the password field; after the login the security settings show the account's email.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountLoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void accountCentreLogsInThroughLoginScreenAndShowsServerName() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // The home tab swaps its placeholder for the inflated layout, so its views hang on the screen.
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        assertTrue(center instanceof AccountCenterActivity);
        View loginRow = center.findViewById(R.id.cl_login_info);
        assertEquals(View.VISIBLE, loginRow.getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_user_info).getVisibility());

        loginRow.performClick();
        Activity login = AppLaunch.openNextStarted();
        assertTrue(login instanceof LoginActivity);
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        // A wrong password: the server refuses it; the login screen stays, shows the server's
        // message under the password field, and nobody is logged in.
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText("Wrong-pass1");
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(!login.isFinishing());
        assertTrue(shows(login.findViewById(R.id.password_edit_layout), "Incorrect account or password"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.cl_login_info).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_user_info).getVisibility());

        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();

        assertTrue(login.isFinishing());
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.cl_login_info).getVisibility());
        assertEquals("demo", ((TextView) center.findViewById(R.id.tv_nick_name)).getText().toString());

        // The login also opened the unlock-setup reminder; the user skips it. The security
        // settings then show the logged-in account's email.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }
        center.findViewById(R.id.siv_safety_settings).performClick();
        Activity security = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(security), security instanceof AccountSafetyActivity);
        assertEquals(QuareNiaStubServer.DEMO_EMAIL,
                ((TextView) security.findViewById(R.id.tv_email)).getText().toString());

        // The user removes this device from the list of logged-in devices elsewhere: the login ends, the
        // device list opened next is refused, and the app asks to sign in again.
        QuareNiaStubServer.get().removeDevices(QuareNiaStubServer.DEMO_EMAIL);
        security.findViewById(R.id.fl_device_manage).performClick();
        AppLaunch.openStarted(DeviceManageActivity.class);
        assertTrue(AppLaunch.openNextStarted() instanceof LoginActivity);
    }

}
