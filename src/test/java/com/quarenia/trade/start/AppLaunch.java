package com.quarenia.trade.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.ProgressDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertTrue;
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
    /** The services run so far: an earlier test's keep their watchdogs on the app's static sockets until destroyed. */
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    public static AppLaunch toMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceController<? extends Service> service : services) {
            if (service.get().getApplication() != app) {
                service.destroy();
            }
        }
        services.removeIf(service -> service.get().getApplication() != app);
        // Robolectric empties the main looper between tests, which can leave EventBus's main-thread
        // poster marked active with no message queued: a message of its own makes it deliver again.
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
        asOnADevice(app);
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

    /**
     * As on a device, starting an activity that no manifest declares throws; the system's share
     * chooser and photo picker, which every device has, take their intents.
     */
    static void asOnADevice(Application app) throws Exception {
        shadowOf(app).checkActivities(true);
        systemScreen(app, "com.android.intentresolver/.ChooserActivity", Intent.ACTION_CHOOSER);
        systemScreen(app, "com.android.providers.media.module/com.android.providers.media.photopicker.PhotoPickerActivity",
                MediaStore.ACTION_PICK_IMAGES, "image/*", "video/*");
    }

    private static void systemScreen(Application app, String name, String action, String... types) throws Exception {
        ComponentName screen = ComponentName.unflattenFromString(name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : types) {
            filter.addDataType(type);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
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
                services.add(Robolectric.buildService(type, started).create().startCommand(0, 1));
                settle();
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Lists the service of that type as running, as a device would while it runs, for the app's checks of it. */
    public static void listAsRunning(Context context, Class<? extends Service> type) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, type);
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(List.of(running));
    }

    /** Fails when a progress dialog is still showing once the request it covered has ended. */
    public static void noProgressShowing(String after) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue("a progress dialog stays up after the " + after, !(dialog instanceof ProgressDialog && dialog.isShowing()));
        }
    }

    /** Logs the stand-in's demo user in: the account icon, the account centre, its login entry. */
    public static void logIn(MainActivity main) throws Exception {
        logIn(main, QuareNiaStubServer.DEMO_EMAIL);
    }

    public static void logIn(MainActivity main, String email) throws Exception {
        main.findViewById(R.id.iv_account).performClick();
        Activity center = openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(email);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(unknown(), login.isFinishing());
        center.finish();
        settle();
    }

    /** Opens the activities the app started, in order, until one of the given type. */
    public static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            Activity next = openNextStarted();
            if (next == null) {
                break;
            }
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started" + unknown());
    }

    /** Drops the activities the app started and that were not opened. */
    public static void skipStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }
    }

    /** The view of the id in the main screen's tab fragment of the tag, once it shows. */
    public static View tabView(MainActivity main, String tag, int id) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            View view = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                return view;
            }
            settle();
        }
        throw new AssertionError(tag + " shows no " + main.getResources().getResourceEntryName(id));
    }

    public static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog open" + unknown());
    }

    public static String unknown() {
        return " (calls the stand-in does not serve: " + QuareNiaStubServer.get().unknownCalls() + ")";
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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

    /** Whether a visible text under the view reads the text. */
    public static boolean shows(View view, String text) {
        return showing(view, text) != null;
    }

    /** The first visible text view under the view that reads the text, or null. */
    public static View showing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment of the type the manager holds, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The fragment of the type under the manager (or its children's) once its view holds the id. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type, int id) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment found = search(manager, type, id);
            if (found != null) {
                return type.cast(found);
            }
            settle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown" + unknown());
    }

    public static Fragment search(FragmentManager manager, Class<?> type, int id) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().findViewById(id) != null) {
                return f;
            }
            Fragment inner = search(f.getChildFragmentManager(), type, id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows the text, or null. */
    public static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static EditText editTextIn(View view) {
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

    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the view, as touch events. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The root views of every window (screens, dialogs, sheets), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The (unmerged) semantics nodes of the Compose views on the activity's screen. */
    public static List<SemanticsNode> nodes(Activity activity) {
        return nodes(activity.getWindow().getDecorView());
    }

    /** The (unmerged) semantics nodes of the Compose views under the view. */
    public static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        walk(view, nodes);
        return nodes;
    }

    /** The (unmerged) semantics nodes of the Compose views in every window (screens, dialogs, sheets), oldest first. */
    public static List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View v : windowRoots()) {
            walk(v, nodes);
        }
        return nodes;
    }

    public static void walk(View v, List<SemanticsNode> nodes) {
        semantics(v, nodes);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), nodes);
            }
        }
    }

    /** The (unmerged) semantics nodes of the view itself, when it is a Compose view. */
    static void semantics(View v, List<SemanticsNode> nodes) {
        if (v instanceof ViewRootForTest) {
            // Robolectric draws no frames, and Compose measures and places (and composes lazy
            // lists' items) from its draw pass: run that pass as a frame would.
            ((ViewRootForTest) v).measureAndLayoutForTest();
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) v).getSemanticsOwner(), false, true));
        }
    }

    public static String textOf(SemanticsNode n) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : text) {
            b.append(b.length() == 0 ? "" : " ").append(t.getText());
        }
        return b.toString();
    }

    /** The nodes in every window that match. */
    public static List<SemanticsNode> nodes(Predicate<SemanticsNode> match) {
        List<SemanticsNode> all = nodes();
        all.removeIf(match.negate());
        return all;
    }

    public static List<String> texts(Activity activity) {
        return textsOf(nodes(activity));
    }

    /** The texts of the Compose nodes in every window. */
    public static List<String> texts() {
        return textsOf(nodes());
    }

    private static List<String> textsOf(List<SemanticsNode> nodes) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes) {
            if (textOf(n) != null) {
                out.add(textOf(n));
            }
        }
        return out;
    }

    /** Taps the nearest clickable node at or above the first node that matches, as a finger would; waits for it to show. */
    public static void click(Activity activity, Predicate<SemanticsNode> match) throws Exception {
        click(() -> nodes(activity), match);
    }

    /** As click(activity, match), on every window. */
    public static void click(Predicate<SemanticsNode> match) throws Exception {
        click(AppLaunch::nodes, match);
    }

    static void click(Supplier<List<SemanticsNode>> nodes, Predicate<SemanticsNode> match) throws Exception {
        SemanticsNode node = null;
        for (int i = 0; i < 30 && node == null; i++) {
            node = nodes.get().stream().filter(match).findFirst().orElse(null);
            if (node == null) {
                settle();
            }
        }
        assertTrue("not on screen: " + textsOf(nodes.get()) + unknown(), node != null);
        while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        assertTrue("not clickable", node != null);
        AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        settle();
    }

    /** Types the text into the Compose text field of the node, as the keyboard would. */
    public static void setText(SemanticsNode field, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getSetText());
        set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
    }

    /** Types the amount into the first text field on the activity's screen. */
    public static void typeAmount(Activity activity, String amount) throws Exception {
        setText(nodes(activity).stream().filter(n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null)
                .findFirst().orElseThrow(() -> new AssertionError("no field: " + texts(activity))), amount);
        settle();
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
