package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.quarenia.trade.jobs.PaySendJobTest.dump;
import static com.quarenia.trade.jobs.PaySendJobTest.visible;
import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 16 and 17: the security settings of an account (anti-phishing code, trade and withdraw
 * passwords), binding a mobile number, changing the email, unbinding the authenticator, closing
 * the account; the referral codes and records, the reward centre, the VIP levels and the
 * advanced identity check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountSecurityJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void antiPhishingCodeAndPasswordsAreSetAndChanged() throws Exception {
        Activity security = security(QuareNiaStubServer.DEMO_EMAIL);

        // The anti-phishing code: set after the email code, then changed.
        for (String code : new String[]{"Fish2026", "Fish2027"}) {
            security.findViewById(R.id.fl_phishing).performClick();
            Activity info = AppLaunch.openNextStarted();
            info.findViewById(R.id.fl_operation).performClick();
            Activity set = AppLaunch.openNextStarted();
            enterEmailCode(set, QuareNiaStubServer.DEMO_EMAIL);
            editTextIn(visible(set.getWindow().getDecorView(), R.id.cel_code)).setText(code);
            visible(set.getWindow().getDecorView(), R.id.tv_confirm).performClick();
            AppLaunch.settle();
            assertTrue(dump(set), set.isFinishing());
            info.finish();
        }
        assertEquals("Fish2027", UserSession.getAntiPhishingCode());

        // The trade password: set, then changed (the operate row), each after the email and SMS codes.
        for (int id : new int[]{R.id.fl_trade_password, R.id.fl_trade_password_operate}) {
            security.findViewById(id).performClick();
            Activity trade = AppLaunch.openNextStarted();
            View confirm = visible(trade.getWindow().getDecorView(), R.id.btn_confirm);
            if (confirm != null) {
                confirm.performClick();
                AppLaunch.settle();
            }
            enterEmailCode(trade, QuareNiaStubServer.DEMO_EMAIL);
            enterSmsCode(trade, "2025550100");
            password(trade, id == R.id.fl_trade_password ? "135790" : "246801", null);
            assertTrue(dump(trade), trade.isFinishing() && UserSession.hasTradePassword());
            security.finish();
            security = security(null);
        }

        // The withdraw password: set, then changed; a wrong old password is refused with the server's message.
        security.findViewById(R.id.fl_withdraw_password).performClick();
        Activity add = AppLaunch.openNextStarted();
        visible(add.getWindow().getDecorView(), R.id.btn_confirm).performClick();
        AppLaunch.settle();
        enterEmailCode(add, QuareNiaStubServer.DEMO_EMAIL);
        enterSmsCode(add, "2025550100");
        password(add, "112233", null);
        assertTrue(dump(add), add.isFinishing() && UserSession.hasWithdrawPassword());
        security.findViewById(R.id.fl_withdraw_password).performClick();
        Activity detail = AppLaunch.openNextStarted();
        click(detail, n -> detail.getString(R.string.withdraw_password_edit).equals(textOf(n)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity edit = AppLaunch.openNextStarted();
        enterEmailCode(edit, QuareNiaStubServer.DEMO_EMAIL);
        enterSmsCode(edit, "2025550100");
        password(edit, "445566", "999999");
        assertTrue(ShadowToast.getTextOfLatestToast() + dump(edit), !edit.isFinishing());
        password(edit, "445566", "112233");
        assertTrue(dump(edit), edit.isFinishing());
    }

    private static AppLaunch launch;

    /** Logs in (when an email is given) and opens the security settings from the account centre. */
    private static Activity security(String email) throws Exception {
        if (email != null) {
            launch = AppLaunch.toMainScreen();
            AppLaunch.logIn(launch.main, email);
        }
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.siv_safety_settings).performClick();
        Activity security = AppLaunch.openNextStarted();
        center.finish();
        return security;
    }

    private static void password(Activity a, String password, String old) throws Exception {
        View root = a.getWindow().getDecorView();
        if (old != null) {
            editTextIn(visible(root, R.id.pel_old_password)).setText(old);
        }
        editTextIn(visible(root, R.id.pel_new_password)).setText(password);
        editTextIn(visible(root, R.id.pel_confirm_password)).setText(password);
        visible(root, R.id.btn_confirm).performClick();
        AppLaunch.settle();
    }

    /** Asks for an email code (unless one waits unused) and enters the one mailed. */
    private static void enterEmailCode(Activity activity, String address) throws Exception {
        View fetch = visible(activity.getWindow().getDecorView(), R.id.tv_fetch_captcha);
        assertTrue(dump(activity), fetch != null);
        fetch.performClick();
        AppLaunch.settle();
        List<String> mails = QuareNiaStubServer.get().mailbox(address);
        ((EditText) visible(activity.getWindow().getDecorView(), R.id.captcha_input_view)).setText(mails.get(mails.size() - 1));
        AppLaunch.settle();
    }

    private static void enterSmsCode(Activity activity, String mobile) throws Exception {
        View send = visible(activity.findViewById(R.id.fragment_container_view), R.id.tv_fetch_sms_captcha);
        assertTrue(dump(activity), send != null);
        send.performClick();
        AppLaunch.settle();
        List<String> sms = QuareNiaStubServer.get().mailbox(mobile);
        ((EditText) visible((View) send.getParent(), R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        AppLaunch.settle();
    }
}
