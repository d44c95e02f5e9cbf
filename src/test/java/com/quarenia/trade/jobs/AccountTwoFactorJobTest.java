/*
 * Drives the app under Robolectric through one end-to-end scenario, talking to the servers that
 * StartApp.startServers brings up once for the class. The test walks screens by clicking views and
 * picking up each newly started activity with AppLaunch.openNextStarted, settling the app after
 * every action. It reads email and SMS codes from the QuareNiaStubServer mailboxes and computes
 * authenticator codes itself with totp. The static mailed counter carries over between
 * enterEmailCode calls, so email-code steps depend on the order they run in. visible and toasts
 * search view trees for what is actually shown on screen.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.login.LoginVerificationActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user binds a Google authenticator in the security settings, changes it for a new key,
 * logs out and logs in again; the login asks for the authenticator's code, refuses the old key's
 * with the server's message and reaches the account centre with the new key's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountTwoFactorJobTest {

    /**
     * Runs once before any test in the class, so the servers already answer when the first
     * activity makes a request.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void loginWithAnAuthenticatorAsksItsCode() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        logIn(center);
        skipStarted();

        // Security settings: bind an authenticator from the key the app shows.
        center.findViewById(R.id.siv_safety_settings).performClick();
        Activity security = AppLaunch.openNextStarted();
        security.findViewById(R.id.cl_totp).performClick();
        Activity totpInfo = AppLaunch.openNextStarted();
        totpInfo.findViewById(R.id.fl_totp_operation).performClick();
        // The next assertion checks how this screen scales. At w360dp and xhdpi the display is 720
        // px wide, so the expected width is 980 × 720 / 375 = 1881.6 px, with 2 px of tolerance
        // for rounding.
        Activity bind = AppLaunch.openNextStarted();
        // Its illustration scales with the screen: 980dp wide on the 375dp-wide design.
        assertEquals(980f * bind.getResources().getDisplayMetrics().widthPixels / 375,
                bind.findViewById(R.id.viewCircle).getLayoutParams().width, 2);
        enterEmailCode(bind);
        enterSmsCode(bind);
        // visible is used rather than findViewById because the window can hold more than one view
        // with this id, and only the one on screen has the key the user would copy.
        String key = ((TextView) visible(bind.getWindow().getDecorView(), R.id.tv_key)).getText().toString();
        visible(bind.getWindow().getDecorView(), R.id.btn_next).performClick();
        AppLaunch.settle();
        ((EditText) visible(bind.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(totp(key));
        AppLaunch.settle();
        // Binding counts only if both hold: the bind screen closed itself and the session records
        // an authenticator.
        assertTrue(bind.isFinishing() && UserSession.isHasTotpAuth());

        // Change it (confirmed in a dialog): after the same checks a new key replaces the old one.
        security.findViewById(R.id.cl_totp).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fl_totp_operation).performClick();
        // Changing an existing authenticator needs the dialog's positive button before the change
        // screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity change = AppLaunch.openNextStarted();
        enterEmailCode(change);
        enterSmsCode(change);
        // The old key is kept so the later login can show that its codes are no longer accepted.
        String old = key;
        key = ((TextView) visible(change.getWindow().getDecorView(), R.id.tv_key)).getText().toString();
        visible(change.getWindow().getDecorView(), R.id.btn_next).performClick();
        AppLaunch.settle();
        ((EditText) visible(change.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(totp(key));
        AppLaunch.settle();
        // On failure, the message carries every toast text plus unknown(), which makes a refused
        // step readable in the report.
        assertTrue(toasts() + unknown(), change.isFinishing() && !key.equals(old));
        // Closes the two settings pages left open by the bind and change steps before the flow
        // returns to the account centre.
        totpInfo.finish();
        security.finish();
        AppLaunch.settle();

        // Log out from the profile page.
        center.findViewById(R.id.ll_user_info).performClick();
        Activity profile = AppLaunch.openNextStarted();
        profile.findViewById(R.id.btn_logout).performClick();
        AppLaunch.settle();
        assertTrue(profile.isFinishing());
        // After logout the centre shows its login prompt again. logIn below clicks that same
        // prompt.
        assertEquals(View.VISIBLE, center.findViewById(R.id.cl_login_info).getVisibility());

        // Log in again: the password is not enough, the app asks for the authenticator's code, of the new key only.
        Activity login = logIn(center);
        // The password alone signs nobody in: the login page stays open and the session is still
        // logged out.
        assertTrue(!login.isFinishing() && !UserSession.isLogin());
        Activity verify = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(verify), verify instanceof LoginVerificationActivity);
        EditText code = (EditText) visible(verify.findViewById(R.id.fragment_container_view), R.id.captcha_input_view);
        // The old key's code is entered first and must be refused with the server's message.
        code.setText(totp(old));
        AppLaunch.settle();
        assertTrue(toasts(), toasts().contains("Incorrect verification code"));
        assertTrue(!verify.isFinishing() && !UserSession.isLogin());

        code.setText(totp(key));
        AppLaunch.settle();
        assertTrue(toasts(), verify.isFinishing() && UserSession.isLogin());
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("demo", ((TextView) center.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    /**
     * Opens the login page from the centre's login prompt, fills the demo credentials and submits.
     * It returns the login activity without asserting success, so callers decide whether a second
     * factor was expected.
     */
    private static Activity logIn(Activity center) throws Exception {
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        return login;
    }

    /** The texts of the toasts shown so far (the app's toasts are custom views). */
    static String toasts() {
        StringBuilder b = new StringBuilder();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts with a custom view are read. A toast whose getView() is null adds
            // nothing.
            if (toast.getView() != null) {
                texts(toast.getView(), b);
            }
        }
        return b.toString();
    }

    /**
     * Pre-order depth-first walk that appends each TextView's text followed by a newline, so a
     * toast contributes its texts in layout order.
     */
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The email codes used so far. */
    private static int mailed;

    /**
     * Uses the newest mail in the demo mailbox. It clicks the fetch button only if no mail arrived
     * since the last call, counted by the static mailed. Example: the bind step leaves mailed = 1;
     * if the change screen still finds one mail, the click brings a second one and mails.get(1) is
     * typed. If a click brings no new mail, the last code is typed again.
     */
    private static void enterEmailCode(Activity activity) throws Exception {
        View email = visible(activity.getWindow().getDecorView(), R.id.tv_fetch_captcha);
        List<String> mails = QuareNiaStubServer.get().mailbox(QuareNiaStubServer.DEMO_EMAIL);
        if (mails.size() == mailed) {
            email.performClick();
            AppLaunch.settle();
            mails = QuareNiaStubServer.get().mailbox(QuareNiaStubServer.DEMO_EMAIL);
        }
        mailed = mails.size();
        ((EditText) visible(activity.getWindow().getDecorView(), R.id.captcha_input_view)).setText(mails.get(mails.size() - 1));
        AppLaunch.settle();
    }

    /**
     * Always asks for a fresh SMS, then types the newest message from that mailbox. The code field
     * is looked up under send's parent, so it is the field next to this button. An empty mailbox
     * makes get(-1) throw.
     */
    private static void enterSmsCode(Activity activity) throws Exception {
        View send = visible(activity.findViewById(R.id.fragment_container_view), R.id.tv_fetch_sms_captcha);
        send.performClick();
        AppLaunch.settle();
        List<String> sms = QuareNiaStubServer.get().mailbox("2025550100");
        ((EditText) visible((View) send.getParent(), R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        AppLaunch.settle();
    }

    /** The six-digit code a Google authenticator shows for the base32 key now (RFC 6238). */
    static String totp(String key) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        // Base32 gives 5 bits per character, so n characters give at most n × 5 / 8 bytes; a
        // 16-character key gives 80 bits, 10 bytes. The length counts any spaces, so the real key
        // length is taken from position() below.
        ByteBuffer secret = ByteBuffer.allocate(key.length() * 5 / 8);
        long buffer = 0;
        int bits = 0;
        for (char c : key.replace(" ", "").toUpperCase().toCharArray()) {
            // Each character's 5-bit value is shifted into the low end of buffer. Whenever 8 or
            // more bits are pending, the top 8 pending bits are written as one byte and 8 is taken
            // from the count.
            buffer = buffer << 5 | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                secret.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.array(), 0, secret.position(), "HmacSHA1"));
        // The moving factor is the count of 30-second steps since the epoch, written as 8
        // big-endian bytes, so a code is valid only within its 30-second window.
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
        // Dynamic truncation: the low 4 bits of the last HMAC byte pick an offset from 0 to 15.
        // The four bytes from that offset form a 31-bit number once the top bit is masked.
        int o = h[h.length - 1] & 0xf;
        int n = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
        // Keeps six decimal digits, zero-padded. For example, n = 4821 becomes "004821".
        return String.format("%06d", n);
    }

    /**
     * Depth-first search for the first view with this id that isShown(), meaning it and all its
     * ancestors are visible. A hidden match is passed over, but its children are still searched.
     * Returns null if nothing matches, so callers that cast and use the result fail with a
     * NullPointerException.
     */
    private static View visible(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
