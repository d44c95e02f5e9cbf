package com.quarenia.trade.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdSettingActivity;
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdUnlockVerifyActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the login, the security settings turn the gesture lock on: the login password is
 * asked for, then the pattern is drawn twice. With the lock delay set to "immediately", coming back
 * from the background asks for that pattern: a wrong one is refused with the attempts left, the
 * right one lets the user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GestureUnlockTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void gestureSetAfterLoginIsAskedForOnReturn() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());

        // The login also opened an unlock-setup reminder; the user skips it and turns the gesture
        // lock on in the security settings, which ask for the login password first.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }
        center.findViewById(R.id.siv_safety_settings).performClick();
        AppCompatActivity security = (AppCompatActivity) AppLaunch.openNextStarted();
        assertTrue(String.valueOf(security), security instanceof AccountSafetyActivity);
        tap(security.findViewById(R.id.switch_gesture_password));
        AppLaunch.settle();
        DialogFragment verify = (DialogFragment) security.getSupportFragmentManager()
                .findFragmentByTag("tag_verify_for_set_gesture_pwd");
        assertTrue("no password dialog", verify != null && verify.getView() != null);
        ((EditText) verify.getView().findViewById(R.id.et_input_pwd)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        verify.getView().findViewById(R.id.btn_confirm).performClick();
        Activity setting = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(setting), setting instanceof GesturePwdSettingActivity);
        View locker = setting.findViewById(R.id.patternLockerView);
        draw(locker, 0, 1, 2, 5, 8);
        draw(locker, 0, 1, 2, 5, 8);
        AppLaunch.settle();
        assertTrue(setting.isFinishing());

        // The lock delay is set to "immediately" in the same settings.
        security.findViewById(R.id.gesture_password_lock_duration_layout).performClick();
        AppLaunch.settle();
        DialogFragment delays = (DialogFragment) security.getSupportFragmentManager()
                .findFragmentByTag(OptionPickerDialog.class.getSimpleName());
        assertTrue("no delay picker", delays != null && delays.getView() != null);
        RecyclerView options = delays.getView().findViewById(R.id.rv_contents);
        options.getChildAt(0).performClick();
        AppLaunch.settle();
        assertEquals(security.getString(R.string.right_now),
                ((TextView) security.findViewById(R.id.tv_gesture_password_lock_duration)).getText().toString());

        AppLaunch.toBackgroundAndBack(1000);
        Activity unlock = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(unlock), unlock instanceof GesturePwdUnlockVerifyActivity);
        assertEquals(QuareNiaStubServer.DEMO_EMAIL, ((TextView) unlock.findViewById(R.id.tv_email)).getText().toString());
        // A wrong pattern is refused with the attempts left; the right one lets the user in.
        draw(unlock.findViewById(R.id.patternLockerView), 0, 3, 6, 7);
        AppLaunch.settle();
        assertTrue(!unlock.isFinishing());
        assertEquals(unlock.getString(R.string.gesture_error_tips, 4),
                ((TextView) unlock.findViewById(R.id.tv_tip)).getText().toString());
        draw(unlock.findViewById(R.id.patternLockerView), 0, 1, 2, 5, 8);
        AppLaunch.settle();
        assertTrue(unlock.isFinishing());
    }

    /** A finger drawn through the cells (0 to 8, row by row) of the pattern view's 3x3 grid. */
    private static void draw(View locker, int... cells) {
        int w = locker.getWidth() - locker.getPaddingLeft() - locker.getPaddingRight();
        int h = locker.getHeight() - locker.getPaddingTop() - locker.getPaddingBottom();
        assertTrue("pattern view has no size", w > 0 && h > 0);
        float step = Math.min(w, h) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            float x = locker.getPaddingLeft() + (w - 3 * step) / 2 + step * (cell % 3) + step / 2;
            float y = locker.getPaddingTop() + (h - 3 * step) / 2 + step * (cell / 3) + step / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y, 0));
        }
    }

}
