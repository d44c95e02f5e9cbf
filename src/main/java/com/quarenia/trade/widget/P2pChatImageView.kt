/*
 * Image view whose measured size ignores the parent's measure specs. It is derived from
 * WidgetDimens.getItemHeight() and a width-to-height ratio that setWidthHeightRatio clamps to
 * between 1/3 and 3.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

class P2pChatImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var widthHeightRatio = 1f
        @JvmName("widthHeightRatioValue") get
        @JvmName("assignWidthHeightRatio") set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int
        val measuredHeight: Int
        // The longer side gets the item height: with an item height of 300, ratio 2 gives 300 by
        // 150 and ratio 0.5 gives 150 by 300.
        if (widthHeightRatio > 1) {
            measuredWidth = WidgetDimens.getItemHeight()
            measuredHeight = (measuredWidth / widthHeightRatio).roundToInt()
        } else {
            measuredHeight = WidgetDimens.getItemHeight()
            measuredWidth = (measuredHeight * widthHeightRatio).roundToInt()
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    // 1 / 3 <= widthHeightRatio <= 3
    fun setWidthHeightRatio(widthHeightRatio: Float) {
        if (this.widthHeightRatio == widthHeightRatio) {
            return
        }
        this.widthHeightRatio = widthHeightRatio
        // For example, 5 is stored as 3 and 0.1 as 1/3; requestLayout then makes onMeasure use the
        // new ratio.
        if (this.widthHeightRatio > 3) {
            this.widthHeightRatio = 3f
        } else if (this.widthHeightRatio < 1.0f / 3) {
            this.widthHeightRatio = 1.0f / 3
        }
        requestLayout()
    }
}
