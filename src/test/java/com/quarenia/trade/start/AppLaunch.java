package com.quarenia.trade.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.quarenia.trade.modules.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests: opens the app from the manifest's launcher activity against the stand-in
 * servers (call {@link StartApp#startServers()} in a @BeforeClass first) and follows the screens
 * that the app itself starts until the main screen is up.
 */
public final class AppLaunch {
    /** The simple names of the activities opened on the way, in order. */
    public final List<String> opened = new ArrayList<>();
    public MainActivity main;
    /** Every screen opened so far, in order (the system would still hold those not destroyed). */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public static AppLaunch toMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.pointHostsAtStandIns(app);
        AppLaunch launch = new AppLaunch();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null && launch.main == null && launch.opened.size() < 5) {
            Activity activity = open(intent);
            launch.opened.add(activity.getClass().getSimpleName());
            if (activity instanceof MainActivity) {
                launch.main = (MainActivity) activity;
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        return launch;
    }

    /** Creates, starts and resumes the activity that the intent names, then lets it settle. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /**
     * The user leaves the app (every open screen stops, the top one first), stays away that long
     * and comes back to the top screen that was not closed.
     */
    public static void toBackgroundAndBack(long millis) throws Exception {
        ActivityController<? extends Activity> top = null;
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (top == null && !screen.get().isFinishing()) {
                top = screen;
            }
            screen.pause().stop();
        }
        // The time passes on the looper's clock and on the wall clock (System.currentTimeMillis()) alike.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        Thread.sleep(millis);
        top.restart().resume();
        settle();
    }

    /** Opens the next activity that the app has started, or returns null when it started none. */
    public static Activity openNextStarted() throws Exception {
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : open(next);
    }

    /**
     * Robolectric records the services the app starts without running them: runs the one of the
     * type that the app started, as the system would, then lets it settle.
     */
    public static void runStartedService(Class<? extends Service> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(type, started).create().startCommand(0, 1);
                settle();
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Lets the stand-in servers' answers, which arrive on other threads, reach the screen. */
    public static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
