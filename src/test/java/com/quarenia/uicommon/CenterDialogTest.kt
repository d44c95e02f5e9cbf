/*
 * Opens a confirm dialog through CommonCenterDialog.ConfirmDialogBuilder on a plain Activity,
 * clicks its button, and checks that the listener ran and the dialog closed. It then shows a
 * notice toast through ToastUtils2. The reporter is registered on AppContextHolder first, with the
 * activity's application as its context.
 */
package com.quarenia.uicommon

import android.app.Activity
import android.widget.TextView
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A screen's confirm dialog and its result toast, through the shared layouts and views. */
@RunWith(RobolectricTestRunner::class)
class CenterDialogTest {

    @Test
    fun confirmDialogShowsAndItsButtonDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContextHolder.setReporter(TestReporter(activity.application))
        var confirmed = false

        val dialog = CommonCenterDialog.ConfirmDialogBuilder(activity)
            .setTitle("Cancel order")
            .setContentText("The order will be cancelled.")
            .setOkListener { d, _ -> confirmed = true; d.dismiss() }
            .show()

        assertTrue(dialog.isShowing)
        // The dialog puts a plain title in footerText; the confirm builder's ok is the negative slot.
        assertEquals("Cancel order", dialog.findViewById<TextView>(UiCommonIdRes.footerText).text.toString())
        dialog.findViewById<TextView>(UiCommonIdRes.negativeButton).performClick()
        // Drains the main looper so any work the click and the dismiss posted has run before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)

        ToastUtils2.showNotice("Order cancelled")
        // ShadowToast records the toasts shown, so a non-null latest toast means showNotice
        // reached the toast API.
        assertNotNull(ShadowToast.getLatestToast())
    }
}
