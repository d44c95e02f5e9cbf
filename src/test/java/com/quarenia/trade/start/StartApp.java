package com.quarenia.trade.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.utils.KvStore;
import com.tencent.mmkv.MMKV;
import com.valnetia.stubs.LocalRoutingInterceptor;
import com.valnetia.stubs.ValnetiaStandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockWebServer;
import zendesk.stubs.MessagingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app under Robolectric from the manifest's launcher
 * activity, follows the activities that the app itself starts, and writes a PNG of each screen to
 * target/screens. With -Dsteps=FILE it then runs the file's steps, one a line, and writes a PNG
 * after each: {@code click ID_NAME}, {@code tap TEXT}, {@code type ID_NAME TEXT}, {@code back},
 * {@code wait MILLIS}.
 * Before the launch it starts the stand-in servers of stubs/ (the exchange's REST and websocket
 * server, the support-chat server, the payment widget's server) and points the app's hosts at them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private final File out = new File(System.getProperty("screens", "target/screens"));
    private int shot;
    /** The screens the app has open, the one in front first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** How each screen on the stack was started (its intent as the app sent it, and its request code). */
    private final Map<ActivityController<? extends Activity>, ShadowActivity.IntentForResult> starts = new HashMap<>();

    /** Starts the stand-ins before the application is created, since it reads their properties. */
    @BeforeClass
    public static void startServers() throws Exception {
        QuareNiaStubServer.start();
        MessagingServer.startShared();
        if (System.getProperty(LocalRoutingInterceptor.BASE_URL_PROPERTY) == null) {
            MockWebServer widgetServer = new MockWebServer();
            widgetServer.setDispatcher(new ValnetiaStandInServer());
            widgetServer.start();
            System.setProperty(LocalRoutingInterceptor.BASE_URL_PROPERTY, widgetServer.url("/").toString());
        }
    }

    /**
     * Writes the stand-in's hosts under the keys that ServerUrls.initHosts reads (the splash screen
     * reads them again and builds the API client from them).
     */
    static void pointHostsAtStandIns(Application app) throws Exception {
        MMKV.initialize(app);
        QuareNiaStubServer server = QuareNiaStubServer.get();
        KvStore.putString2("http_host", server.httpHost());
        KvStore.putString2("websocket_host", server.websocketHost());
        KvStore.putString2("perpetual_websocket_host", server.perpetualWebsocketHost());
        ServerUrls.initHosts();
        // initHosts leaves the demo-trading host at its release value: no key holds it.
        ServerUrls.demoTradingWebsocketHost = server.demoTradingWebsocketHost();
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        AppLaunch.asOnADevice(app);
        pointHostsAtStandIns(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        open(launch);
        follow(app);
        String steps = System.getProperty("steps");
        if (steps != null && !steps.isEmpty()) {
            File file = new File(steps);
            if (!file.exists() && !file.isAbsolute()) {
                // Maven runs the tests in app/; the README's paths are from the repository root.
                file = new File("..", steps);
            }
            for (String line : Files.readAllLines(file.toPath())) {
                step(line.trim());
                follow(app);
            }
        }
    }

    private void open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build yet (sources-left-out.txt)", e);
        }
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            // As on a device: the new screen is shown before the old one stops.
            previous.stop();
        }
        stack.push(controller);
        show(controller, type.getSimpleName());
    }

    private void show(ActivityController<? extends Activity> controller, String name) throws Exception {
        settle();
        screenshot(name);
    }

    /**
     * Closes the screens that have finished; when the top one did, the screen below it comes back
     * (restarted and resumed) and is shot again. Returns whether a screen came back.
     */
    private boolean closeFinished() throws Exception {
        Activity finishedTop = null;
        ShadowActivity.IntentForResult started = null;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (!controller.get().isFinishing()) {
                continue;
            }
            if (controller == stack.peek()) {
                finishedTop = controller.get();
                started = starts.remove(controller);
                controller.pause().stop();
            }
            controller.destroy();
            it.remove();
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (finishedTop == null || top == null) {
            return false;
        }
        // As the system does: the result of the screen that closed reaches the one below it when
        // that one started it for a result (a request code of 0 or more).
        if (started != null && started.requestCode >= 0) {
            shadowOf(top.get()).receiveResult(started.intent, shadowOf(finishedTop).getResultCode(),
                    shadowOf(finishedTop).getResultIntent());
        }
        top.restart().resume();
        show(top, top.get().getClass().getSimpleName());
        return true;
    }

    /** Lets the answers of the stand-in servers, which arrive on other threads, reach the screen. */
    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens each activity that the current one starts, letting the app's own timers run. */
    private void follow(Application app) throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            runStartedServices(app);
            ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            // A link (no component) opens the activity that the manifest's filters give it, as on a
            // device, which starts it with a copy of the intent that names it.
            ResolveInfo link = next == null || next.getComponent() != null ? null : app.getPackageManager().resolveActivity(next, 0);
            if (link != null) {
                next = new Intent(next).setClassName(link.activityInfo.packageName, link.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> reused = reused(app, next);
                if (reused != null) {
                    bringBack(reused, next);
                } else {
                    open(next);
                    starts.put(stack.peek(), started);
                }
            } else if (!closeFinished()) {
                return;
            }
        }
    }

    /**
     * The screen on the stack that the started intent goes to instead of a new one, as on a device:
     * the topmost of its activity for singleTask (or FLAG_ACTIVITY_CLEAR_TOP), the one in front for
     * singleTop (or FLAG_ACTIVITY_SINGLE_TOP); else null.
     */
    private ActivityController<? extends Activity> reused(Application app, Intent next) throws Exception {
        int mode = app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass().getName().equals(next.getComponent().getClassName())
                    && (clearTop || singleTop && controller == stack.peek())) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Brings the screen to the front with the intent (onNewIntent), as the system does: the screens
     * above it close, and it comes back (restarted and resumed) and is shot again.
     */
    private void bringBack(ActivityController<? extends Activity> target, Intent intent) throws Exception {
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> above : stack) {
            if (above == target) {
                break;
            }
            above.get().finish();
        }
        top.pause();
        target.newIntent(intent);
        if (top != target) {
            target.restart();
        }
        target.resume();
        while (stack.peek() != target) {
            ActivityController<? extends Activity> above = stack.pop();
            starts.remove(above);
            if (above == top) {
                above.stop();
            }
            above.destroy();
        }
        show(target, target.get().getClass().getSimpleName());
    }

    /** Runs each service that the app starts, as the system would: Robolectric only records them. */
    private void runStartedServices(Application app) throws Exception {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String name = started.getComponent() == null ? null : started.getComponent().getClassName();
            if (name == null) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                services.put(name, service);
            }
            service.withIntent(started).startCommand(0, 1);
        }
    }

    private void step(String line) throws Exception {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "click":
                find(parts[1]).performClick();
                break;
            case "tap":
                // The view showing that text, or its nearest clickable parent (a list's row).
                String text = line.substring(4).trim();
                View shown = first(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
                if (shown == null) {
                    // A Compose screen's text (AppLaunch.click fails when none shows it).
                    AppLaunch.click(this::nodes, n -> text.equals(AppLaunch.textOf(n)));
                    break;
                }
                while (!shown.isClickable() && shown.getParent() instanceof View) {
                    shown = (View) shown.getParent();
                }
                shown.performClick();
                break;
            case "type":
                String typed = parts.length > 2 ? received(parts[2]) : "";
                if (!parts[1].startsWith("#")) {
                    typeInto((TextView) find(parts[1]), typed);
                    break;
                }
                // #N: the Nth text field shown (forms whose fields share an id), the dialog's while one
                // with text fields shows (a notice over the screen has none), else the Nth of a Compose screen's.
                int index = Integer.parseInt(parts[1].substring(1));
                List<View> edits = dialog() == null ? new ArrayList<>() : shown(dialog().getWindow().getDecorView());
                edits.removeIf(v -> !(v instanceof EditText));
                if (edits.isEmpty()) {
                    edits = shown(current().getWindow().getDecorView());
                    edits.removeIf(v -> !(v instanceof EditText));
                }
                if (index < edits.size()) {
                    typeInto((TextView) inSight(edits.get(index)), typed);
                    break;
                }
                List<SemanticsNode> fields = new ArrayList<>();
                for (SemanticsNode n : nodes()) {
                    if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
                        fields.add(n);
                    }
                }
                SemanticsConfigurationKt.getOrNull(fields.get(index).getConfig(), SemanticsActions.INSTANCE.getSetText())
                        .getAction().invoke(new AnnotatedString(typed, Collections.emptyList(), Collections.emptyList()));
                break;
            case "back":
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                // The app's clock and the wall clock both (the payment widget's loading waits on real time).
                for (long left = Long.parseLong(parts[1]); left > 0; left -= 100) {
                    Thread.sleep(Math.min(left, 100));
                    ShadowLooper.idleMainLooper(Math.min(left, 100), TimeUnit.MILLISECONDS);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        screenshot(parts[0] + (parts.length > 1 ? "-" + parts[1] : ""));
    }

    /** Types as a user does: the field takes the focus (a tap on it), then the text. */
    private static void typeInto(TextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
    }

    /**
     * The screen in front. A screen that the app recreates (a theme or language change, as on a device) is
     * swapped in its controller for the new instance, so this is always the live one.
     */
    private Activity current() {
        return stack.peek().get();
    }

    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View view = id == 0 ? null : first(v -> v.getId() == id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    /**
     * The newest dialog still showing over the current screen (a picker that showed over it may have
     * closed), not one left on a screen behind it; or null.
     */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && (context == current() || !(context instanceof Activity))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * The first view that matches on the page the user sees, on the screen, else in the dialog
     * over it, scrolled into sight (as a user scrolls to it); or null.
     */
    private View first(Predicate<View> match) {
        return shownWithDialog().stream().filter(match).findFirst().map(StartApp::inSight).orElse(null);
    }

    /** The views on the page the user sees, on the screen and then in the dialog over it. */
    private List<View> shownWithDialog() {
        List<View> views = shown(current().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            views.addAll(shown(dialog.getWindow().getDecorView()));
        }
        return views;
    }

    private static View inSight(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /**
     * The views under the view, in order, that are on the page the user sees: visible ones (not a
     * hidden fragment's), and of a pager only its current item's page (the other pages lie beside
     * it, off the screen).
     */
    private static List<View> shown(View view) {
        List<View> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (view instanceof ViewPager && !((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                    ? (int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == ((ViewPager) view).getCurrentItem()
                    : !(view instanceof RecyclerView && view.getParent() instanceof ViewPager2)
                            || ((RecyclerView) view).getChildAdapterPosition(child) == ((ViewPager2) view.getParent()).getCurrentItem()) {
                out.addAll(shown(child));
            }
        }
        return out;
    }

    /** The (unmerged) semantics nodes of the Compose views on the page the user sees, on the screen and in the dialog over it. */
    private List<SemanticsNode> nodes() {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View v : shownWithDialog()) {
            AppLaunch.semantics(v, nodes);
        }
        return nodes;
    }

    /**
     * What a user reads for a code: "mail:ADDRESS" is the newest code the stand-in sent to that
     * email or mobile number, "totp:EMAIL" the current code of that user's authenticator; else the text.
     */
    private static String received(String text) {
        if (text.startsWith("mail:")) {
            List<String> mails = QuareNiaStubServer.get().mailbox(text.substring(5));
            return mails.get(mails.size() - 1);
        }
        return text.startsWith("totp:") ? QuareNiaStubServer.get().totp(text.substring(5)) : text;
    }

    private void screenshot(String name) throws Exception {
        shoot(current().getWindow().getDecorView(), name);
        if (dialog() != null) {
            shoot(dialog().getWindow().getDecorView(), name + "-dialog");
        }
    }

    private void shoot(View root, String name) throws Exception {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, String.format("%02d-%s.png", ++shot, name.replaceAll("[^\\w.-]", "_")));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + file);
    }
}
