/*
 * Checks in Robolectric that a payment made to the logged-in user reaches each screen that reports
 * it. The app is launched, the user logs in, and pay is activated through the home "+" popup. The
 * server then records a payment to the user's receive link directly, without the app. After that
 * the test reads the payment back through the history list, the record detail, the pay page's
 * balance after a scan, and the receive screen's recent list. Activity lookups, visibility
 * searches and diagnostics reuse PaySendJobTest's package-visible helpers, and every failure
 * message carries a dump of the screen in question.
 */
package com.quarenia.trade.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.payment.pay.PaymentPayActivity;
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity;
import com.quarenia.trade.modules.payment.receive.detail.PaymentRecordDetailActivity;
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

import static com.quarenia.trade.jobs.PaySendJobTest.availableBalance;
import static com.quarenia.trade.jobs.PaySendJobTest.dump;
import static com.quarenia.trade.jobs.PaySendJobTest.openNext;
import static com.quarenia.trade.jobs.PaySendJobTest.visible;
import static com.quarenia.trade.start.AppLaunch.click;
import static com.quarenia.trade.start.AppLaunch.textOf;
import static com.quarenia.trade.start.AppLaunch.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user of the stand-in pays the logged-in user's receive code; the user finds the payment
 * received in the pay history, opens its record, and sees it in the balance the pay page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PayReceiveJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void aPaymentFromAnotherUserIsListedAndAddsToTheBalance() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        AppLaunch.logIn(launch.main);
        // Robolectric records startService calls without running them, so the ExchangeDataService
        // the app started is run here before the pay steps.
        AppLaunch.runStartedService(ExchangeDataService.class);

        // Pay on: home's "+" menu, the activation page, then the receive screen with the user's code.
        Application app = RuntimeEnvironment.getApplication();
        PaySendJobTest.homeView(launch.main, R.id.iv_add).performClick();
        AppLaunch.settle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_payment).performClick();
        Activity activate = AppLaunch.openNextStarted();
        // String.valueOf turns a node with no content description into "null", so nodes without
        // one simply fail the match instead of throwing.
        click(activate, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(),
                SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        click(activate, n -> activate.getString(R.string.activation).equals(textOf(n)));
        Activity receive = AppLaunch.openNextStarted();
        assertTrue(dump(receive), receive instanceof PaymentReceiveActivity);

        // The merchant, another user of the stand-in, pays 30 USDT to the code the receive screen shows.
        QuareNiaStubServer server = QuareNiaStubServer.get();
        // The payment is made on the server side, from the merchant account to the demo user's
        // receive link, so the app learns of it only when its screens load their data.
        server.payTo("merchant@example.com", server.receiveLink(QuareNiaStubServer.DEMO_EMAIL), "30");

        // The history opens on its receive tab with the payment, from the merchant, received.
        receive.findViewById(R.id.tv_all_arrow_entry).performClick();
        Activity history = AppLaunch.openNextStarted();
        AppLaunch.settle();
        // visible searches depth first and returns the first shown status view, which is the
        // topmost listed record; its text must start with "+30" for a received 30.
        View row = visible(history.getWindow().getDecorView(), R.id.tv_payment_status);
        assertTrue(dump(history), row != null && ((TextView) row).getText().toString().startsWith("+30"));
        // Climbs from the status text to the direct child of the RecyclerView, the list item, so
        // the name and status lookups and the click act on that same record.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(dump(history), "StubMerchant".equals(((TextView) row.findViewById(R.id.tv_pay_person_name)).getText().toString())
                && history.getString(R.string.status_received).equals(((TextView) row.findViewById(R.id.tv_status)).getText().toString()));

        // Its record shows the amount received and the payer.
        row.performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(dump(detail), detail instanceof PaymentRecordDetailActivity);
        AppLaunch.settle();
        List<String> shown = texts(detail);
        // The detail is matched by the formatted strings themselves: the amount passed through
        // positive_with_placeholder, the success text and the payer's name must each be one of the
        // shown texts.
        assertTrue(shown.toString(), shown.contains(detail.getString(R.string.positive_with_placeholder, "30 USDT"))
                && shown.contains(detail.getString(R.string.payment_receive_success)) && shown.contains("StubMerchant"));
        detail.finish();
        history.finish();
        AppLaunch.settle();

        // The pay page, opened on the merchant's code, shows the demo user's 10000 USDT grown by the 30 received.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        receive.findViewById(R.id.tv_scan).performClick();
        AppLaunch.settle();
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(camera), camera != null);
        // The camera activity is never run; its result is handed back by hand with the merchant's
        // receive link as the scanned content.
        shadowOf(receive).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("qrcode_scan_result", 1)
                .putExtra("qrcode_scan_content", server.receiveLink("merchant@example.com")));
        Activity pay = null;
        // Several activities may open between the scan and the pay page; up to 30 are opened in
        // turn until a PaymentPayActivity comes up, and the test fails if none is started
        // meanwhile.
        for (int i = 0; i < 30 && !(pay instanceof PaymentPayActivity); i++) {
            pay = openNext();
            assertTrue("no pay page", pay != null);
        }
        // 10000 held plus the 30 received gives 10030; availableBalance strips the thousands
        // separators before the prefix check.
        assertTrue(texts(pay).toString(), availableBalance(pay).startsWith("10030"));
        pay.finish();
        receive.finish();
        AppLaunch.settle();

        // Opened again, the receive screen lists the payment among its recent records, received.
        PaySendJobTest.homeView(launch.main, R.id.iv_add).performClick();
        AppLaunch.settle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_payment).performClick();
        Activity again = AppLaunch.openNextStarted();
        AppLaunch.settle();
        // findViewById on the list returns the first matching view inside it, so every check below
        // reads the first recent record.
        View recent = again.findViewById(R.id.rv_recent_list);
        assertTrue(dump(again), recent != null && recent.isShown()
                && again.getString(R.string.payment_receive).equals(((TextView) recent.findViewById(R.id.tv_payment_desc)).getText().toString())
                && again.getString(R.string.status_received).equals(((TextView) recent.findViewById(R.id.tv_payment_status)).getText().toString())
                && ((TextView) recent.findViewById(R.id.tv_payment_value)).getText().toString().contains("30"));
    }
}
