/*
 * Two Robolectric tests drive the account screens against QuareNiaStubServer. The first logs in as
 * the demo user and reads the invite code and a count of zero from the referral page. It then logs
 * out, registers FRIEND with that code once an unknown code has been refused, and logs back in to
 * see a count of one. The second registers an app that accepts shared images and checks that the
 * referral share opens a chooser whose send intent streams a PNG through the app's file provider.
 * The helpers all start from the account centre, which stays open throughout, so its login and
 * user rows can be read after each step.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.refer.ReferActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The referral page (account centre) shows the demo user's invite code and no invited
 * friends; a new user signs up with that code (an unknown code is refused under the field first);
 * back as the demo user, the referral page counts one invited friend. The invite's share hands
 * another app the saved poster through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountReferJobTest {
    /**
     * The new account's email; the sign-up code is read from this address's mailbox on the server.
     */
    private static final String FRIEND = "friend@example.com";

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before both tests, so they share whatever the server holds between them.
        StartApp.startServers();
    }

    @Test
    public void friendSignedUpWithInviteCodeIsCounted() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        logIn(center, QuareNiaStubServer.DEMO_EMAIL, QuareNiaStubServer.DEMO_PASSWORD);
        Activity refer = openReferral(center);
        // The code is read from the screen, so the sign-up uses exactly what the page shows.
        String code = ((TextView) refer.findViewById(R.id.tv_invite_code)).getText().toString();
        assertTrue(code, !code.isEmpty());
        assertEquals("0", ((TextView) refer.findViewById(R.id.tv_invite_num)).getText().toString());
        refer.finish();
        logOut(center);

        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(register), register instanceof RegisterActivity);
        ((EditText) register.findViewById(R.id.et_email)).setText(FRIEND);
        editTextIn(register.findViewById(R.id.password_edit_layout)).setText("Friend-pass1");
        // An unknown code is refused when the user moves on to another field.
        EditText invite = editTextIn(register.findViewById(R.id.cel_invite_code));
        // Focus is given before the text is set and then moved to the email field, so the field
        // loses focus holding the new text; settle() lets the server's answer arrive before the
        // error is read.
        invite.requestFocus();
        invite.setText("R999999");
        register.findViewById(R.id.et_email).requestFocus();
        AppLaunch.settle();
        assertTrue(shows(register.findViewById(R.id.cel_invite_code), register.getString(R.string.refer_code_not_exist)));
        invite.requestFocus();
        // The same focus steps with the real code come before the register button is pressed.
        invite.setText(code);
        register.findViewById(R.id.et_email).requestFocus();
        AppLaunch.settle();
        register.findViewById(R.id.btn_register).performClick();
        Activity verify = AppLaunch.openNextStarted();
        ((EditText) verify.findViewById(R.id.captcha_input_view)).setText(QuareNiaStubServer.get().mailbox(FRIEND).get(0));
        AppLaunch.settle();
        // Typing the code alone completes the sign-up; no button is pressed.
        assertTrue(verify.isFinishing());
        // The sign-up left the app logged in as FRIEND, so it is logged out before the demo user
        // logs in again.
        logOut(center);

        logIn(center, QuareNiaStubServer.DEMO_EMAIL, QuareNiaStubServer.DEMO_PASSWORD);
        refer = openReferral(center);
        // The one invited friend is FRIEND, who signed up with the demo user's code.
        assertEquals("1", ((TextView) refer.findViewById(R.id.tv_invite_num)).getText().toString());
    }

    @Test
    public void invitePosterIsSharedThroughFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Another app on the device that takes shared images.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.ShareActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(gallery);
        // The filter matches ACTION_SEND with an image type in the default category, so the share
        // has a target app to offer.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(gallery, filter);

        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        logIn(center, QuareNiaStubServer.DEMO_EMAIL, QuareNiaStubServer.DEMO_PASSWORD);
        FragmentActivity refer = (FragmentActivity) openReferral(center);
        refer.findViewById(R.id.btn_login_or_share).performClick();
        AppLaunch.settle();
        AppLaunch.dialogView(refer).findViewById(R.id.btn_share).performClick();
        AppLaunch.settle();

        // A null intent or any action other than the chooser fails here, with the output of
        // unknown() added to the message.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertTrue(chooser + unknown(), chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", poster.getScheme());
        // The authority must be the one the app's file provider is registered under, the same
        // string used when building such URIs elsewhere in these tests.
        assertEquals("com.quarenia.trade.play.provider", poster.getAuthority());
        // Left open: Robolectric closes provider file descriptors through reflection the JVM refuses.
        InputStream in = app.getContentResolver().openInputStream(poster);
        // read() returns -1 only at end of stream, so this proves the file has at least one byte.
        assertTrue(String.valueOf(poster), poster.getPath().endsWith(".png") && in.read() != -1);
    }

    private static void logIn(Activity center, String email, String password) throws Exception {
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(email);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        // The login screen finishes only when the server accepted the credentials.
        assertTrue(login.isFinishing());
        // The unlock-setup reminder the login opens is skipped.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }
    }

    /** Logs out from the profile page that the account centre's user row opens. */
    private static void logOut(Activity center) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened on the way (the sign-up survey) are skipped
        }
        // The user row is visible only while logged in; it opens the profile page.
        center.findViewById(R.id.ll_user_info).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.btn_logout).performClick();
        AppLaunch.settle();
        // The login row showing again confirms the logout reached the account centre.
        assertEquals(View.VISIBLE, center.findViewById(R.id.cl_login_info).getVisibility());
    }

    private static Activity openReferral(Activity center) throws Exception {
        center.findViewById(R.id.fiv_refer_referral).performClick();
        Activity refer = AppLaunch.openNextStarted();
        // The message shows which activity opened instead of the referral page.
        assertTrue(String.valueOf(refer), refer instanceof ReferActivity);
        return refer;
    }

}
