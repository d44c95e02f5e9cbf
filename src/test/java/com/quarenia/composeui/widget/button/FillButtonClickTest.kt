/*
 * A private helper builds a Robolectric activity, puts a ComposeView with one sized FillButton in
 * it, drives measure, layout and the main looper by hand, then sends a down and an up event at the
 * button's centre. It returns the bounds captured by onGloballyPositioned with the number of
 * onClick calls. Each test calls it once with one enabled value and asserts on that pair, so the
 * two tests share no state.
 */
package com.quarenia.composeui.widget.button

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.QuareNiaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A FillButton set as the content of an activity's ComposeView is laid out and answers a tap at
 * its centre by running its onClick; a disabled one ignores the tap.
 */
@RunWith(RobolectricTestRunner::class)
class FillButtonClickTest {

    /**
     * The first value is null when the button never reported a position; in that case no tap is
     * sent and the click count comes back as 0.
     */
    private fun tapButton(enabled: Boolean): Pair<Rect?, Int> {
        var clicks = 0
        var bounds: Rect? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val composeView = ComposeView(activity)
        activity.setContentView(
            composeView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        composeView.setContent {
            QuareNiaTheme {
                FillButton(
                    text = "Confirm",
                    onClick = { clicks++ },
                    enabled = enabled,
                    modifier = Modifier
                        .size(200.dp, 48.dp)
                        .onGloballyPositioned { bounds = it.boundsInRoot() },
                )
            }
        }
        // Lets the posted composition work run before the decor view is measured.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        // Exact 480 by 800 specs force a full pass, so the 200 by 48 dp button always gets a size.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 480, 800)
        // Layout callbacks, including the one that fills bounds, run only after the looper is
        // idled again.
        ShadowLooper.idleMainLooper()

        val box = bounds ?: return null to clicks
        // Events go to the ComposeView's first child view, which receives them in root
        // coordinates, matching boundsInRoot.
        val target = composeView.getChildAt(0)
        val x = box.center.x
        val y = box.center.y
        val downTime = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0)
        // The up event shares the down time and comes 50 ms later, with the same point and meta
        // state 0, so the pair reads as one tap.
        val up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0)
        target.dispatchTouchEvent(down)
        target.dispatchTouchEvent(up)
        down.recycle()
        up.recycle()
        // Runs any work the tap posted before clicks is read.
        ShadowLooper.idleMainLooper()
        return bounds to clicks
    }

    @Test
    fun enabledButtonIsLaidOutAndRunsOnClick() {
        val (bounds, clicks) = tapButton(enabled = true)
        assertTrue("button was laid out", bounds != null && bounds.width > 0f && bounds.height > 0f)
        assertEquals(1, clicks)
    }

    @Test
    fun disabledButtonIgnoresTheTap() {
        val (bounds, clicks) = tapButton(enabled = false)
        assertTrue("button was laid out", bounds != null && bounds.width > 0f)
        assertEquals(0, clicks)
    }
}
