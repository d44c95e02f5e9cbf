/*
 * Row of dot indicators: populateDots builds the image children with the first one highlighted,
 * updateSelection moves the highlight, and setSelectListener wires taps on the existing dots to a
 * position callback, so it must run after populateDots.
 */
package com.quarenia.trade.widget.tipbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt

class DotViews(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
) {

    private var dotCount = 0
    private var normalDotResId = R.drawable.shape_tipbar_normal
    private var selectedDotResId = R.drawable.shape_tipbar_select

    private fun invokeSelectListener(
        listener: ((position: Int) -> Unit)?,
        position: Int,
        v: View,
    ) {
        listener?.invoke(position)
    }

    fun updateSelection(selected: Int) {
        // An index at or past the child count is ignored; a negative index matches no dot, so
        // every dot is set to normal.
        if (selected >= childCount) return
        for (j in 0 until dotCount) {
            if (j == selected) {
                (getChildAt(selected) as ImageView).setImageResource(selectedDotResId)
            } else {
                (getChildAt(j) as ImageView).setImageResource(normalDotResId)
            }
        }
    }

    fun populateDots(
        count: Int,
        dotWidth: Int = 24.pxFromDpInt(),
        dotHeight: Int = 18.pxFromDpInt(),
        paddings: Array<Int> = arrayOf(
            4.pxFromDpInt(),
            8.pxFromDpInt(),
            4.pxFromDpInt(),
            8.pxFromDpInt()
        ),
    ) {
        // Old dots are removed first so repeated calls replace the row; a count of 0 leaves it
        // empty.
        removeAllViews()

        dotCount = count
        for (i in 0 until count) {
            val iv = ImageView(context)
            val params = LayoutParams(dotWidth, dotHeight)
            iv.scaleType = ImageView.ScaleType.CENTER
            iv.setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
            if (i == 0) iv.setImageResource(selectedDotResId) else iv.setImageResource(normalDotResId)
            params.gravity = Gravity.CENTER_VERTICAL
            addView(iv, params)
        }
    }

    fun setSelectListener(listener: ((position: Int) -> Unit)?) {
        // With zero or one dot no click listeners are attached.
        if(childCount <= 1) return

        parent.requestDisallowInterceptTouchEvent(true)
        for (i in 0..childCount - 1) {
            getChildAt(i).setOnClickListener {
                invokeSelectListener(listener, i, it)
            }
        }
    }
}
