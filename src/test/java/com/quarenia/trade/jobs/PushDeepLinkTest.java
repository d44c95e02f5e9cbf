package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.push.CloudMessageOpenClickActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.NotificationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message carrying an in-app link (quarenia://app/quotation) is posted as a
 * notification; tapping it goes through CloudMessageOpenClickActivity and the splash screen to
 * the main screen, which routes the link through DeepLinkRouter; the manifest's intent filter
 * hands it back to the (single-task) main screen, which opens the markets tab with the stand-in's
 * markets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PushDeepLinkTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void tappingPushWithMarketsLinkOpensMarketsTab() throws Exception {
        AppLaunch.toMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens the main screen opened on its own (none is expected) are not the push's.
        }
        NotificationHelper.showNotification(app, "ETH/USDT", "ETH is up 5%",
                "quarenia://app/quotation", "{\"business_push_id\":\"77\",\"push_type\":\"market\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();

        Activity click = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(click), click instanceof CloudMessageOpenClickActivity);
        assertTrue(click.isFinishing());
        // The app's main screen is not in the (empty) task list, so the click goes through the splash.
        Activity next = AppLaunch.openNextStarted();
        MainActivity main = null;
        for (int i = 0; i < 4 && next != null && main == null; i++) {
            if (next instanceof MainActivity) {
                main = (MainActivity) next;
            } else {
                next = AppLaunch.openNextStarted();
            }
        }
        assertNotNull("the splash screen led to no main screen", main);

        // The main screen routes the stored link: an implicit intent that the manifest must resolve.
        AppLaunch.settle();
        Intent link = shadowOf(app).getNextStartedActivity();
        while (link != null && link.getData() == null) {
            link = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the main screen routed no link", link);
        assertEquals("quarenia://app/quotation", link.getDataString());
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, handlers.size());
        assertEquals(new ComponentName(app, MainActivity.class).getClassName(), handlers.get(0).activityInfo.name);
        // MainActivity is single-task: the running one gets the link as a new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        AppLaunch.settle();

        assertTrue(((Checkable) main.findViewById(R.id.tab_quotation)).isChecked());
        List<String> onScreen = texts(main.getWindow().getDecorView());
        assertTrue(onScreen.toString(), onScreen.stream().anyMatch(t -> t.startsWith("ETH")));
        // The main screen reported the tap on the message to the server.
        assertEquals(java.util.Collections.singletonList("77 market"), QuareNiaStubServer.get().pushClicks());
    }

    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
