package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.reward.RewardCenterActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertTrue;

/**
 * Issue 21, coupons: the reward centre, opened from the account centre, lists the user's coupons
 * under its "my rewards" tab, behind a login card for a signed-out user; the stand-in gives each
 * user the perpetual trial bonus (100 USDT).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CouponJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    /** Signed out, the "my rewards" tab offers the login; once logged in there, it lists the coupon. */
    @Test
    public void rewardsTabListsTheUsersCouponAfterItsLogin() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.fiv_reward_center).performClick();
        Activity rewards = AppLaunch.openNextStarted();
        click(rewards.getString(R.string.reward_center_my_rewards));
        AppLaunch.settle();
        click(rewards.getString(R.string.login));
        Activity login = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());
        for (int i = 0; i < 30 && !texts().contains("100 USDT"); i++) {
            AppLaunch.settle();
        }
        assertTrue(texts().toString(), texts().contains("100 USDT"));
        assertTrue(texts().toString(), texts().contains("Perpetual trial bonus"));
    }

    /** The semantics nodes of every Compose view in every window. */
    private static List<SemanticsNode> nodes() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View v : AppLaunch.windowRoots()) {
            walk(v, out);
        }
        return out;
    }

    private static void walk(View v, List<SemanticsNode> out) {
        if (v instanceof ViewRootForTest) {
            // Robolectric draws no frames: run the measure and layout pass a frame would.
            ((ViewRootForTest) v).measureAndLayoutForTest();
            walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) {
            walk(c, out);
        }
    }

    private static String textOf(SemanticsNode n) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : text) {
            b.append(t.getText());
        }
        return b.toString();
    }

    private static List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes()) {
            if (textOf(n) != null) {
                out.add(textOf(n));
            }
        }
        return out;
    }

    /** Taps the nearest clickable node at or above the first node showing the text. */
    private static void click(String text) throws Exception {
        SemanticsNode node = null;
        for (SemanticsNode n : nodes()) {
            if (text.equals(textOf(n))) {
                node = n;
                break;
            }
        }
        assertTrue("no \"" + text + "\" in " + texts(), node != null);
        AccessibilityAction<Function0<Boolean>> action = null;
        while (node != null && (action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick())) == null) {
            node = node.getParent();
        }
        assertTrue("\"" + text + "\" is not clickable", action != null);
        action.getAction().invoke();
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
