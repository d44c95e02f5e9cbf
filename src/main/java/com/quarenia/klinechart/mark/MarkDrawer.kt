/*
 * Draws price-anchored marks on the chart's main area and keeps their on-screen rectangles for
 * later touch lookups. Each mark has three parts at the anchor's Y: a label bubble near the left,
 * a price tag pinned to the right edge and a horizontal connector line. Its colors depend on
 * whether a highlight filter matches it, misses it or is absent. drawAll rebuilds the entry list
 * from pooled objects and paints every tag except the highlighted one. drawHighlighted then paints
 * that tag and appends its entry, so it must run after drawAll in a frame, or drawAll's reset
 * discards that entry. findAt, findNear and findFirstMatching read the entries recorded by the
 * last draw.
 */
package com.quarenia.klinechart.mark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import com.quarenia.klinechart.BaseKLineChartView
import com.quarenia.klinechart.utils.DensityUtils
import com.quarenia.klinechart.utils.ObjectPool
import kotlin.math.abs

internal class MarkDrawer(context: Context) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()
    private val horizontalPadding: Float = DensityUtils.dp(context, 2f)
    private val cornerRadius: Float = DensityUtils.dp(context, 4f)
    private val markHeight: Float = DensityUtils.dp(context, 16f)
    private val dotRadius: Float = DensityUtils.dp(context, 2f)
    private val dotGap: Float = DensityUtils.dp(context, 4f)
    private val labelPadding: Float = DensityUtils.dp(context, 16f)
    private val labelMargin: Float = DensityUtils.dp(context, 4f)
    /**
     * Path.addRoundRect takes radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so this array rounds only the two left corners.
     */
    private val leftCorners = floatArrayOf(
        cornerRadius,
        cornerRadius,
        0f,
        0f,
        0f,
        0f,
        cornerRadius,
        cornerRadius,
    )
    /**
     * Rounds only the top-right and bottom-right corners, for the right half of a two-part label.
     */
    private val rightCorners = floatArrayOf(
        0f,
        0f,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        0f,
        0f,
    )

    /**
     * Entries for the marks drawn in the current frame, in drawing order; touch lookups search
     * from the end so the mark painted last wins.
     */
    private val items = mutableListOf<MarkEntry>()
    /**
     * Supplies reusable entries so each redraw does not allocate new rectangles per mark.
     */
    private val itemPool = ObjectPool { MarkEntry(null, RectF(), RectF(), 0f) }
    /**
     * Half the mark height, e.g. 8dp for a 16dp mark, used by findNear as the vertical reach
     * around an anchor line.
     */
    private val hitTolerance = markHeight / 2f

    /**
     * These rectangles are reused across marks, so their contents hold only until the next mark is
     * drawn; this is why drawMark copies them into the entry.
     */
    private val scratchRect = RectF()
    private val tagRect = RectF()
    private val labelRect = RectF()

    private val dashEffect: DashPathEffect

    /**
     * Horizontal shift added to every label's left edge; it is set by setOffset and takes effect
     * on the next draw.
     */
    private var offset = 0f
    /**
     * Distance from a vertical center down to the text baseline, recomputed whenever the typeface
     * changes.
     */
    private var baselineOffset = 0f

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DensityUtils.dp(context, 0.5f)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DensityUtils.dp(context, 0.5f)
        textPaint.textSize = DensityUtils.sp(context, 10f)
        val dashSize = DensityUtils.dp(context, 2f)
        // Equal 2dp dashes and gaps, with the pattern phase starting half a dash in.
        dashEffect = DashPathEffect(floatArrayOf(dashSize, dashSize), dashSize / 2)
        updateTextMetrics()
    }

    /**
     * Converts a vertical center into a baseline so text sits centered in a mark of markHeight.
     */
    private fun toBaseline(centerY: Float): Float = centerY + baselineOffset

    fun drawHighlighted(
        canvas: Canvas,
        manager: BaseKLineChartView,
        tags: List<KLineMarkTag>?,
        filter: HighlightTag?,
    ) {
        // Draws only the tag the filter matches, and appends its entry after those that drawAll
        // recorded.
        val highlightTag = findHighlighted(tags, filter)
        if (highlightTag == null) return
        val width = manager.chartWidth.toFloat()
        val visibleTop = manager.mainTop.toFloat()
        val visibleBottom = manager.mainBottom
        // The clip keeps marks out of the areas above and below the main chart; restoring in
        // finally keeps the canvas save count balanced even if drawing throws.
        val clip = canvas.save()
        canvas.clipRect(0f, visibleTop, width, visibleBottom)
        try {
            drawMark(canvas, manager, highlightTag, width, visibleTop, visibleBottom, filter)
        } finally {
            canvas.restoreToCount(clip)
        }
    }

    fun drawAll(
        canvas: Canvas,
        manager: BaseKLineChartView,
        tags: List<KLineMarkTag>?,
        filter: HighlightTag?,
    ) {
        // Returns last frame's entries to the pool, clearing each tag so pooled entries hold no
        // old mark data.
        for (item in items) {
            item.tag = null
            itemPool.recycle(item)
        }
        items.clear()
        // On null or empty input the entry list stays empty, so every lookup returns null.
        if (tags.isNullOrEmpty()) return
        val width = manager.chartWidth.toFloat()
        val visibleTop = manager.mainTop.toFloat()
        val visibleBottom = manager.mainBottom
        val highlightTag = findHighlighted(tags, filter)
        val clip = canvas.save()
        canvas.clipRect(0f, visibleTop, width, visibleBottom)
        try {
            // Painting from the last tag to the first puts earlier tags on top. The highlighted
            // tag is skipped here so drawHighlighted can paint it above all others.
            for (index in tags.indices.reversed()) {
                val tag = tags[index]
                if (tag == highlightTag) continue
                drawMark(canvas, manager, tag, width, visibleTop, visibleBottom, filter)
            }
        } finally {
            canvas.restoreToCount(clip)
        }
    }

    private fun findHighlighted(
        tags: List<KLineMarkTag>?,
        filter: HighlightTag?,
    ): KLineMarkTag? {
        // Returns the first tag the filter matches; with no filter, no tag counts as highlighted.
        if (tags.isNullOrEmpty()) return null
        val selectedTag = filter ?: return null
        for (tag in tags) {
            if (selectedTag.matches(tag.type, tag.id)) return tag
        }
        return null
    }

    private fun drawMark(
        canvas: Canvas,
        manager: BaseKLineChartView,
        tag: KLineMarkTag,
        width: Float,
        top: Float,
        bottom: Float,
        filter: HighlightTag?,
    ) {
        // radius holds the screen Y of the anchor price and serves as the center for the price
        // tag, the connector and the stored entry.
        val radius = manager.getTextYCenter(tag.anchorPrice)
        // Skips marks whose band of markHeight lies wholly outside the visible range; a skipped
        // mark gets no entry and so cannot be hit.
        if (radius + markHeight / 2f < top || radius - markHeight / 2f > bottom) return
        val centerY = resolveY(tag, radius)
        // With no filter every mark draws normally; with a filter, the matching mark is
        // highlighted and all others are dimmed.
        val state = when {
            filter == null -> MarkState.NORMAL
            filter.matches(tag.type, tag.id) -> MarkState.HIGHLIGHTED
            else -> MarkState.DIMMED
        }
        val tagBounds = tagRect
        val labelBounds = labelRect
        // The label bubble is written into tagBounds and the price tag into labelBounds, so the
        // entry's bounds hold the bubble and its rect holds the price tag. drawConnector relies on
        // this order to place its gaps.
        drawLabel(canvas, tag, tagBounds, centerY, state)
        drawTag(canvas, tag, width, radius, state, labelBounds)
        drawConnector(canvas, tag, width, radius, state, tagBounds, labelBounds)
        items += itemPool.acquire().apply {
            this.tag = tag
            bounds.set(tagBounds)
            rect.set(labelBounds)
            this.radius = radius
        }
    }

    private fun drawLabel(
        canvas: Canvas,
        tag: KLineMarkTag,
        rect: RectF,
        centerY: Float,
        state: MarkState,
    ) {
        val top = centerY - markHeight / 2f
        val bottom = centerY + markHeight / 2f
        val baseline = toBaseline(centerY)
        // A null or empty right text falls back to a single rounded bubble.
        if (tag.labelRightText.isNullOrEmpty()) {
            drawSinglePartLabel(canvas, rect, tag, top, bottom, baseline, state)
        } else {
            drawTwoPartLabel(canvas, rect, tag, top, bottom, baseline, state)
        }
    }

    private fun drawTwoPartLabel(
        canvas: Canvas,
        rect: RectF,
        tag: KLineMarkTag,
        top: Float,
        bottom: Float,
        baseline: Float,
        state: MarkState,
    ) {
        val leftText = tag.labelLeftText
        val rightText = tag.labelRightText ?: ""
        // Worked widths: with offset 0 the bubble starts at 16dp. The divider sits after the left
        // text plus 4dp of padding, and the right part extends by its own text plus another 4dp.
        val labelLeft = labelPadding + offset
        val markerRight = labelLeft +
                textPaint.measureText(leftText) +
                horizontalPadding * 2
        val labelRight = markerRight +
                textPaint.measureText(rightText) +
                horizontalPadding * 2
        rect.set(labelLeft, top, labelRight, bottom)

        // A transparent left fill means the left part shares the inner fill color.
        val markerFill = applyStateColor(
            color = tag.innerLeftFillColor.takeIf { it != Color.TRANSPARENT }
                ?: tag.innerFillColor,
            state = state,
        )
        val labelFill = applyStateColor(tag.innerFillColor, state)
        val strokeColor = applyStateColor(tag.strokeColor, state)

        // The right half is filled first so the left marker, drawn after it, can overlap the
        // divider edge.
        scratchRect.set(markerRight, rect.top, rect.right, rect.bottom)
        fillRoundRect(canvas, scratchRect, false, labelFill)

        // Equal colors need a drawn divider line. Different colors let the fill edge act as the
        // divider, so only the right half's outline is stroked.
        if (markerFill == labelFill) {
            drawBubbleRight(canvas, rect, labelLeft, markerRight, markerFill, strokeColor)
        } else {
            drawBubbleLeft(canvas, rect, labelLeft, markerRight, markerFill, strokeColor)
        }

        textPaint.color = applyStateColor(tag.labelLeftTextColor, state)
        canvas.drawText(leftText, labelLeft + horizontalPadding, baseline, textPaint)
        textPaint.color = applyStateColor(tag.labelRightTextColor, state)
        canvas.drawText(rightText, markerRight + horizontalPadding, baseline, textPaint)
    }

    private fun drawSinglePartLabel(
        canvas: Canvas,
        rect: RectF,
        tag: KLineMarkTag,
        top: Float,
        bottom: Float,
        baseline: Float,
        state: MarkState,
    ) {
        val left = labelPadding + offset
        val right = left + textPaint.measureText(tag.labelLeftText) + horizontalPadding * 2
        rect.set(left, top, right, bottom)
        fillPaint.color = applyStateColor(tag.innerFillColor, state)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        strokePaint.color = applyStateColor(tag.strokeColor, state)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        textPaint.color = applyStateColor(tag.labelLeftTextColor, state)
        canvas.drawText(tag.labelLeftText, rect.left + horizontalPadding, baseline, textPaint)
    }

    private fun drawBubbleLeft(
        canvas: Canvas,
        rect: RectF,
        left: Float,
        markerRight: Float,
        markerFill: Int,
        strokeColor: Int,
    ) {
        scratchRect.set(markerRight, rect.top, rect.right, rect.bottom)
        drawBubbleOutline(canvas, scratchRect, strokeColor)
        // The marker grows by half the stroke width on each side, so it covers the ends of the
        // open outline and the left part shows no stroke.
        val inset = strokePaint.strokeWidth / 2f
        scratchRect.set(left - inset, rect.top - inset, markerRight + inset, rect.bottom + inset)
        fillRoundRect(canvas, scratchRect, true, markerFill)
    }

    private fun drawBubbleRight(
        canvas: Canvas,
        rect: RectF,
        left: Float,
        markerRight: Float,
        markerFill: Int,
        strokeColor: Int,
    ) {
        scratchRect.set(left, rect.top, markerRight, rect.bottom)
        fillRoundRect(canvas, scratchRect, true, markerFill)
        // Strokes the full rounded outline, then a vertical line at markerRight that splits the
        // two equally filled parts.
        strokePaint.color = strokeColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        canvas.drawLine(markerRight, rect.top, markerRight, rect.bottom, strokePaint)
    }

    private fun fillRoundRect(
        canvas: Canvas,
        rect: RectF,
        round: Boolean,
        color: Int,
    ) {
        path.reset()
        // round = true picks the left-rounded corners and false the right-rounded ones.
        path.addRoundRect(rect, if (round) leftCorners else rightCorners, Path.Direction.CW)
        fillPaint.color = color
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Builds an outline left open on its left side: top edge, top-right arc from 270 to 360
     * degrees, right edge, bottom-right arc from 0 to 90 degrees, then the bottom edge back to the
     * left.
     */
    private fun drawBubbleOutline(canvas: Canvas, rect: RectF, strokeColor: Int) {
        val diameter = cornerRadius * 2f
        path.reset()
        path.moveTo(rect.left, rect.top)
        path.lineTo(rect.right - cornerRadius, rect.top)
        path.arcTo(
            rect.right - diameter,
            rect.top,
            rect.right,
            rect.top + diameter,
            270f,
            90f,
            false,
        )
        path.lineTo(rect.right, rect.bottom - cornerRadius)
        path.arcTo(
            rect.right - diameter,
            rect.bottom - diameter,
            rect.right,
            rect.bottom,
            0f,
            90f,
            false,
        )
        path.lineTo(rect.left, rect.bottom)
        strokePaint.color = strokeColor
        canvas.drawPath(path, strokePaint)
    }

    private fun drawTag(
        canvas: Canvas,
        tag: KLineMarkTag,
        width: Float,
        centerY: Float,
        state: MarkState,
        rect: RectF,
    ) {
        val highlighted = state == MarkState.HIGHLIGHTED
        val text = tag.priceText
        val textWidth = textPaint.measureText(text)
        // The price tag is right-aligned, ending labelMargin short of the chart width, and grows
        // leftward with its text.
        val right = width - labelMargin
        val left = right - (textWidth + horizontalPadding * 2)
        val top = centerY - markHeight / 2f
        val bottom = centerY + markHeight / 2f
        // Highlighting swaps in separate fill and text colors, while the stroke always uses
        // strokeColor.
        val fill = if (highlighted) {
            tag.priceHighlightFillColor
        } else {
            tag.innerFillColor
        }
        val stroke = tag.strokeColor
        val textColor = if (highlighted) {
            tag.priceTextHighlightColor
        } else {
            tag.priceTextColor
        }
        rect.set(left, top, right, bottom)
        fillPaint.color = applyStateColor(fill, state)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        strokePaint.color = applyStateColor(stroke, state)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        textPaint.color = applyStateColor(textColor, state)
        canvas.drawText(text, rect.left + horizontalPadding, toBaseline(centerY), textPaint)

        // A dot of dotRadius sits dotGap to the left of the highlighted price tag. Its color skips
        // applyStateColor, which would return it unchanged in this state anyway.
        if (highlighted) {
            val dotCx = rect.left - dotGap - dotRadius
            fillPaint.color = tag.priceHighlightFillColor
            canvas.drawCircle(dotCx, centerY, dotRadius, fillPaint)
        }
    }

    private fun resolveY(tag: KLineMarkTag, centerY: Float): Float {
        // Returns the anchor Y unchanged, so the label sits on the same line as the price tag.
        return centerY
    }

    private fun drawConnector(
        canvas: Canvas,
        tag: KLineMarkTag,
        width: Float,
        centerY: Float,
        state: MarkState,
        tagRect: RectF,
        labelRect: RectF,
    ) {
        linePaint.color = applyStateColor(tag.strokeColor, state)
        linePaint.pathEffect = if (tag.dashedLine) dashEffect else null
        // Draws three segments: from the left edge to the bubble, between the bubble and the price
        // tag, and from the price tag to the right edge, so no line crosses either box.
        drawHorizontalLine(canvas, 0f, tagRect.left, centerY, false)
        // The middle segment is drawn from the price tag leftward, so a dash pattern starts at the
        // tag's edge.
        drawHorizontalLine(canvas, tagRect.right, labelRect.left, centerY, true)
        drawHorizontalLine(canvas, labelRect.right, width, centerY, false)
    }

    private fun drawHorizontalLine(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        centerY: Float,
        reverse: Boolean,
    ) {
        // A segment is skipped when its end is not right of its start, for example when the bubble
        // reaches or passes the price tag.
        if (endX > startX) {
            if (reverse) {
                canvas.drawLine(endX, centerY, startX, centerY, linePaint)
            } else {
                canvas.drawLine(startX, centerY, endX, centerY, linePaint)
            }
        }
    }

    /**
     * Checks only the label bubbles stored as bounds, newest entry first, to match the mark
     * painted on top.
     */
    fun findAt(x: Float, y: Float): MarkEntry? {
        for (index in items.indices.reversed()) {
            val entry = items[index]
            if (entry.bounds.contains(x, y)) {
                return entry
            }
        }
        return null
    }

    /**
     * Searches in drawing order and returns the first entry whose tag the filter matches; entries
     * with a null tag are passed over.
     */
    fun findFirstMatching(filter: HighlightTag): MarkEntry? {
        for (entry in items) {
            val tag = entry.tag ?: continue
            if (filter.matches(tag.type, tag.id)) return entry
        }
        return null
    }

    /**
     * Hits are tried in order: the label bubble, then the price tag, then anywhere within
     * hitTolerance of the anchor line across the chart width. For a 16dp mark, a touch 6dp above
     * the line still matches.
     */
    fun findNear(x: Float, y: Float, chartWidth: Float): MarkEntry? {
        for (index in items.indices.reversed()) {
            val entry = items[index]
            if (entry.bounds.contains(x, y)) return entry
            if (entry.rect.contains(x, y)) return entry
            val horizontalInside = x >= 0f && x <= chartWidth
            if (abs(y - entry.radius) <= hitTolerance && horizontalInside) return entry
        }
        return null
    }

    // Dimmed marks keep 80% of their original alpha.
    private fun applyStateColor(color: Int, state: MarkState): Int = when (state) {
        MarkState.NORMAL, MarkState.HIGHLIGHTED -> color
        MarkState.DIMMED -> {
            // Example: alpha 255 becomes 204 and alpha 128 becomes 102, while the RGB bits are
            // kept.
            val alpha = (Color.alpha(color) * 0.8f).toInt()
            (alpha shl 24) or (color and 0x00FFFFFF)
        }
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    /**
     * Text widths and the baseline depend on the typeface, so the metrics are refreshed here.
     */
    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        updateTextMetrics()
    }

    private fun updateTextMetrics() {
        val fontMetrics = textPaint.fontMetrics
        // Ascent is negative and descent positive, so ascent -10 and descent 3 give an offset of
        // 3.5, which lowers the baseline until the glyphs center on the line.
        baselineOffset = -(fontMetrics.ascent + fontMetrics.descent) / 2f
    }

    private enum class MarkState { NORMAL, HIGHLIGHTED, DIMMED }
}
