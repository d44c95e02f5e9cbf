package com.quarenia.trade.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: from the manifest's launcher activity the app goes through the splash screen to the main
 * screen, which shows its tab bar and the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void launcherLeadsThroughSplashToMainScreenWithHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.pointHostsAtStandIns(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> opened = new ArrayList<>();
        Activity main = null;
        while (intent != null && main == null && opened.size() < 5) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            opened.add(type.getSimpleName());
            if (activity instanceof MainActivity) {
                main = activity;
            }
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Arrays.asList("LaunchRouteActivity", "SplashActivity", "MainActivity"), opened);
        assertNotNull(main.findViewById(R.id.main_tab_layout));
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        assertTrue(home.isAdded());
    }
}
