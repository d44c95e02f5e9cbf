package com.quarenia.trade.modules.p2p.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.quarenia.trade.base.util.BitmapUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import java.util.TreeMap
import kotlin.math.min

class PayChanelIdsView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Setting the list only requests layout; a null list measures to zero height and draws
     * nothing.
     */
    var payChanelIds: List<PayChannelIdEntity>? = null
        set(value) {
            field = value
            Logger.logDebug(TAG, "PayChannelIdsEntity = ${value?.map { it.name }}")
            requestLayout()
        }

    var firstLineInset: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * 是否右对齐
     */
    var alignedRight = false

    /**
     * Reflects the last measure pass; false before the first one.
     */
    val hasMoreItems: Boolean
        get() = hasMore

    /**
     * name is both the label and the key into itemWidths, so entries with the same name share one
     * width.
     */
    data class PayChannelIdEntity(val name: String, val color: String?) {
        override fun toString(): String = "PayChannelIdsEntity(name=$name, color=$color)"
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = pxFromDpInt(10).toFloat()
        color = getColor(R.color.color_text_tertiary)
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColor(R.color.color_primary)
    }

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColor(R.color.color_bg_secondary)
    }
    private val defaultColor = getColor(R.color.color_gray_C4C4CC)

    private val maxLines = 2
    private val itemPadding: Int = pxFromDpInt(8)
    private val lineSpacing: Int = pxFromDpInt(4)
    private val iconGap: Int = pxFromDpInt(2)
    private val indicatorHeight: Int = pxFromDpInt(6)
    private val ellipsisWidth: Int = pxFromDpInt(4)
    private val horizontalPadding: Int = pxFromDpInt(6)

    private val lineGroups = TreeMap<Int, MutableList<PayChannelIdEntity>>()
    private val ellipsisText = "..."
    private val itemHeight: Int = pxFromDpInt(24)

    private val itemWidths = mutableMapOf<String, Float>()

    private val cornerRadius = dpToPx(2f)

    private var hasMore = false
    private val moreEntry = PayChannelIdEntity(ellipsisText, null)

    private var contentWidth = 0f // 单行排版内容宽度
    private var lastLineWidth = 0f

    private val rightReserve = pxFromDpInt(104)
    private val secondLineReserve = pxFromDpInt(80)

    private var maxItemWidth = pxFromDpInt(160) * 1f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ellipsisIcon: Bitmap = BitmapUtils.getDrawableBitmap(context, R.drawable.ic_ellipsis)

    /**
     * Clears all layout state first, so each pass lays out the current list from scratch.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        lineGroups.clear()
        itemWidths.clear()
        contentWidth = 0f
        lastLineWidth = 0f
        maxItemWidth = pxFromDpInt(160) * 1f
        hasMore = false

        val items = payChanelIds ?: run {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
            return
        }
        var lineCount = 1
        var currentWidth = 0f
        val width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // Width of the "more" chip: the "..." text plus padding on both sides, even though an icon
        // is drawn in it.
        val maxIconWidth = textPaint.measureText(ellipsisText) + horizontalPadding * 2

        // Both lines are laid out within the view width minus rightReserve; maxItemWidth caps
        // every chip at 160dp, or at contentWidth if that is smaller.
        contentWidth = width - rightReserve
        lastLineWidth = width - secondLineReserve
        maxItemWidth = min(maxItemWidth, contentWidth)

        var i = 0
        while (i < items.size && lineCount <= maxLines) {
            val payChannelId = items[i]
            val payChannelIdString = payChannelId.name
            val lineGroup = lineGroups.getOrPut(lineCount) { mutableListOf() }
            val textWidth = textPaint.measureText(payChannelIdString)
            // Chip width is the text plus 6dp on each side, the iconGap-wide indicator and the
            // ellipsisWidth gap after it; at density 1, 60px of text gives 78px.
            val itemWidth = (iconGap + ellipsisWidth + textWidth + horizontalPadding * 2)
            Logger.logDebug(TAG, "index = $i,chanelId = $payChannelIdString,itemWidth = $itemWidth,moreItemWidth = $maxIconWidth,width = $width,itemHorizontalPadding = $itemPadding,lineCount = $lineCount")

            if (lineCount < maxLines) {
                val maxWidth = lineWidth(lineCount)
                val itemWidth = itemWidth.coerceAtMost(maxWidth).coerceAtMost(maxItemWidth)
                currentWidth += itemWidth
                if (currentWidth + itemPadding * lineGroup.size >= maxWidth) {
                    // 单项占满整行时放入当前行，否则移到下一行重新排版
                    if (currentWidth == itemWidth) {
                        itemWidths[payChannelId.name] = itemWidth
                        lineGroup.add(payChannelId)
                        if (i == items.size - 1) break
                        i++
                    }
                    lineCount++
                    currentWidth = 0f
                    continue
                } else {
                    itemWidths[payChannelId.name] = itemWidth
                    lineGroup.add(payChannelId)
                    i++
                }
            } else {
                val itemWidth = if (itemWidth > maxItemWidth) maxItemWidth else itemWidth
                if (currentWidth == 0f && itemWidth >= contentWidth) {

                    // 判断空间不足以容纳所有内容
                    if (i < items.size - 1) {
                        lineGroup.add(payChannelId)
                        itemWidths[payChannelId.name] = contentWidth
                        addMoreEntry(lineGroup)
                        itemWidths[ellipsisText] = maxIconWidth
                        break
                    } else {
                        lineGroup.add(payChannelId)
                        itemWidths[payChannelId.name] = contentWidth
                        break
                    }
                }

                if (currentWidth == 0f && i == items.size - 1) {

                    itemWidths[payChannelId.name] = itemWidth
                    lineGroup.add(payChannelId)
                    break
                }

                currentWidth += itemWidth
                val usedWidth = currentWidth + itemPadding * lineGroup.size
                // Example with contentWidth 200, padding 8 and a 30px "more" chip: A (90) with B
                // (90) gives 188, so A is placed; at B the used width is 188, adding C gives 286,
                // and 188+8+30 = 226 > 200, so the line ends as A then "more".
                if (usedWidth < contentWidth && i < items.size - 1) {
                    val nextChannelId = items[i + 1]
                    val nextString = nextChannelId.name
                    val nextWidth = textPaint.measureText(nextString)
                    val nextItemWidth = (iconGap + ellipsisWidth + nextWidth + horizontalPadding * 2).coerceAtMost(maxItemWidth)
                    val widthWithNext = usedWidth + (itemPadding + nextItemWidth)
                    if (widthWithNext < contentWidth) {
                        lineGroup.add(payChannelId)
                        itemWidths[payChannelId.name] = itemWidth
                        // If the next item is the last and fits, both are placed and layout stops.
                        if (i == items.size - 2) {
                            lineGroup.add(nextChannelId)
                            itemWidths[nextChannelId.name] = nextItemWidth
                            break
                        }
                        i++
                    } else {
                        val widthBeforeNext = widthWithNext - nextItemWidth - itemPadding

                        // 空间不够需要判断是否需要添加更多
                        if (widthBeforeNext >= contentWidth) {

                            // 如果当前行已经没有空间，则优先展示更多按钮
                            if (lineGroup.size == 0) {
                                val width = min(contentWidth, maxItemWidth)
                                lineGroup.add(payChannelId)
                                itemWidths[payChannelId.name] = width
                                addMoreEntry(lineGroup)
                                itemWidths[ellipsisText] = maxIconWidth
                            } else {
                                addMoreEntry(lineGroup)
                                itemWidths[ellipsisText] = maxIconWidth
                            }
                            break
                        }

                        // 尝试追加项目并预留“更多”空间
                        itemWidths[payChannelId.name] = itemWidth
                        // A width is recorded even for an item that is then left out; only items
                        // in lineGroups are drawn.
                        itemWidths[ellipsisText] = maxIconWidth
                        if (widthBeforeNext + itemPadding + maxIconWidth <= contentWidth) {
                            lineGroup.add(payChannelId)
                        }
                        addMoreEntry(lineGroup)
                        break
                    }
                }
            }
        }
        Logger.logDebug(TAG, "groups = $lineGroups,widths = $itemWidths")
        val height = if (items.isEmpty()) 0 else (itemHeight * lineCount) + (lineSpacing * (lineCount - 1))
        // Width is taken from the spec size whatever its mode.
        setMeasuredDimension(roundToInt(width), height)
    }

    private fun lineWidth(line: Int) = if (line == 1 && !alignedRight) contentWidth - firstLineInset else contentWidth

    /**
     * Putting "more" first when alignedRight, whose drawing starts at the far edge, makes it end
     * the line on the same side as in the other mode: the right end in LTR and the left end in
     * RTL.
     */
    private fun addMoreEntry(list: MutableList<PayChannelIdEntity>) {
        hasMore = true
        if (alignedRight) {
            list.add(0, moreEntry)
        } else {
            list.add(moreEntry)
        }
    }

    /**
     * Rounds half up for non-negative values: 199.5 gives 200 and 199.4 gives 199.
     */
    private fun roundToInt(value: Float): Int = (value + 0.5f).toInt()

    override fun onDraw(canvas: Canvas) {
        val isRtl = isRtl()
        var drawY = 0f
        for ((line, group) in lineGroups) {
            // The cursor starts at the right edge for alignedRight in LTR and for the unaligned
            // mode in RTL, and at the left edge in the other two cases; only unaligned lines start
            // firstLineInset in from their starting edge.
            var left = if (line == 1) firstLineInset else 0f
            if (alignedRight) {
                left = if (isRtl) 0f else 1f * width
            } else {
                if (isRtl) left = 1f * width - left
            }
            group.forEachIndexed { _, item ->
                val name = item.name
                val chipWidth = itemWidths[name] ?: 0f
                // When moving leftward the cursor marks a chip's right edge, so the chip width is
                // subtracted before drawing.
                if (if (alignedRight) !isRtl else isRtl) left -= chipWidth
                val right = left + chipWidth
                val bottom = drawY + itemHeight
                canvas.drawRoundRect(left, drawY, right, bottom, cornerRadius.toFloat(), cornerRadius.toFloat(), bgPaint)
                val fontMetrics = textPaint.fontMetrics
                val textX = if (ellipsisText == name) {
                    left + horizontalPadding
                } else {
                    // In RTL the text starts right after the padding and the indicator moves to
                    // the chip's right side.
                    if (isRtl) {
                        left + horizontalPadding
                    } else {
                        left + horizontalPadding + iconGap + ellipsisWidth
                    }
                }
                // Centers the text's ascent-to-descent box in the 24dp row.
                val baseline = drawY + itemHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent

                // Long names are cut with an ellipsis to fit the space left after padding,
                // indicator and gap.
                val textToDraw = TextUtils.ellipsize(
                    name,
                    textPaint,
                    if (ellipsisText == name) chipWidth - horizontalPadding * 2 else chipWidth - horizontalPadding * 2 - iconGap - ellipsisWidth,
                    TextUtils.TruncateAt.END
                )
                if (ellipsisText == name) {
                    canvas.drawBitmap(ellipsisIcon, left + (chipWidth - ellipsisIcon.width) / 2f, drawY + (itemHeight - ellipsisIcon.height) / 2f, bitmapPaint)
                } else {
                    canvas.drawText(textToDraw.toString(), textX, baseline, textPaint)
                }

                // The shared linePaint is recoloured for each chip; a null or empty color uses the
                // default gray, and a string Color.parseColor cannot read makes it throw
                // IllegalArgumentException.
                linePaint.color = item.color?.takeIf { it.isNotEmpty() }?.let {
                    Color.parseColor(it)
                } ?: defaultColor
                val indicatorLeft = if (isRtl) {
                    // This works out to left + chipWidth − horizontalPadding − iconGap, so the
                    // indicator's right edge sits horizontalPadding inside the chip.
                    left + horizontalPadding + (chipWidth - horizontalPadding * 2 - iconGap - ellipsisWidth) + ellipsisWidth
                } else {
                    left + horizontalPadding
                }
                val indicatorTop = drawY + (itemHeight - indicatorHeight) / 2f
                val indicatorRight = indicatorLeft + iconGap
                val indicatorBottom = indicatorTop + indicatorHeight
                if (ellipsisText != name) {
                    canvas.drawRect(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom, linePaint)
                }

                // Moving rightward adds chip plus padding; moving leftward subtracts only the
                // padding, because the next chip's width is subtracted before it is drawn.
                if (alignedRight) {
                    if (isRtl) {
                        left += itemPadding + chipWidth
                    } else {
                        left -= itemPadding
                    }
                } else {
                    if (isRtl) {
                        left -= itemPadding
                    } else {
                        left += itemPadding + chipWidth
                    }
                }
            }
            // Each line moves down one 24dp row plus the 4dp line spacing.
            drawY += itemHeight + lineSpacing
        }
    }

    private companion object {
        const val TAG = "PayChanelIdsView"
    }
}
