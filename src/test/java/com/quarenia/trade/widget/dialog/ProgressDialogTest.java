/*
 * Shows the loading dialog over a bare Activity with user cancel turned on or off, sends it a full
 * back press and checks whether it is still showing. showDialog and pressBack each drain the main
 * looper, so show and dismiss work posted to it has run before any assertion reads isShowing.
 */
package com.quarenia.trade.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.quarenia.trade.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The loading dialog that screens show over their requests: shown with its real layout, the back
 * key closes it only while the user may cancel it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {

    private ProgressDialog showDialog(boolean userCancelable) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setUserCancelable(userCancelable);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void pressBack(ProgressDialog dialog) {
        // Sends the down and up pair that a real back press produces, so the check holds whichever
        // of the two events the dialog reacts to.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backClosesACancelableDialog() {
        ProgressDialog dialog = showDialog(true);
        assertTrue(dialog.isShowing());
        // Finding the progress bar by its id shows that the dialog inflated its real layout.
        assertNotNull(dialog.findViewById(R.id.progressbar_progress_dialog));

        pressBack(dialog);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void backIsSwallowedWhileTheUserMayNotCancel() {
        ProgressDialog dialog = showDialog(false);

        pressBack(dialog);

        assertTrue(dialog.isShowing());
    }
}
