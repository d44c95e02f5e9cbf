package com.quarenia.trade.modules.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.UserSession;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The login page against the server stand-in: its user signs in and the session holds them; a
 * wrong password is refused, shown, and leaves the session logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        QuareNiaStubServer.start();
    }

    @Before
    public void pointHostsAtStandIn() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore.putString2("http_host", QuareNiaStubServer.get().httpHost());
        ServerUrls.initHosts();
        UserSession.logout();
    }

    @Test
    public void standInUserLogsIn() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        submit(activity, QuareNiaStubServer.DEMO_EMAIL, QuareNiaStubServer.DEMO_PASSWORD);

        assertTrue(UserSession.hasToken(activity));
        assertEquals(QuareNiaStubServer.DEMO_EMAIL, UserSession.getOriginEmail());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsShownAndStaysLoggedOut() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        submit(activity, QuareNiaStubServer.DEMO_EMAIL, "not-the-password");

        assertFalse(UserSession.hasToken(activity));
        assertNull(UserSession.getUserInfo());
        assertFalse(activity.isFinishing());
        assertNotNull("the refusal is shown on the page",
                findShownText(activity.getWindow().getDecorView(), "Incorrect account or password"));
    }

    private static void submit(LoginActivity activity, String account, String password) throws Exception {
        activity.mAccountEditLayout.getEditText().setText(account);
        activity.mPasswordEditLayout.getEditText().setText(password);
        activity.mBtnLogin.performClick();
        // The captcha stand-in answers on the main thread; the request then runs on the IO pool.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            if (findShownText(activity.getWindow().getDecorView(), "Incorrect account or password") != null) {
                break;
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A shown TextView under root that reads text, or null. */
    private static TextView findShownText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findShownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
