/*
 * Custom view that draws a payment account's form values as stacked text blocks. Setting
 * receivableAccountEntity picks the text color from its invalid flag and requests layout.
 * onMeasure then turns each non-QR, non-empty form value into a StaticLayout of at most two
 * ellipsized lines at the given width, and sums their heights plus spacing. onDraw paints the
 * layouts saved by the last measure pass from top to bottom, so it depends on a measure pass
 * having run after the entity changed.
 */
package com.quarenia.trade.modules.p2p.mine.receivableaccounts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.quarenia.trade.model.p2p.home.P2pConfig
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.FontUtils

class ReceivableAccountDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f.dpToPx()
        color = getColor(R.color.color_text_primary)
        typeface = FontUtils.getRegularTypeface()
    }

    init {
        textAlignment = TEXT_ALIGNMENT_VIEW_START
    }

    /**
     * Gap in pixels between consecutive blocks, used both when summing the height and when
     * advancing in onDraw.
     */
    private val lineSpacing = 4.pxFromDpInt()
    /**
     * Rebuilt on every measure pass; it is null until the first pass with forms, and cleared when
     * the entity or its forms are null, so nothing is drawn.
     */
    private var formLayouts: MutableList<StaticLayout>? = null

    var receivableAccountEntity: ReceivableAccountEntity? = null
        set(value) {
            field = value
            // The color change applies at draw time because every StaticLayout shares this paint;
            // requestLayout rebuilds the layouts for the new forms.
            textPaint.color = if (value?.invalid == true) {
                getColor(R.color.color_text_quaternary)
            } else {
                getColor(R.color.color_text_primary)
            }
            requestLayout()
        }

    override fun onDraw(canvas: Canvas) {
        formLayouts?.let { layouts ->
            if (layouts.isNotEmpty()) {
                var currentTop = 0f
                layouts.forEach {
                    canvas.save()
                    canvas.translate(0f, currentTop)
                    it.draw(canvas)
                    canvas.restore()
                    // Each block is shifted down by the heights and gaps of the blocks above it.
                    // Example: blocks of 40 and 20 pixels with an 8-pixel gap start at 0 and 48.
                    currentTop += (it.height + lineSpacing).toFloat()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec's size whatever its mode, so text wraps to the width
        // the parent offers.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        formLayouts?.clear()
        var measuredHeight = 0
        receivableAccountEntity?.forms?.let { forms ->
            if (forms.isEmpty()) {
                // An empty form list hides the view; a null list leaves visibility unchanged and
                // measures a height of 0.
                visibility = GONE
            } else {
                visibility = VISIBLE
                val list = mutableListOf<StaticLayout>().also {
                    formLayouts = it
                }
                forms.forEach { formItem ->
                    if (formItem.filedType != "QR_CODE") {
                        formItem.value?.let {
                            if (it.isNotEmpty()) {
                                // Text direction follows the view's layout direction, and long
                                // values are cut to two lines ending in an ellipsis.
                                val measureLayout =
                                    StaticLayout.Builder.obtain(it, 0, it.length, textPaint, maxWidth)
                                        .setMaxLines(2)
                                        .setEllipsize(TextUtils.TruncateAt.END)
                                        .setTextDirection(if (isRtl()) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR)
                                        .build()
                                measuredHeight += measureLayout.height
                                list.add(measureLayout)
                            }
                        }
                    }
                }
                // Spacing goes only between drawn lines, so no layouts means no spacing
                measuredHeight += (list.size - 1).coerceAtLeast(0) * lineSpacing
            }
        }
        setMeasuredDimension(maxWidth, measuredHeight)
    }

    /**
     * Pairs the form items to show with whether the account is invalid, which switches the text to
     * the quaternary color.
     */
    data class ReceivableAccountEntity(
        val forms: List<P2pConfig.PayChannelItem.FormItem>?,
        val invalid: Boolean,
    )
}
