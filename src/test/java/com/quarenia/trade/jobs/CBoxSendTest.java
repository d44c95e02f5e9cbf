package com.quarenia.trade.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.cbox.CBoxActivity;
import com.quarenia.trade.modules.cbox.CBoxDetailActivity;
import com.quarenia.trade.modules.cbox.CBoxRecordActivity;
import com.quarenia.trade.modules.cbox.CBoxSendActivity;
import com.quarenia.trade.modules.cbox.CBoxShareActivity;
import com.quarenia.trade.modules.cbox.CBoxVerificationActivity;
import com.quarenia.trade.modules.cbox.fragment.CBoxReceiveRecordFragment;
import com.quarenia.trade.modules.cbox.fragment.CBoxRecordListFragment;
import com.quarenia.trade.model.cbox.CBoxNormalSendBody;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C-box: from the account centre the logged-in user opens the C-box and its normal send
 * page, which offers the stand-in's spot USDT balance; a box of 10 USDT in 2 shares enables send
 * (USDT is among the coins the server's rates allow), and sending hands the box to the security
 * verification. A box sent with a code passes that verification (the email code, then the SMS code,
 * read from the stand-in's mailbox); the share page shows the box's code, and the send page then
 * offers 10 USDT less. The box is then received by its code on the C-box page: the detail screen
 * shows the 10 USDT received, and the send page offers 10000 again; the records list the box
 * received and sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CBoxSendTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void sendPageOffersSpotBalanceAndABoxSentWithCodeShowsItsCode() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);

        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.siv_c_box).performClick();
        Activity cbox = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(cbox) + unknown(), cbox instanceof CBoxActivity);
        AppLaunch.settle();

        cbox.findViewById(R.id.rl_send_normal).performClick();
        Activity send = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(send) + unknown(), send instanceof CBoxSendActivity);
        AppLaunch.settle();

        assertEquals("USDT", text(send, R.id.tv_c_box_coin));
        String available = text(send, R.id.tv_available_amount);
        assertEquals(available + unknown(), 0, new BigDecimal(available).compareTo(new BigDecimal("10000")));

        View create = send.findViewById(R.id.btn_create);
        assertTrue(!create.isEnabled());
        ((EditText) send.findViewById(R.id.et_c_box_amount)).setText("10");
        ((EditText) send.findViewById(R.id.et_c_box_count)).setText("2");
        AppLaunch.settle();
        assertTrue(unknown(), create.isEnabled());
        assertTrue(text(send, R.id.tv_send_amount), text(send, R.id.tv_send_amount).startsWith("10"));

        // The demo user has a bound mobile, so sending goes on to the security verification with
        // the box as entered (random amounts, the default greeting and two days).
        create.performClick();
        AppLaunch.settle();
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CBoxVerificationActivity.class.getName(), verify.getComponent().getClassName());
        CBoxNormalSendBody box = verify.getParcelableExtra("c_box_send_body");
        assertEquals("USDT", box.getCoinType());
        assertEquals("luck", box.getCBoxType());
        assertEquals("10", box.getTotalAmount());
        assertEquals(2, box.getCount());
        assertEquals(send.getString(R.string.c_box_greeting_hint), box.getGreeting());
        assertEquals(2, box.getValidDays());

        // A box sent with a code from the password page passes the verification: the email code,
        // then the SMS code, as mailed by the stand-in.
        send.finish();
        cbox.findViewById(R.id.rl_send_password).performClick();
        send = openStarted(CBoxSendActivity.class);
        ((EditText) send.findViewById(R.id.et_c_box_amount)).setText("10");
        ((EditText) send.findViewById(R.id.et_c_box_count)).setText("1");
        AppLaunch.settle();
        send.findViewById(R.id.btn_create).performClick();
        FragmentActivity verifying = (FragmentActivity) openStarted(CBoxVerificationActivity.class);
        enterCode(verifying, "tag_email_captcha_fragment", R.id.container, QuareNiaStubServer.DEMO_EMAIL);
        verifying.getSupportFragmentManager().findFragmentByTag("tag_2fa_captcha_fragment").requireView()
                .findViewById(R.id.tv_fetch_sms_captcha).performClick();
        AppLaunch.settle();
        enterCode(verifying, "tag_2fa_captcha_fragment", R.id.layout_mobile, "2025550100");

        // The share page shows the box's code, and the send page then offers 10 USDT less.
        Activity share = openStarted(CBoxShareActivity.class);
        assertTrue(String.valueOf(share) + unknown(), share instanceof CBoxShareActivity);
        assertEquals(8, text(share, R.id.code_text).length());
        cbox.findViewById(R.id.rl_send_password).performClick();
        Activity again = openStarted(CBoxSendActivity.class);
        assertEquals(0, new BigDecimal(text(again, R.id.tv_available_amount)).compareTo(new BigDecimal("9990")));

        // Back on the C-box page the box is received by its code: the opening animations play
        // and the detail screen shows the 10 USDT received, and the send page offers them again.
        String code = text(share, R.id.code_text);
        share.finish();
        again.finish();
        showWindow(cbox);
        ((EditText) cbox.findViewById(R.id.et_icon_input)).setText(code);
        AppLaunch.settle();
        cbox.findViewById(R.id.btn_receive).performClick();
        Activity detail = null;
        for (int i = 0; i < 30 && detail == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            detail = openStarted(CBoxDetailActivity.class);
        }
        assertTrue("no detail screen" + unknown(), detail != null);
        assertEquals(detail.getString(R.string.c_box_detail_received), text(detail, R.id.tv_receive_status));
        assertEquals("10 USDT", text(detail, R.id.tv_amount));
        detail.finish();
        cbox.findViewById(R.id.rl_send_password).performClick();
        Activity after = openStarted(CBoxSendActivity.class);
        assertEquals(0, new BigDecimal(text(after, R.id.tv_available_amount)).compareTo(new BigDecimal("10000")));

        // The records: the received tab lists the 10 USDT taken from the box with a code, the sent
        // tab the box of 10 USDT in its one share, all taken.
        after.finish();
        cbox.findViewById(R.id.iv_actionbar_right_one).performClick();
        FragmentActivity records = (FragmentActivity) openStarted(CBoxRecordActivity.class);
        assertTrue("no records screen", records != null);
        View received = row(records, CBoxReceiveRecordFragment.class);
        assertEquals(texts(received).toString(), "10 USDT", text(received, R.id.tv_amount_value));
        assertEquals("C box password", text(received, R.id.tv_type_value));
        assertEquals(QuareNiaStubServer.DEMO_EMAIL, text(received, R.id.tv_account_value));
        View sent = row(records, CBoxRecordListFragment.class);
        assertEquals(texts(sent).toString(), "10 USDT", text(sent, R.id.tv_amount_value));
        assertEquals("1", text(sent, R.id.tv_count_value));
        assertEquals("Red packet status finish", text(sent, R.id.tv_status_value));
    }

    /** The one row a records tab lists, laid out at the screen's width (the pager is not laid out in the test's window). */
    private static View row(FragmentActivity records, Class<? extends Fragment> tab) throws Exception {
        RecyclerView list = find(records.getSupportFragmentManager(), tab, R.id.base_recyclerview).requireView().findViewById(R.id.base_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        assertEquals(tab.getSimpleName() + unknown(), 1, list.getChildCount());
        return list.getChildAt(0);
    }

    /**
     * Robolectric leaves a page's window hidden from the app (so Lottie holds its animations back
     * until it shows); as the window manager does for the page on screen, the window is shown.
     */
    private static void showWindow(Activity activity) throws Exception {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        AppLaunch.settle();
    }

    /** Opens the first screen of the type among those the app started since, or returns null. */
    private static Activity openStarted(Class<? extends Activity> type) throws Exception {
        AppLaunch.settle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return AppLaunch.open(next);
            }
        }
        return null;
    }

    /** Types the last code the stand-in mailed to the address into the step's code input. */
    private static void enterCode(FragmentActivity verify, String tag, int layout, String address) throws Exception {
        List<String> mail = QuareNiaStubServer.get().mailbox(address);
        assertTrue("nothing mailed to " + address + unknown(), !mail.isEmpty());
        View step = verify.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(layout);
        ((EditText) step.findViewById(R.id.captcha_input_view)).setText(mail.get(mail.size() - 1));
        AppLaunch.settle();
    }

}
