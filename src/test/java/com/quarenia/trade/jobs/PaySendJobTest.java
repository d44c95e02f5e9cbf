/*
 * Walks a logged-in user through the security steps pay needs, then through payments and the daily
 * limit, in one Robolectric test. Verification screens are passed with codes read from the
 * server's mailboxes for email and SMS. The authenticator code is computed by totp from the key
 * the bind screen shows, and that key is kept and reused for every later second check. The static
 * mailed counter persists across steps, so each email step types a code not used before.
 * Package-visible helpers such as visible, openNext, availableBalance, homeView and dump also
 * serve PayReceiveJobTest.
 */
package com.quarenia.trade.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.payment.pay.PaymentPayActivity;
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity;
import com.quarenia.trade.modules.payment.receive.dialog.PaymentReceiveSecurityDialog;
import com.quarenia.trade.modules.payment.receive.edit.PaymentEditDialog;
import com.quarenia.trade.modules.payment.receive.edit.PaymentLimitEditVerifyActivity;
import com.quarenia.trade.modules.MainActivity;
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

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.List;

import javax.crypto.Mac;

import javax.crypto.spec.SecretKeySpec;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user sets up the security pay asks for (a Google authenticator bound from the
 * key the app shows, a withdraw password), reads another user's receive code, pays it, and sees the
 * payment in the pay history; a code that leaves the amount to the payer is then paid in BTC at the
 * quote the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PaySendJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void aPaymentToAnotherUserIsListedInThePayHistory() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);

        // Security settings: bind an authenticator.
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        skipStarted();
        center.findViewById(R.id.siv_safety_settings).performClick();
        Activity security = AppLaunch.openNextStarted();
        security.findViewById(R.id.cl_totp).performClick();
        Activity totpInfo = AppLaunch.openNextStarted();
        totpInfo.findViewById(R.id.fl_totp_operation).performClick();
        Activity bind = AppLaunch.openNextStarted();
        assertTrue(dump(bind), bind != null);
        enterEmailCode(bind);
        enterSmsCode(bind);
        // The key is shown only after both the email and the SMS code have been accepted; it is
        // read from the screen because later steps need it for authenticator codes.
        assertTrue(dump(bind), visible(bind.getWindow().getDecorView(), R.id.tv_key) != null);
        String key = ((TextView) visible(bind.getWindow().getDecorView(), R.id.tv_key)).getText().toString();
        visible(bind.getWindow().getDecorView(), R.id.btn_next).performClick();
        AppLaunch.settle();
        ((EditText) visible(bind.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(totp(key));
        AppLaunch.settle();
        assertTrue(dump(bind), bind.isFinishing() && UserSession.isHasTotpAuth());

        // A withdraw password of six digits, after the email code and the second check.
        security.findViewById(R.id.fl_withdraw_password).performClick();
        Activity password = AppLaunch.openNextStarted();
        assertTrue(dump(password), visible(password.getWindow().getDecorView(), R.id.btn_confirm) != null);
        // Confirm on the first page leads into verification; the new-password fields appear only
        // after the email code and the second check.
        visible(password.getWindow().getDecorView(), R.id.btn_confirm).performClick();
        AppLaunch.settle();
        enterEmailCode(password);
        // The second check may ask for SMS or for the authenticator; secondCheck picks whichever
        // the step shows.
        secondCheck(password, key);
        assertTrue(dump(password), visible(password.getWindow().getDecorView(), R.id.pel_new_password) != null);
        editTextIn(visible(password.getWindow().getDecorView(), R.id.pel_new_password)).setText(PASSWORD);
        editTextIn(visible(password.getWindow().getDecorView(), R.id.pel_confirm_password)).setText(PASSWORD);
        visible(password.getWindow().getDecorView(), R.id.btn_confirm).performClick();
        AppLaunch.settle();
        assertTrue(dump(password), password.isFinishing() && UserSession.hasWithdrawPassword());
        security.finish();
        AppLaunch.settle();

        // Pay on: home's "+" menu, the activation page, then the receive screen.
        Application app = RuntimeEnvironment.getApplication();
        homeView(launch.main, R.id.iv_add).performClick();
        AppLaunch.settle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_payment).performClick();
        Activity activate = AppLaunch.openNextStarted();
        click(activate, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(),
                SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        AppLaunch.settle();
        click(activate, n -> activate.getString(R.string.activation).equals(textOf(n)));
        Activity receive = AppLaunch.openNextStarted();
        assertTrue(dump(receive), receive instanceof PaymentReceiveActivity);

        // The receive screen's scan reads the merchant's receive code for 25 USDT, as the camera would.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This link carries the amount, 25 USDT as the comment above says, so the pay page opens
        // with it filled in.
        Activity pay = scanToPay(receive, QuareNiaStubServer.get().receiveLink("merchant@example.com"));
        // Pay asks for the withdraw password: the user switches it on with the password.
        String tip = pay.getString(R.string.open_withdraw_password_tip);
        // Walks the pay page's Compose nodes in order and takes the first clickable node from the
        // withdraw-password tip onward. The tip node itself counts if it is clickable, because the
        // flag is set before the check.
        boolean after = false;
        int switchId = -1;
        for (SemanticsNode n : nodes(pay)) {
            after |= tip.equals(textOf(n));
            if (after && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                switchId = n.getId();
                break;
            }
        }
        // The lambda below needs an effectively final value, so the found id is copied.
        int theSwitch = switchId;
        click(pay, n -> n.getId() == theSwitch);
        // Switching it on starts a verification activity; its intent is kept so that its result
        // can be returned to the pay page.
        Intent verifyIntent = shadowOf(app).getNextStartedActivity();
        Activity verify = AppLaunch.open(verifyIntent);
        assertTrue(dump(verify), visible(verify.findViewById(R.id.fragment_container_view), R.id.captcha_input_view) != null);
        ((EditText) visible(verify.findViewById(R.id.fragment_container_view), R.id.captcha_input_view)).setText(PASSWORD);
        AppLaunch.settle();
        // Robolectric does not route the verify activity's result back by itself, so its result
        // code and intent are handed to the pay page by hand.
        shadowOf(pay).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        AppLaunch.settle();
        assertTrue(texts(pay).toString(), UserSession.isOpeningWithdrawPasswordForPayment());

        // The code asks for 25 USDT; the user pays and confirms with the withdraw password.
        assertTrue(texts(pay).toString(), texts(pay).contains("StubMerchant"));
        // The demo user holds 10000 USDT on spot: the pay page shows it as the available balance.
        assertTrue(texts(pay).toString(), availableBalance(pay).startsWith("10000"));
        Activity detail = payWithPassword(pay);
        assertTrue(texts(detail).toString(), texts(detail).toString().contains("StubMerchant"));
        detail.finish();
        AppLaunch.settle();

        // The receive screen's history lists the payment on its pay page.
        receive.findViewById(R.id.tv_all_arrow_entry).performClick();
        Activity history = AppLaunch.openNextStarted();
        AppLaunch.settle();
        String shown = dump(history);
        // dump lists every shown text in the history, so the payee, the negative 25 and the coin
        // need only appear somewhere on it.
        assertTrue(shown, shown.contains("StubMerchant") && shown.contains("-25") && shown.contains("USDT"));

        // The merchant's code that leaves the amount to the payer, paid in BTC: for the 25 USDT
        // typed the page shows the quote's BTC at its price, and the payment by the quote is made.
        history.finish();
        // Passing 0 as the second argument yields the code this part treats as having no fixed
        // amount; the amount is typed below.
        Activity quoted = scanToPay(receive, QuareNiaStubServer.get().receiveLink("merchant@example.com", 0));
        String assetLabel = quoted.getString(R.string.payment_pay_asset);
        boolean pastLabel = false;
        // Unlike the switch search, this loop sets the flag after the check, so the label node is
        // skipped and the first clickable node after it, the asset selector, is invoked.
        for (SemanticsNode n : nodes(quoted)) {
            if (pastLabel && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                break;
            }
            pastLabel |= assetLabel.equals(textOf(n));
        }
        AppLaunch.settle();
        List<SemanticsNode> sheet = nodes(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The asset sheet shows as a dialog; from the node reading "BTC", the loop climbs parents
        // until one has a click action and invokes it, so the text node itself or the row holding
        // it is tapped.
        for (SemanticsNode n = sheet.stream().filter(x -> "BTC".equals(textOf(x))).findFirst().get(); n != null; n = n.getParent()) {
            if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                break;
            }
        }
        AppLaunch.settle();
        typeAmount(quoted, "25");
        List<String> page = texts(quoted);
        String rate = page.stream().filter(t -> t.startsWith("1 BTC ≈ ") && t.endsWith(" USDT")).findFirst().orElse(null);
        assertTrue(page.toString(), rate != null);
        // "1 BTC ≈ " is 8 characters and " USDT" is 5, so the substring is the price, for example
        // "1 BTC ≈ 50,000 USDT" gives 50000 once the commas are removed.
        BigDecimal price = new BigDecimal(rate.substring(8, rate.length() - 5).replace(",", ""));
        // The BTC amount is the text right after the amount label; at a price of 50000, 25 USDT
        // should show about 0.0005, and 0.0005 × 50000 − 25 must be within 0.01.
        BigDecimal btc = new BigDecimal(page.get(page.indexOf(quoted.getString(R.string.payment_pay_amount)) + 1).replace(",", ""));
        assertTrue(page.toString(), btc.multiply(price).subtract(new BigDecimal("25")).abs().compareTo(new BigDecimal("0.01")) <= 0);
        Activity paid = payWithPassword(quoted);
        assertTrue(texts(paid).toString(), texts(paid).toString().contains("StubMerchant"));
        paid.finish();
        quoted.finish();

        // The daily limit from the receive screen's security dialog: above the platform's 10000 USD
        // the edit refuses it; 60 USD goes through the email code and the authenticator, then shows.
        FragmentManager fm = ((FragmentActivity) receive).getSupportFragmentManager();
        receive.findViewById(R.id.iv_security).performClick();
        AppLaunch.settle();
        AppLaunch.find(fm, PaymentReceiveSecurityDialog.class, R.id.view_pay_limit).getView().findViewById(R.id.view_pay_limit).performClick();
        View edit = AppLaunch.find(fm, PaymentEditDialog.class, R.id.et_amount).getView();
        ((EditText) edit.findViewById(R.id.et_amount)).setText("20000");
        edit.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // 20000 is above the 10000 the toast names, so the toast must carry that text and the edit
        // dialog must still be found, not closed.
        assertTrue(AccountTwoFactorJobTest.toasts(), AccountTwoFactorJobTest.toasts().contains(receive.getString(R.string.payment_pay_daily_limit, "10000"))
                && AppLaunch.search(fm, PaymentEditDialog.class, R.id.et_amount) != null);
        ((EditText) edit.findViewById(R.id.et_amount)).setText("60");
        edit.findViewById(R.id.btn_confirm).performClick();
        // An amount within the cap leaves the dialog for a verification activity, passed like the
        // others with an email code and the second check.
        Activity limit = AppLaunch.openNextStarted();
        assertTrue(dump(limit), limit instanceof PaymentLimitEditVerifyActivity);
        enterEmailCode(limit);
        secondCheck(limit, key);
        assertTrue(dump(limit), limit.isFinishing());
        // Before the dialog is reopened, no progress indicator may still be showing from the limit
        // change.
        AppLaunch.noProgressShowing("limit edit");
        receive.findViewById(R.id.iv_security).performClick();
        AppLaunch.settle();
        View limitShown = AppLaunch.find(fm, PaymentReceiveSecurityDialog.class, R.id.tv_pay_limit_amount).getView();
        // The limit comes back formatted as "60 USD" in the reopened security dialog.
        assertTrue(dump(receive), text(limitShown, R.id.tv_pay_limit_amount).equals("60 USD"));
        limitShown.findViewById(R.id.iv_close).performClick();
        AppLaunch.settle();

        // About 50 USD are paid today: 25 more would pass the 60, and the pay page says so.
        Activity over = scanToPay(receive, QuareNiaStubServer.get().receiveLink("merchant@example.com", 0));
        typeAmount(over, "25");
        // Formatting the alert with "%" for both arguments and splitting on "%" leaves the fixed
        // wording before the first argument, which the shown alert must start with; it must also
        // mention the 60 limit.
        String alert = over.getString(R.string.payment_pay_exceeds_daily_limit_alert, "%", "%").split("%")[0];
        assertTrue(texts(over).toString(), texts(over).stream().anyMatch(t -> t.startsWith(alert) && t.contains("60")));
    }

    /** Types the amount into the pay page's amount field. */
    private static void typeAmount(Activity pay, String amount) throws Exception {
        // Sets the amount on every node that accepts text, then settles twice so that work queued
        // during the first settle runs too.
        for (SemanticsNode n : nodes(pay)) {
            if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
                setText(n, amount);
            }
        }
        AppLaunch.settle();
        AppLaunch.settle();
    }

    /** The verification's second check: the SMS code, or the authenticator's code for the key. */
    private static void secondCheck(Activity verify, String key) throws Exception {
        // The SMS fetch button decides the branch: if it is shown, an SMS code is used; otherwise
        // the code field must be shown and gets the authenticator code for the key.
        View step = verify.findViewById(R.id.fragment_container_view);
        if (visible(step, R.id.tv_fetch_sms_captcha) != null) {
            enterSmsCode(verify);
        } else {
            assertTrue(dump(verify), visible(step, R.id.captcha_input_view) != null);
            ((EditText) visible(step, R.id.captcha_input_view)).setText(totp(key));
            AppLaunch.settle();
        }
    }

    /** The receive screen's scan reads the receive code of the link, as the camera would; the pay page opens. */
    private static Activity scanToPay(Activity receive, String link) throws Exception {
        // Needs the camera permission already granted, so that the scan starts the camera activity
        // rather than a permission request; that intent is answered with a success flag of 1 and
        // the link as content.
        receive.findViewById(R.id.tv_scan).performClick();
        AppLaunch.settle();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(camera), camera != null);
        shadowOf(receive).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("qrcode_scan_result", 1)
                .putExtra("qrcode_scan_content", link));
        Activity pay = null;
        // Up to 30 started activities are opened in turn until the pay page comes up; the test
        // fails if the chain ends first.
        for (int i = 0; i < 30 && !(pay instanceof PaymentPayActivity); i++) {
            pay = openNext();
            assertTrue("no pay page" + unknown(), pay != null);
        }
        AppLaunch.settle();
        return pay;
    }

    /** Taps the pay page's pay button and confirms with the withdraw password; the payment's detail screen opens. */
    private static Activity payWithPassword(Activity pay) throws Exception {
        // The pay label can appear on more than one node; the last one in semantics order is taken
        // as the button.
        String payLabel = pay.getString(R.string.payment_pay);
        List<SemanticsNode> labelled = new java.util.ArrayList<>();
        for (SemanticsNode n : nodes(pay)) {
            if (payLabel.equals(textOf(n))) {
                labelled.add(n);
            }
        }
        int buttonId = labelled.get(labelled.size() - 1).getId();
        click(pay, n -> n.getId() == buttonId);
        AppLaunch.settle();
        // The confirmation dialog's password field is filled, and confirming must start the detail
        // activity, which is opened and returned.
        View dialog = dialogView((FragmentActivity) pay);
        editTextIn(dialog.findViewById(R.id.pel_password)).setText(PASSWORD);
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(dump(detail) + texts(pay), detail != null);
        return detail;
    }

    /** The value the pay page shows after its "Available balance" label. */
    static String availableBalance(Activity pay) throws Exception {
        // Polls up to ten settles for the label followed by a value other than "0", returning it
        // with commas removed. If it never appears, "0" is returned, which is also what a real
        // zero balance yields.
        String label = pay.getString(R.string.available_balance);
        for (int i = 0; i < 10; i++) {
            List<String> shown = texts(pay);
            int at = shown.indexOf(label);
            if (at >= 0 && at + 1 < shown.size() && !shown.get(at + 1).equals("0")) {
                return shown.get(at + 1).replace(",", "");
            }
            AppLaunch.settle();
        }
        return "0";
    }

    /** Opens the next activity the app started; a link is given to the activity of the app that takes it, as the system would. */
    static Activity openNext() throws Exception {
        // Settles first so that activity starts queued by the last step are recorded; null means
        // nothing more was started.
        AppLaunch.settle();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // An intent without a component, such as a link, is pointed at the first activity the
        // package manager resolves for it; the test fails when none resolves.
        if (next.getComponent() == null) {
            List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(next, 0);
            assertTrue(next + " has no handler", !handlers.isEmpty());
            next.setClassName(app, handlers.get(0).activityInfo.name);
        }
        return AppLaunch.open(next);
    }

    static View homeView(MainActivity main, int id) throws Exception {
        // Ten tries, settling between them, for the fragment tagged HomeFragment to exist, have a
        // view and contain the id.
        for (int i = 0; i < 10; i++) {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            if (home != null && home.getView() != null && home.getView().findViewById(id) != null) {
                return home.getView().findViewById(id);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("home shows no " + id);
    }

    private static final String PASSWORD = "246810";

    /**
     * mailed counts the emails already used. If the mailbox has no newer one, the fetch button
     * requests a code. The newest mail is then typed as the code. For example, with mailed at 2
     * and three mails, the third is typed without a new request and mailed becomes 3.
     */
    private static void enterEmailCode(Activity activity) throws Exception {
        View email = visible(activity.getWindow().getDecorView(), R.id.tv_fetch_captcha);
        assertTrue(dump(activity), email != null);
        int sent = mailed;
        List<String> mails = QuareNiaStubServer.get().mailbox(QuareNiaStubServer.DEMO_EMAIL);
        if (mails.size() == sent) {
            email.performClick();
            AppLaunch.settle();
            mails = QuareNiaStubServer.get().mailbox(QuareNiaStubServer.DEMO_EMAIL);
        }
        assertTrue(dump(activity), mails.size() > sent);
        mailed = mails.size();
        ((EditText) visible(activity.getWindow().getDecorView(), R.id.captcha_input_view)).setText(mails.get(mails.size() - 1));
        AppLaunch.settle();
    }

    /** The email codes used so far. */
    private static int mailed;

    /**
     * Always requests a fresh SMS. The newest message in the server's mailbox for this number is
     * typed into the code field that shares the fetch button's parent.
     */
    private static void enterSmsCode(Activity activity) throws Exception {
        View step = activity.findViewById(R.id.fragment_container_view);
        View send = visible(step, R.id.tv_fetch_sms_captcha);
        assertTrue(dump(activity), send != null);
        send.performClick();
        AppLaunch.settle();
        List<String> sms = QuareNiaStubServer.get().mailbox("2025550100");
        assertTrue(dump(activity), !sms.isEmpty());
        ((EditText) visible((View) send.getParent(), R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        AppLaunch.settle();
    }

    /** The six-digit code a Google authenticator shows for the base32 key now (RFC 6238). */
    private static String totp(String key) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        // Each base32 character carries 5 bits, so key.length() × 5 / 8 bytes is enough, for
        // example 16 characters give 80 bits, or 10 bytes. Counted before spaces are removed, it
        // is only ever larger than needed, and the key spec uses the written position as the
        // length.
        ByteBuffer secret = ByteBuffer.allocate(key.length() * 5 / 8);
        long buffer = 0;
        int bits = 0;
        for (char c : key.replace(" ", "").toUpperCase().toCharArray()) {
            // Bits collect at the low end of the buffer; whenever 8 or more are pending, the top 8
            // of them form the next byte and leave the count.
            buffer = buffer << 5 | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                secret.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.array(), 0, secret.position(), "HmacSHA1"));
        // The counter is the number of 30-second steps since the epoch, as 8 big-endian bytes, so
        // the code is valid only within the current step.
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
        // Dynamic truncation: the low 4 bits of the last HMAC byte pick an offset, and the 4 bytes
        // there, with the top bit cleared, form an int whose last six decimal digits, zero-padded,
        // are the code.
        int o = h[h.length - 1] & 0xf;
        int n = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
        return String.format("%06d", n);
    }

    /**
     * Returns the first view with the id, depth first, that is shown (it and every ancestor
     * visible), or null if none is.
     */
    static View visible(View view, int id) {
        for (View v : views(view, id)) {
            if (v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /**
     * Collects the view itself and all descendants carrying the id, in depth-first order.
     */
    private static List<View> views(View view, int id) {
        List<View> out = new java.util.ArrayList<>();
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * Names the activity and the latest toast, then lists the visible view tree, or says no
     * activity when given null.
     */
    static String dump(Activity a) {
        return a == null ? "no activity" + unknown() : a.getClass().getSimpleName() + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + "\n" + dump(a.getWindow().getDecorView(), "") + unknown();
    }

    private static String dump(View v, String in) {
        String name;
        try {
            name = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            name = "";
        }
        StringBuilder b = new StringBuilder();
        // Views that are not VISIBLE are left out together with their whole subtree; each depth
        // adds one space of indent, and TextViews show their text in quotes.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        b.append(in).append(v.getClass().getSimpleName()).append(' ').append(name);
        if (v instanceof TextView) {
            b.append(" '").append(((TextView) v).getText()).append("'");
        }
        b.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(dump(((ViewGroup) v).getChildAt(i), in + " "));
            }
        }
        return b.toString();
    }

}
