/*
 * Drives the app under Robolectric through logging in, turning fingerprint unlock on in the
 * security settings, and being asked for the fingerprint again on return from the background. The
 * biometric manager shadow is set up first so the app sees a usable strong sensor, and the prompt
 * shadow then answers each request as a recognised finger. Each screen is reached by opening the
 * activity the previous tap started, so any started intent the test does not want must be drained
 * before the next openNextStarted.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdUnlockVerifyActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a device with an enrolled fingerprint, the security settings turn fingerprint unlock
 * on (the login password, then the system's fingerprint check); with the lock delay set to
 * "immediately", coming back from the background asks for the fingerprint again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FingerprintUnlockTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the servers once before the test; the login below uses the demo account's email
        // and password.
        StartApp.startServers();
    }

    @Test
    public void fingerprintSetInSecurityIsAskedForOnReturn() throws Exception {
        // The device has a strong biometric sensor with a fingerprint enrolled.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Both sensor settings are made before launch, so any check the app makes from then on
        // sees a usable strong sensor.
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        // The account icon starts the account center, which the test keeps in order to reach the
        // security settings after the login.
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        // A finishing login screen is the sign that the demo credentials were accepted.
        assertTrue(login.isFinishing());
        // Drains every queued started intent, so that openNextStarted below returns the security
        // settings and not an earlier screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the unlock-setup reminder, skipped
        }

        center.findViewById(R.id.siv_safety_settings).performClick();
        AppCompatActivity security = (AppCompatActivity) AppLaunch.openNextStarted();
        assertTrue(String.valueOf(security), security instanceof AccountSafetyActivity);
        // The switch is operated through AppLaunch.tap, statically imported, rather than through
        // performClick.
        tap(security.findViewById(R.id.switch_fingerprint_password));
        AppLaunch.settle();
        // The password dialog is found by the tag used when fingerprint unlock is being enabled; a
        // missing dialog, or one without a view, fails the next assert.
        DialogFragment verify = (DialogFragment) security.getSupportFragmentManager()
                .findFragmentByTag("tag_verify_for_set_fingerprint");
        assertTrue("no password dialog", verify != null && verify.getView() != null);
        ((EditText) verify.getView().findViewById(R.id.et_input_pwd)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        verify.getView().findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // The system's fingerprint prompt: the finger is recognised.
        assertTrue("no fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Reports a recognised finger to the app's pending prompt.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppLaunch.settle();
        // The lock delay row must be visible now that fingerprint unlock is on, so this check
        // proves the setup succeeded.
        assertEquals(View.VISIBLE, security.findViewById(R.id.cl_fingerprint_lock_duration).getVisibility());

        security.findViewById(R.id.cl_fingerprint_lock_duration).performClick();
        AppLaunch.settle();
        DialogFragment delays = (DialogFragment) security.getSupportFragmentManager()
                .findFragmentByTag(OptionPickerDialog.class.getSimpleName());
        assertTrue("no delay picker", delays != null && delays.getView() != null);
        ((RecyclerView) delays.getView().findViewById(R.id.rv_contents)).getChildAt(0).performClick();
        AppLaunch.settle();
        // The first option in the picker is expected to be the immediate one, which this checks
        // through the label the settings now show.
        assertEquals(security.getString(R.string.right_now),
                ((TextView) security.findViewById(R.id.tv_fingerprint_lock_duration)).getText().toString());

        // Clears the prompt left from the setup, so the check after the return sees a prompt that
        // the unlock screen raised anew.
        ShadowBiometricPrompt.reset();
        // Sends the app to the background for 1000 ms and back; with the delay set to immediately,
        // this must be enough to require unlocking.
        AppLaunch.toBackgroundAndBack(1000);
        Activity unlock = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(unlock), unlock instanceof FingerprintPwdUnlockVerifyActivity);
        assertTrue("no fingerprint prompt on return", ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppLaunch.settle();
        // The unlock screen finishing after a successful authentication means the user is let back
        // in.
        assertTrue(unlock.isFinishing());
    }

}
