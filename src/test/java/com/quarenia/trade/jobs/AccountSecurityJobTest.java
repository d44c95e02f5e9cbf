package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.kyc.activity.KycAdvancedVerificationActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.ProgressDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static com.quarenia.trade.jobs.PaySendJobTest.dump;
import static com.quarenia.trade.jobs.PaySendJobTest.visible;
import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The security settings of an account (anti-phishing code, trade and withdraw
 * passwords), binding a mobile number, changing the email, unbinding the authenticator, closing
 * the account, resetting the login password logged out (email code, then the code texted to the
 * bound number); the referral codes and records, the reward centre, the VIP levels and the
 * advanced identity check with an uploaded document.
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
            enterCode(set, QuareNiaStubServer.DEMO_EMAIL);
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
            enterCode(trade, QuareNiaStubServer.DEMO_EMAIL);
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
        enterCode(add, QuareNiaStubServer.DEMO_EMAIL);
        enterSmsCode(add, "2025550100");
        password(add, "112233", null);
        assertTrue(dump(add), add.isFinishing() && UserSession.hasWithdrawPassword());
        security.findViewById(R.id.fl_withdraw_password).performClick();
        Activity detail = AppLaunch.openNextStarted();
        click(detail, n -> detail.getString(R.string.withdraw_password_edit).equals(textOf(n)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity edit = AppLaunch.openNextStarted();
        enterCode(edit, QuareNiaStubServer.DEMO_EMAIL);
        enterSmsCode(edit, "2025550100");
        password(edit, "445566", "999999");
        assertTrue(ShadowToast.getTextOfLatestToast() + dump(edit), !edit.isFinishing());
        // The refused request's loading spinner is gone.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("loading spinner left up" + dump(edit), !(d instanceof ProgressDialog && d.isShowing()));
        }
        password(edit, "445566", "112233");
        assertTrue(dump(edit), edit.isFinishing());
    }

    @Test
    public void referralCodesRewardTasksAndVipLevels() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        AppLaunch.logIn(launch.main);
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();

        // A referral code of the user's own making, with a remark, then the remark edited.
        center.findViewById(R.id.fiv_refer_referral).performClick();
        Activity refer = AppLaunch.openNextStarted();
        refer.findViewById(R.id.tv_all_refer_link).performClick();
        FragmentActivity links = (FragmentActivity) AppLaunch.openNextStarted();
        links.findViewById(R.id.iv_add_recommend_link).performClick();
        AppLaunch.settle();
        View dialog = dialogView(links);
        ((EditText) dialog.findViewById(R.id.et_custom_code)).setText("FRIENDS26");
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("Club");
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // Creating does not reload the list (only an edit does): the page is opened again.
        links.finish();
        refer.findViewById(R.id.tv_all_refer_link).performClick();
        links = (FragmentActivity) AppLaunch.openNextStarted();
        RecyclerView codes = links.findViewById(R.id.rv_recommend_codes);
        View row = rowShowing(codes, "FRIENDS26");
        assertTrue(AccountTwoFactorJobTest.toasts() + texts(codes) + unknown(), row != null && shows(row, "Club"));
        row.findViewById(R.id.iv_edit).performClick();
        AppLaunch.settle();
        FragmentActivity page = links;
        ((EditText) dialogView(page).findViewById(R.id.et_remark)).setText("Chess club");
        dialogView(page).findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        assertTrue(texts(codes) + unknown(), shows(rowShowing(codes, "FRIENDS26"), "Chess club"));
        links.finish();

        // The reward centre's tasks, with the user's progress.
        center.findViewById(R.id.fiv_reward_center).performClick();
        Activity rewards = AppLaunch.openNextStarted();
        AppLaunch.settle();
        assertTrue(texts(rewards) + unknown(), texts(rewards).contains("Trade 1,000 USDT in spot"));
        rewards.finish();

        // The VIP levels with their fee rates (About, fee rates).
        center.findViewById(R.id.siv_about).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.tx_about_rate_statement).performClick();
        Activity fees = AppLaunch.openNextStarted();
        AppLaunch.settle();
        assertTrue(texts(fees.findViewById(R.id.tab_layout)) + unknown(), shows(fees.findViewById(R.id.tab_layout), "VIP 5"));
        fees.finish();

        // The referral records and the commissions: no friend has signed up yet.
        refer.findViewById(R.id.iv_record).performClick();
        Activity records = AppLaunch.openNextStarted();
        AppLaunch.settle();
        assertTrue(unknown(), !unknown().contains("/res/referral"));

        // The advanced identity check from the profile: the address, a document category, a photo of the document
        // uploaded (Submit stays off without one); the identity page then shows the check under review.
        launch.main.findViewById(R.id.iv_account).performClick();
        profile(AppLaunch.openNextStarted());
        AppLaunch.openNextStarted().findViewById(R.id.cl_kyc_status).performClick();
        Activity identity = AppLaunch.openNextStarted();
        click(identity, n -> identity.getString(R.string.go_to_authentication).equals(textOf(n)));
        Activity pro = AppLaunch.openNextStarted();
        // The country's modify link checks the day's attempts (and opens the primary check, not followed here).
        TextView modify = pro.findViewById(R.id.tv_country_modify);
        ((Spanned) modify.getText()).getSpans(0, modify.length(), ClickableSpan.class)[0].onClick(modify);
        AppLaunch.settle();
        AppLaunch.noProgressShowing("attempt check");
        AppLaunch.skipStarted();
        ((EditText) pro.findViewById(R.id.et_address)).setText("12 Main St, Springfield");
        pro.findViewById(R.id.btnCommit).performClick();
        AppLaunch.settle();
        AppLaunch.noProgressShowing("categories load");
        ((ViewGroup) pro.findViewById(R.id.ll_category_group)).getChildAt(1).performClick();
        pro.findViewById(R.id.btnCommit).performClick();
        AppLaunch.settle();
        assertTrue("Submit without a document", !pro.findViewById(R.id.btnCommit).isEnabled());
        ((ViewGroup) pro.findViewById(R.id.upload_file_view)).getChildAt(0).performClick();
        byte[] png = Base64.getDecoder().decode(KycJobTest.PNG);
        File photo = new File(pro.getCacheDir(), "statement.png");
        Files.write(photo.toPath(), png);
        Uri uri = FileProvider.getUriForFile(pro, "com.quarenia.trade.play.provider", photo);
        shadowOf(pro.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        showing(ShadowDialog.getLatestDialog().findViewById(R.id.ll_content_container), pro.getString(R.string.upload_photo)).performClick();
        shadowOf(pro).receiveResult(shadowOf(pro).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppLaunch.settle();
        AppLaunch.noProgressShowing("document upload");
        pro.findViewById(R.id.btnCommit).performClick();
        AppLaunch.settle();
        assertTrue(ShadowToast.getTextOfLatestToast() + AccountTwoFactorJobTest.toasts(), pro.isFinishing());
        assertTrue(texts(identity).toString(), texts(identity).contains(identity.getString(R.string.kyc_status_processing)));

    }

    @Test
    public void mobileEmailAuthenticatorAndClosingTheAccount() throws Exception {
        // A user without a mobile number binds one: the email code, the number, the code texted to it.
        Activity security = security(USER);
        security.findViewById(R.id.cl_mobile).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fl_mobile_operation).performClick();
        Activity mobile = AppLaunch.openNextStarted();
        enterCode(mobile, USER);
        editTextIn(visible(mobile.getWindow().getDecorView(), R.id.et_mobile)).setText("2025550177");
        visible(mobile.getWindow().getDecorView(), R.id.btn_confirm).performClick();
        AppLaunch.settle();
        enterCode(mobile, "2025550177");
        assertTrue(AccountTwoFactorJobTest.toasts() + dump(mobile), mobile.isFinishing() && UserSession.hasOriginMobile());

        // Logged out, the login password is reset from the login screen: the email code, the code texted to the
        // bound number, the new password; the user logs in with it.
        security.finish();
        AppLaunch.skipStarted();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        profile(center);
        AppLaunch.openNextStarted().findViewById(R.id.btn_logout).performClick();
        AppLaunch.settle();
        center.findViewById(R.id.cl_login_info).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.tv_forgot_password).performClick();
        Activity forgot = AppLaunch.openNextStarted();
        editTextIn(forgot.findViewById(R.id.cel_email)).setText(USER);
        forgot.findViewById(R.id.btn_next).performClick();
        AppLaunch.settle();
        enterCode(AppLaunch.openNextStarted(), USER);
        Activity reset = AppLaunch.openNextStarted();
        enterSmsCode(reset, "2025550177");
        Activity renew = AppLaunch.openNextStarted();
        password(renew, "Renewed2026!", null);
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(USER);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText("Renewed2026!");
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(AccountTwoFactorJobTest.toasts() + unknown(), renew.isFinishing() && UserSession.isLogin());
        center.finish();
        AppLaunch.skipStarted();
        security = security(null);

        // The email changes to a new address: the old address's code, the SMS code, the new address's code.
        security.findViewById(R.id.fl_email).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fl_email_operation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity email = AppLaunch.openNextStarted();
        enterCode(email, USER);
        enterSmsCode(email, "2025550177");
        editTextIn(visible(email.getWindow().getDecorView(), R.id.cel_email)).setText("vip2@example.com");
        visible(email.getWindow().getDecorView(), R.id.tv_confirm).performClick();
        AppLaunch.settle();
        enterCode(email, "vip2@example.com");
        assertTrue(dump(email), email.isFinishing() && "vip2@example.com".equals(UserSession.getOriginEmail()));

        // An authenticator bound and unbound again.
        security.findViewById(R.id.cl_totp).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fl_totp_operation).performClick();
        Activity bind = AppLaunch.openNextStarted();
        enterCode(bind, "vip2@example.com");
        enterSmsCode(bind, "2025550177");
        String key = ((TextView) visible(bind.getWindow().getDecorView(), R.id.tv_key)).getText().toString();
        visible(bind.getWindow().getDecorView(), R.id.btn_next).performClick();
        AppLaunch.settle();
        ((EditText) visible(bind.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(AccountTwoFactorJobTest.totp(key));
        AppLaunch.settle();
        assertTrue(dump(bind), bind.isFinishing() && UserSession.isHasTotpAuth());
        security.findViewById(R.id.cl_totp).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fl_totp_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity unbind = AppLaunch.openNextStarted();
        enterCode(unbind, "vip2@example.com");
        if (visible(unbind.findViewById(R.id.fragment_container_view), R.id.tv_fetch_sms_captcha) != null) {
            enterSmsCode(unbind, "2025550177");
        } else {
            ((EditText) visible(unbind.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(AccountTwoFactorJobTest.totp(key));
            AppLaunch.settle();
        }
        assertTrue(dump(unbind), unbind.isFinishing() && !UserSession.isHasTotpAuth());

        // Closing the account: the warning, the two confirmations, the email and SMS codes; the user is logged out.
        security.findViewById(R.id.fl_sign_off).performClick();
        Activity apply = AppLaunch.openNextStarted();
        visible(apply.getWindow().getDecorView(), R.id.tv_confirm).performClick();
        AppLaunch.settle();
        ((CompoundButton) visible(apply.getWindow().getDecorView(), R.id.cb_first)).setChecked(true);
        ((CompoundButton) visible(apply.getWindow().getDecorView(), R.id.cb_second)).setChecked(true);
        visible(apply.getWindow().getDecorView(), R.id.tv_confirm).performClick();
        Activity signOff = AppLaunch.openNextStarted();
        enterCode(signOff, "vip2@example.com");
        enterSmsCode(signOff, "2025550177");
        assertTrue(dump(signOff), signOff.isFinishing() && !UserSession.isLogin());
    }

    @Test
    public void advancedCheckBannerOpensTheAdvancedCheck() throws Exception {
        // A user past the primary check: the identity page's banner, unfolded, leads to the advanced check.
        AppLaunch launch = AppLaunch.toMainScreen();
        AppLaunch.logIn(launch.main, "member@example.com");
        launch.main.findViewById(R.id.iv_account).performClick();
        profile(AppLaunch.openNextStarted());
        AppLaunch.openNextStarted().findViewById(R.id.cl_kyc_status).performClick();
        Activity identity = AppLaunch.openNextStarted();
        click(identity, n -> identity.getString(R.string.expand).equals(textOf(n)));
        click(identity, n -> identity.getString(R.string.go_to_authentication).equals(textOf(n)));
        Activity pro = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(pro), pro instanceof KycAdvancedVerificationActivity);
    }

    /** Once the texted code is taken, the verification's spinner is gone, not left over the next step. */
    @Test
    public void acceptedSmsCodeLeavesNoSpinner() throws Exception {
        Activity security = security(QuareNiaStubServer.DEMO_EMAIL);
        security.findViewById(R.id.fl_trade_password).performClick();
        Activity trade = AppLaunch.openNextStarted();
        View confirm = visible(trade.getWindow().getDecorView(), R.id.btn_confirm);
        if (confirm != null) {
            confirm.performClick();
            AppLaunch.settle();
        }
        enterCode(trade, QuareNiaStubServer.DEMO_EMAIL);
        enterSmsCode(trade, "2025550100");
        assertTrue(dump(trade), visible(trade.getWindow().getDecorView(), R.id.pel_new_password) != null);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("a spinner stays up", !(d instanceof ProgressDialog && d.isShowing()));
        }
        trade.finish();
        security.finish();
    }

    private static final String USER = "vip@example.com";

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

    /** Opens the profile from the account centre's header (a key account's header opens it from the whole header). */
    private static void profile(Activity center) {
        View v = center.findViewById(R.id.tv_nick_name);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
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

    /** Asks for a code (the email step's or a new number's) and enters the one sent to the address. */
    private static void enterCode(Activity activity, String address) throws Exception {
        View fetch = visible(activity.getWindow().getDecorView(), R.id.tv_fetch_captcha);
        assertTrue(dump(activity), fetch != null);
        List<String> mails = QuareNiaStubServer.get().mailbox(address);
        if (mails.size() == used.getOrDefault(address, 0)) {
            fetch.performClick();
            AppLaunch.settle();
            mails = QuareNiaStubServer.get().mailbox(address);
        }
        used.put(address, mails.size());
        ((EditText) visible((View) fetch.getParent(), R.id.captcha_input_view)).setText(mails.get(mails.size() - 1));
        AppLaunch.settle();
    }

    /** The codes sent so far to each address that a step took (a step that sends its own code is not asked again). */
    private static final java.util.Map<String, Integer> used = new java.util.HashMap<>();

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
