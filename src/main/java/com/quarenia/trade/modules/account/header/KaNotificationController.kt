/*
 * Drives a one-time banner for key account users that drops in from the top of the screen and
 * retracts on its own. showIfNotRead checks and sets the read flag through KaUserManager. After
 * 500 ms it inflates the view stub once, slides the banner down to just below the status bar, and
 * schedules a slide-up 5500 ms later. The close button and the timer both end in animateOut, which
 * slides the view up and detaches it from its parent. dismiss cancels any pending show or hide and
 * detaches the view at once.
 */
package com.quarenia.trade.modules.account.header

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.databinding.LayoutKeyAccountNotificationBinding
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class KaNotificationController(
    private val binding: ActivityAccountCenterBinding,
) {

    private var notificationView: View? = null
    /**
     * Pending callbacks are kept so they can be removed from binding.root; each field holds at
     * most one callback.
     */
    private var hideRunnable: Runnable? = null
    private var showRunnable: Runnable? = null

    fun scheduleHideFrom(delayMs: Long) {
        scheduleHide(delayMs)
    }

    fun dismiss() {
        showRunnable?.let { binding.root.removeCallbacks(it) }
        showRunnable = null
        cancelScheduledHide()
        removeNotificationView()
    }

    private fun scheduleHide(delayMs: Long) {
        // Cancelling first keeps only one hide pending, so a close tap replaces the 5500 ms timer
        // instead of adding a second one.
        cancelScheduledHide()
        val runnable = Runnable { animateOut() }
        hideRunnable = runnable
        binding.root.postDelayed(runnable, delayMs)
    }

    private fun cancelScheduledHide() {
        hideRunnable?.let { binding.root.removeCallbacks(it) }
        hideRunnable = null
    }

    /**
     * The inflated view is cached. A stub with no parent has already been inflated and replaced,
     * so if nothing is cached the method returns null and no banner is shown.
     */
    private fun getOrInflateView(): View? = notificationView
        ?: binding.vsKeyAccountNotification.let { vs ->
            vs.parent ?: return null
            val v = vs.inflate()
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = pxFromDpInt(16)
                marginEnd = pxFromDpInt(16)
                v.layoutParams = this
            }
            LayoutKeyAccountNotificationBinding.bind(v).close.setOnSafeClick {
                scheduleHide(0L)
            }
            v.also { notificationView = it }
        }

    private fun removeNotificationView() {
        (notificationView?.parent as? ViewGroup)?.removeView(notificationView)
    }

    private fun showNotification() {
        val view = getOrInflateView() ?: return
        // Kept hidden until its start offset is set, so it does not flash at its layout position
        // before the slide begins.
        view.isInvisible = true

        // Measured height is valid only after layout. Otherwise the same animation runs from a
        // one-shot layout listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val statusBarH = getStatusBarHeight(view.context).toFloat()
            view.isVisible = true
            // Starts fully above the screen. For a 200 px banner, a 60 px status bar and 16 dp
            // rendered as 48 px, translationY goes from -308 to 60.
            view.translationY = -(view.measuredHeight + statusBarH + pxFromDpInt(16))
            view.animate().translationY(statusBarH).setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(500).start()
            // The delay counts from the start of the 500 ms slide-in, so the banner rests for
            // about 5 seconds.
            scheduleHideFrom(5500L)
        } else {
            view.addOnLayoutChangeListener(ShowOnLayoutListener(view, this))
        }
    }

    fun showIfNotRead() {
        val kaUserInfo = KaUserManager.getKaUserInfo() ?: return
        if (kaUserInfo.hasReadNotice) return
        // The flag is set before the banner appears, so it counts as read even if dismiss cancels
        // the delayed show.
        KaUserManager.markNoticeRead(true)
        val runnable = Runnable { showNotificationAsync() }
        showRunnable = runnable
        binding.root.postDelayed(runnable, 500L)
    }

    private class ShowOnLayoutListener(
        private val notification: View,
        private val controller: KaNotificationController,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // Removed first so later layout passes do not restart the animation.
            v.removeOnLayoutChangeListener(this)
            val statusBarH = getStatusBarHeight(notification.context).toFloat()
            notification.isVisible = true
            notification.translationY = -(notification.measuredHeight + statusBarH + pxFromDpInt(16))
            notification.animate()
                .translationY(statusBarH)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(500)
                .start()
            controller.scheduleHideFrom(5500L)
        }
    }

    private fun showNotificationAsync() {
        showNotification()
    }

    private fun animateOut() {
        val view = notificationView ?: return
        // Moves up by the banner's own height only; the end action then detaches the view. The
        // cached reference is kept.
        view.animate()
            .translationY(-view.measuredHeight.toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(400)
            .withEndAction { onAnimateOutEnd() }
            .start()
    }

    private fun onAnimateOutEnd() {
        removeNotificationView()
    }
}
