package com.quarenia.trade.jobs;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.message.MessageCenterActivity;
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.jvm.functions.Function0;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in keeps a login notice for each login in the user's messages; the message
 * centre (opened from a coin's comments) lists it as unread under the notifications tab, and a
 * tap on it marks it read on the stand-in, so the tab's unread count goes. On the way, the account
 * centre shows the VIP level the stand-in computes from the user's holdings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccountMessagesJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void loginNoticeIsListedAndMarkedReadOnTap() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());
        // The account centre shows the VIP level the stand-in gives the demo user's holdings (about 40,000 USD).
        Drawable vip = ((ImageView) center.findViewById(R.id.iv_vip)).getDrawable();
        assertEquals(center.getDrawable(R.drawable.ic_tag_vip1_large).getConstantState(), vip.getConstantState());
        center.finish();
        AppLaunch.settle();

        main.findViewById(R.id.tab_quotation).performClick();
        View sol = null;
        for (int i = 0; i < 30 && sol == null; i++) {
            AppLaunch.settle();
            sol = coinRow(main, "SOL");
        }
        assertTrue("the markets tab shows no SOL", sol != null);
        sol.performClick();
        Activity coin = AppLaunch.openNextStarted();
        coin.findViewById(R.id.fl_comment).performClick();
        Activity comments = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(comments), comments instanceof CoinCommentActivity);
        clickLabelled("Unread click");
        Activity messages = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(messages), messages instanceof MessageCenterActivity);

        String notifications = messages.getString(R.string.message_center_notifications);
        assertTrue(texts().toString(), texts().contains(notifications + " (1)"));
        assertTrue(texts().toString(), texts().contains("Login notice"));
        click(n -> "Login notice".equals(textOf(n)));
        assertTrue(texts().toString(), texts().contains(notifications));
        // The stand-in keeps it read: the message centre opened again counts no unread message.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the message's web page is not opened
        }
        messages.finish();
        clickLabelled("Unread click");
        messages = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(messages), messages instanceof MessageCenterActivity);
        assertTrue(texts().toString(), texts().contains("Login notice") && !texts().contains(notifications + " (1)"));
    }

    /** The row of the markets tab's "All" coin list whose coin is the given asset, or null. */
    private static View coinRow(MainActivity main, String asset) {
        Fragment quotation = main.getSupportFragmentManager().findFragmentByTag("QuotationFragment");
        Fragment all = child(child(quotation, QuotationCoinFragment.class), QuotationCoinAllListFragment.class);
        if (all == null || all.getView() == null) {
            return null;
        }
        RecyclerView list = all.getView().findViewById(R.id.rv_data);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_coin);
            if (name != null && asset.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        if (parent == null) {
            return null;
        }
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static AccessibilityAction<Function0<Boolean>> onClick(SemanticsNode n) {
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
    }

    /** Taps the node whose click action carries the label. */
    private static void clickLabelled(String label) throws Exception {
        for (SemanticsNode n : nodes()) {
            if (onClick(n) != null && label.equals(onClick(n).getLabel())) {
                onClick(n).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing labelled " + label);
    }

}
