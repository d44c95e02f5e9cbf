package com.valnetia.mobilewidget.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.valnetia.mobilewidget.R
import kotlin.math.abs

/**
 * The row of a saved card: a swipe to the left slides the row's content (the child with id
 * content) aside and shows the delete button behind it (the child with id delete_container).
 * Releasing past half of the delete button's width leaves the row open; otherwise it slides back.
 * Taps that are not swipes reach the row as usual.
 */
internal class ValnetiaSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false

    /** True while the delete button is shown. */
    var isOpen = false
        private set

    private val content: View?
        get() = findViewById(R.id.content)

    private val revealWidth: Int
        get() = findViewById<View>(R.id.delete_container)?.width ?: 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startOffset = content?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.x - downX) > touchSlop && revealWidth > 0) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = content ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) {
                view.translationX = (startOffset + event.x - downX).coerceIn(-revealWidth.toFloat(), 0f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                setOpen(-view.translationX > revealWidth / 2f)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** Slides the row to show (true) or hide (false) the delete button. */
    fun setOpen(open: Boolean) {
        isOpen = open
        content?.animate()?.translationX(if (open) -revealWidth.toFloat() else 0f)?.setDuration(150)?.start()
    }

    /** Slides the row back over the delete button. */
    fun close() = setOpen(false)
}
