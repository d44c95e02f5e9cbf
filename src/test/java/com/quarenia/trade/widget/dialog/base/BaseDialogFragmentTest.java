/*
 * Shows a small subclass of BaseDialogFragment inside an AppCompatActivity and checks the window
 * it opens and the progress dialog it manages. The subclass supplies its view only through
 * createContentView, so the bottom gravity and full width checked here are not set by the
 * subclass. show() runs the fragment transaction and drains the main looper before any test reads
 * the dialog. The progress test uses ShadowDialog.getLatestDialog to catch the dialog the base
 * creates, then checks a repeated showProgress and a hideLoading against that one instance.
 */
package com.quarenia.trade.widget.dialog.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quarenia.trade.databinding.DialogfragmentNewFunctionGuideBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sheet dialogs' base, shown the way the function guide shows it: its content from the
 * guide's real layout, at the bottom of the screen at full width, and its progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /** Gives its content under createContentView only, as most of the app's dialogs do. */
    public static class GuideSheet extends BaseDialogFragment {
        /**
         * Kept so the test can compare the root it inflated with the view the fragment reports.
         */
        DialogfragmentNewFunctionGuideBinding binding;

        @NonNull
        @Override
        protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
            // Inflated with attachToRoot false, so the root comes back unattached and the fragment
            // machinery places it.
            binding = DialogfragmentNewFunctionGuideBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }
    }

    private GuideSheet show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideSheet sheet = new GuideSheet();
        sheet.show(activity.getSupportFragmentManager(), "guide");
        // Runs the commit made by show() now instead of on a later loop pass, so getDialog is
        // non-null when the caller receives the sheet.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void showsItsLayoutAtTheBottomAtFullWidth() {
        GuideSheet sheet = show();
        Dialog dialog = sheet.getDialog();

        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertSame(sheet.binding.getRoot(), sheet.getView());
        assertNotNull(dialog.findViewById(R.id.dot_indicator));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The mask keeps only the vertical bits, so BOTTOM combined with a horizontal gravity such
        // as CENTER_HORIZONTAL still passes.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
    }

    @Test
    public void progressShowsOnceAndHoldsWhileNotCancelable() {
        GuideSheet sheet = show();
        // The flag goes in before any progress dialog exists; the back press below checks that it
        // reached the dialog showProgress creates.
        sheet.setProgressCancelable(false);

        sheet.showProgress();
        // Captures the dialog the first call showed; if the second call opened another, the latest
        // dialog would differ and assertSame below would fail.
        Dialog progress = ShadowDialog.getLatestDialog();
        sheet.showProgress();
        ShadowLooper.idleMainLooper();

        assertTrue(progress instanceof ProgressDialog);
        assertSame(progress, ShadowDialog.getLatestDialog());
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(progress.isShowing());

        // No looper idle follows, so the dismissal has to show at once in isShowing.
        sheet.hideLoading();
        assertFalse(progress.isShowing());
    }
}
