package com.quarenia.trade.modules.assets.spot.deposit.widget

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.databinding.LayoutDepositNotificationBarBinding
import com.quarenia.trade.modules.assets.spot.deposit.controller.DepositNotification
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Hidden until setItems gets a non-empty list while attached. Attach and lifecycle start both call
 * setItems again with the stored items, which restarts at the first one.
 */
class DepositNotificationBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    DefaultLifecycleObserver {

    private val binding: LayoutDepositNotificationBarBinding
    private var items: List<DepositNotification>? = null

    private var onNotificationClickListener: ((List<DepositNotification>) -> Unit)? = null
    private var timerDisposable: Disposable? = null
    /**
     * Index into items of the notification on screen; every setItems call resets it to 0.
     */
    private var currentIndex = 0
    /**
     * Tracks which of the two stacked text views holds the visible text; each animated rotation
     * flips it.
     */
    private var firstViewActive = true

    /**
     * Returns the text to display for a notification: the banner title if available, otherwise the title.
     */
    private fun DepositNotification.displayText(): String = bannerTitle ?: title

    /**
     * Cancels the active rotation timer and releases its reference.
     */
    private fun cancelTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        timerDisposable = null
    }

    /**
     * Moves the container so it lines up with the first line of [activeView].
     * Animates when [animate] is true.
     */
    private fun positionBar(activeView: TextView, animate: Boolean) {
        // totalPaddingTop includes padding and any top compound drawable, so this is the y of the
        // first text line inside the bar.
        val firstLineTop = activeView.top + activeView.totalPaddingTop
        // For example, a view at top 10px with 8px total padding, plus 2dp (6px at 3x), gives
        // 24px.
        val firstLineCenter = firstLineTop + pxFromDpInt(2)
        val translationY = (firstLineCenter - binding.container.top).toFloat()
        // Cancelling first keeps an unfinished slide from overwriting the offset set here.
        binding.container.animate().cancel()
        if (animate) {
            binding.container.animate()
                .setDuration(200L)
                .translationY(translationY)
                .start()
        } else {
            binding.container.translationY = translationY
        }
    }

    /**
     * Measures the longest notification text across all items to determine
     * a consistent [minLines] for both text views, then applies it.
     */
    private fun updateMinLines() {
        val currentItems = items ?: return
        // View may not be laid out yet (parent hasn't measured/arranged us).
        // Post to UI thread which runs after the current layout pass completes.
        if (width == 0) {
            post { updateMinLines() }
            return
        }

        // The result is applied to secondText too, so both views are treated as having this view's
        // width.
        val textView = binding.firstText
        val params = textView.layoutParams as ViewGroup.MarginLayoutParams
        val drawable = textView.compoundDrawablesRelative.getOrNull(0)
        val iconWidth = drawable?.intrinsicWidth ?: 0
        // Space left for text: the bar width minus its own padding, the text view margins, the
        // start icon and its gap.
        val horizontalSpace = width - paddingStart - paddingEnd - params.marginStart -
                params.marginEnd - iconWidth - textView.compoundDrawablePadding
        // With no positive width nothing can be measured, so minLines keeps its previous value.
        if (horizontalSpace <= 0) return

        // The longest text sets the height of both views, so the bar does not change size while
        // rotating. For example, line counts 1, 3 and 2 give 3; at least 2 lines are always
        // reserved.
        val maxTextLines = currentItems.maxOf { notification ->
            val text = notification.displayText()
            StaticLayout.Builder
                .obtain(text, 0, text.length, textView.paint, horizontalSpace)
                .build()
                .lineCount
        }.coerceAtLeast(2)

        binding.firstText.minLines = maxTextLines
        binding.secondText.minLines = maxTextLines
        // Changing minLines causes a relayout, so the offset is recomputed after it.
        positionBarWhenLaidOut(if (firstViewActive) binding.firstText else binding.secondText, false)
    }

    /**
     * Updates the page indicator text (e.g. "1/3") and visibility.
     */
    private fun updatePageIndicator() {
        val total = items?.size ?: 0
        if (total > 1) {
            binding.pageIndicator.visibility = VISIBLE
            // currentIndex is zero-based, so the second of three items shows as 2/3.
            binding.pageIndicator.text = getFormattedString(R.string.slash_two_params, currentIndex + 1, total)
        } else {
            binding.pageIndicator.visibility = GONE
        }
    }

    /**
     * Positions the bar against [view] after its next layout pass.
     */
    private fun positionBarWhenLaidOut(view: TextView, animate: Boolean) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed on the first callback, so each request positions the bar once.
                v?.removeOnLayoutChangeListener(this)
                positionBar(view, animate)
            }
        })
    }

    /**
     * Renders the item at [currentIndex] into the active text view. When there are
     * multiple items, runs a cross-fade rotation so the new text eases up from below
     * while the old text fades and moves off the top.
     */
    private fun showItem(animated: Boolean) {
        // Only reached after setItems stored a non-empty list.
        val currentItems = items!!
        // This path always makes firstText the visible view and parks secondText one slide
        // distance below, faded out.
        if (currentItems.size == 1 || !animated) {
            binding.firstText.text = currentItems[currentIndex].displayText()
            binding.firstText.translationY = 0f
            binding.firstText.alpha = 1f
            binding.secondText.text = ""
            binding.secondText.translationY = NotificationMetrics.getSlideDistance()
            binding.secondText.alpha = 0f
            firstViewActive = true
            positionBarWhenLaidOut(binding.firstText, false)
            return
        }

        val activeView = if (firstViewActive) binding.firstText else binding.secondText
        val incomingView = if (firstViewActive) binding.secondText else binding.firstText
        // The incoming view starts below and invisible. The cross-fade waits for its layout, so
        // positions use the height of the new text.
        incomingView.translationY = NotificationMetrics.getSlideDistance()
        incomingView.alpha = 0f
        incomingView.text = currentItems[currentIndex].displayText()
        incomingView.addOnLayoutChangeListener(CrossFadeListener(activeView, incomingView, this, incomingView))
        // A text with the same height may not trigger a layout pass on its own.
        incomingView.requestLayout()
        // Flipped right away, so the next tick swaps roles even if this fade is still running.
        firstViewActive = !firstViewActive
    }

    /**
     * Entry point for callers to supply notification items and start the rotation.
     * Does nothing until the view is attached to a window.
     */
    fun setItems(items: List<DepositNotification>?) {
        // While detached, the new list is not stored and the previous one is shown again on
        // attach.
        if (!isAttachedToWindow) return
        // Stops the old rotation before items change, so no tick pairs the new list with a stale
        // index.
        cancelTimer()
        this.items = items
        if (items.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        currentIndex = 0
        updateMinLines()
        showItem(false)
        updatePageIndicator()
        if (items.size == 1) return
        // Ticks every 4s, starting 4s after the first item shows. The index wraps, e.g. with 3
        // items it goes 0, 1, 2, 0, over the list captured here.
        timerDisposable = Observable.interval(4L, 4L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                currentIndex = (currentIndex + 1) % items.size
                showItem(true)
                updatePageIndicator()
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setItems(items)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // No ticks while detached; on reattach, rotation restarts from the first item.
        cancelTimer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Restarts rotation from the first item on each lifecycle start; ignored while detached.
        setItems(items)
    }

    /**
     * Registers this bar as a lifecycle observer so it reloads its items on start.
     */
    fun setLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Registers a click listener that receives the clickable notifications.
     * It is not called when there are none.
     */
    fun setOnNotificationClickListener(listener: (List<DepositNotification>) -> Unit) {
        onNotificationClickListener = listener
    }

    companion object {
        private class CrossFadeListener(
            private val oldView: TextView,
            private val newView: TextView,
            private val bar: DepositNotificationBar,
            private val target: TextView
        ) : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed on its first callback, so each rotation animates once.
                v?.removeOnLayoutChangeListener(this)
                oldView.animate()
                    .setDuration(200L)
                    .translationY(-NotificationMetrics.getSlideDistance())
                    .alpha(0f)
                    .start()
                newView.animate()
                    .setDuration(200L)
                    .translationY(0f)
                    .alpha(1f)
                    .start()
                // target is the incoming view, so the container slides to its first line.
                bar.positionBar(target, true)
            }
        }
    }

    init {
        inflate(context, R.layout.layout_deposit_notification_bar, this)
        background = ContextCompat.getDrawable(context, R.drawable.shape_round_solid_r8)?.apply {
            setTint(getColor(R.color.color_sunset_500_alpha_8))
        }
        binding = LayoutDepositNotificationBarBinding.bind(this)
        visibility = GONE
        setOnSafeClick {
            // Only clickable notifications reach the listener; a click with none is ignored.
            val items = this.items?.filter { it.clickable } ?: emptyList()
            if (items.isEmpty()) return@setOnSafeClick
            onNotificationClickListener?.invoke(items)
        }
    }
}
