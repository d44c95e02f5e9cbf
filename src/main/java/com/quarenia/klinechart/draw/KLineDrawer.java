/*
 * Draws the main price pane of a candlestick chart: one candle per item, or a close-price line
 * with a shaded area in line mode, plus optional buy/sell pentagon markers and moving-average,
 * Bollinger, EMA and SAR overlays. drawIndicators paints the segment between two adjacent items,
 * drawLabels writes the legend row for one item, and getMaxValue/getMinValue widen the price range
 * for one item. All four read the same indicators list and lineMode flag, so the range grows only
 * for overlays that are enabled in the current mode. Paints are created once and configured
 * through the setters. barWidth, lineWidth and the dash intervals start at zero until their
 * setters run.
 */
package com.quarenia.klinechart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quarenia.klinechart.BaseKLineChartView;
import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineColorRes;
import com.quarenia.klinechart.base.ChartLayer;
import com.quarenia.klinechart.entity.KLineEntity;
import com.quarenia.klinechart.entity.KLineEntityImpl;
import com.quarenia.klinechart.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class KLineDrawer implements ChartLayer<KLineEntity> {
    /**
     * Full candle body width in pixels; it also sizes the buy/sell markers. It starts at zero, so
     * bodies have no width until setBarWidth is called.
     */
    private float barWidth = 0;
    /**
     * Width of the wick rectangle and of the hollow-candle strokes; it starts at zero until
     * setLineWidth is called.
     */
    private float lineWidth = 0;
    /**
     * Radius passed to drawCircleAt for each SAR dot; 6 until setMarkerRadius replaces it.
     */
    private float markerRadius = 6f;

    // 主图画笔
    private final Paint dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Despite its name, this paint strokes the close-price line in line mode. Its color comes from
     * crosshairColor and is later overridden by setLineColor.
     */
    private final Paint crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Body and wick color for candles whose close plots below their open.
     */
    private final Paint fallingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for rising candles and for open-equals-close candles.
     */
    private final Paint risingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma4Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ma6Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * White fill passed with markerFillPaint to drawLastPointMarker in line mode.
     */
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gets its color only from setLineColor; the constructor sets its style but not its color.
     */
    private final Paint markerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill for the "B" pentagon; it shares the rounded-corner effect with sellSignalPaint.
     */
    private final Paint buySignalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sellSignalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the single letter inside each buy/sell pentagon, in the white background color.
     */
    private final Paint markerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle and path reused by drawMarker on every call, so no per-frame allocation
     * happens; this makes the class single-threaded.
     */
    private final Rect textBounds = new Rect();
    private final Path markerPath = new Path();
    /**
     * Bollinger band paints: upper, middle and lower lines, plus the matching legend values.
     */
    private final Paint bollUpperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bollMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bollLowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema4Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ema6Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * SAR paints: the two stroke paints draw dots and the two text paints draw legend text;
     * setSarColors gives each pair one color.
     */
    private final Paint sarTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sarTopTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sarBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sarBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The same view as the constructor argument, cast to KLineChartView. It supplies getChartWidth
     * for legend wrapping and setCandleWidth for mode switches, so passing another
     * BaseKLineChartView subclass throws ClassCastException.
     */
    private final KLineChartView chartView;
    /**
     * Only rising candles honour this flag; falling and flat candles are always drawn as filled
     * rectangles.
     */
    private boolean filledCandles = true;
    private boolean lineMode = false; // 线图模式

    /**
     * Enabled overlays. addIndicator keeps it free of duplicates, and the order of entries has no
     * effect because drawing and legend order is fixed as MA, BOLL, EMA, SAR.
     */
    private List<IndicatorType> indicators = new ArrayList<>();

    /**
     * Spacing values forwarded to drawGradientArea in line mode; both stay zero until
     * setDashIntervals is called.
     */
    private int dashIntervalX;
    private int dashIntervalY;

    /**
     * Takes colors from the chart's color resources. Paints that have no color set here (MA, EMA,
     * BOLL, SAR, marker fill) depend on the matching setters.
     */
    public KLineDrawer(BaseKLineChartView view) {
        Context context = view.getContext();
        chartView = (KLineChartView) view;

        fallingPaint.setColor(ContextCompat.getColor(context, KLineColorRes.sellerColor));
        risingPaint.setColor(ContextCompat.getColor(context, KLineColorRes.buyerColor));
        crosshairPaint.setColor(ContextCompat.getColor(context, KLineColorRes.crosshairColor));
        // The gradient-area paint starts with the Bollinger lower-band color; setLineColor
        // replaces it.
        dashedLinePaint.setColor(ContextCompat.getColor(context, KLineColorRes.bollingerLowerBandColor));

        sellSignalPaint.setColor(ContextCompat.getColor(context, KLineColorRes.sellerColor));
        buySignalPaint.setColor(ContextCompat.getColor(context, KLineColorRes.buyerColor));
        markerTextPaint.setColor(ContextCompat.getColor(context, KLineColorRes.backgroundWhiteColor));

        markerFillPaint.setStrokeWidth(1f);
        markerFillPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(1f);
        markerPaint.setStyle(Paint.Style.FILL);
        sarTopPaint.setStyle(Paint.Style.STROKE);
        sarBottomPaint.setStyle(Paint.Style.STROKE);

        // A 1dp corner radius rounds the pentagon corners of both signal paints. One effect
        // instance is shared between them because it holds no per-paint state.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(DensityUtils.dp2px(context, 1f));
        buySignalPaint.setPathEffect(cornerPathEffect);
        sellSignalPaint.setPathEffect(cornerPathEffect);
        indicators.clear();
    }

    /**
     * Shrinks the x axis by 1/scaleX around pivotX and leaves y unchanged. With scaleX 2, a shape
     * 20px wide is drawn 10px wide, so a canvas stretched by the same factor shows it at its true
     * width. Must be paired with endScale using the same flag so save and restore stay balanced.
     */
    private void beginScale(Canvas canvas, boolean shouldScale, float scaleX, float pivotX) {
        if (shouldScale) {
            canvas.save();
            canvas.scale(1.0F / scaleX, 1.0F, pivotX, 0.0F);
        }
    }

    /**
     * Converts the four prices to y with getYFromValue. A larger y sits lower on screen, so openY
     * > closeY means the close plots above the open (rising). Equal y values fall through to the
     * flat branch.
     */
    private void drawCandle(BaseKLineChartView view, Canvas canvas, float x, float high, float low, float open, float close) {
        float highY = view.getYFromValue(high);
        float lowY = view.getYFromValue(low);
        float openY = view.getYFromValue(open);
        float closeY = view.getYFromValue(close);
        float halfBar = this.barWidth / 2.0F;
        float halfLine = this.lineWidth / 2.0F;
        if (openY > closeY) {
            // The filled rising candle is a body rectangle from close to open, plus a wick
            // rectangle lineWidth wide spanning high to low that is drawn over it in the same
            // color.
            if (this.filledCandles) {
                canvas.drawRect(x - halfBar, closeY, x + halfBar, openY, this.risingPaint);
                canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, this.risingPaint);
            } else {
                // 空心蜡烛：影线 + 四条边框
                this.risingPaint.setStrokeWidth(this.lineWidth);
                canvas.drawLine(x, highY, x, closeY, this.risingPaint);
                canvas.drawLine(x, openY, x, lowY, this.risingPaint);
                // The vertical edges are inset by half the stroke so each stroke stays inside the
                // body. Example: x=100, barWidth=10, lineWidth=2 gives left=95, leftEdge=96,
                // right=105, rightEdge=104.
                float left = x - halfBar;
                float leftEdge = left + halfLine;
                canvas.drawLine(leftEdge, openY, leftEdge, closeY, this.risingPaint);
                float right = x + halfBar;
                float rightEdge = right - halfLine;
                canvas.drawLine(rightEdge, openY, rightEdge, closeY, this.risingPaint);
                // The horizontal edges use a stroke multiplied by the view's scaleX. The paint
                // keeps this width afterwards, but its style stays the default FILL, so the
                // drawRect calls in the other branches ignore it.
                this.risingPaint.setStrokeWidth(this.lineWidth * view.getScaleX());
                canvas.drawLine(left, openY, right, openY, this.risingPaint);
                canvas.drawLine(left, closeY, right, closeY, this.risingPaint);
            }
        } else if (openY < closeY) {
            // Falling candles ignore filledCandles and are always solid rectangles.
            canvas.drawRect(x - halfBar, openY, x + halfBar, closeY, this.fallingPaint);
            canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, this.fallingPaint);
        } else {
            // Open equals close: the body gets one extra pixel of height, otherwise the rectangle
            // would have zero height and be invisible.
            canvas.drawRect(x - halfBar, openY, x + halfBar, closeY + 1.0F, this.risingPaint);
            canvas.drawRect(x - halfLine, highY, x + halfLine, lowY, this.risingPaint);
        }
    }

    /**
     * Draws a "B" pentagon under the low and an "S" pentagon above the high. Each one appears only
     * when both its signal text and its price text are non-empty; either or both may show for one
     * candle.
     */
    private void drawBuySellMarkers(
            BaseKLineChartView view,
            Canvas canvas,
            float centerX,
            float highPrice,
            float lowPrice,
            String buySignal,
            String buyPrice,
            String sellSignal,
            String sellPrice) {
        boolean hasBuy = !TextUtils.isEmpty(buySignal) && !TextUtils.isEmpty(buyPrice);
        boolean hasSell = !TextUtils.isEmpty(sellSignal) && !TextUtils.isEmpty(sellPrice);
        if (!hasBuy && !hasSell) {
            return;
        }

        Context context = view.getContext();
        // All marker sizes follow barWidth, plus half a density-independent pixel. Example:
        // barWidth 12 at density 2 gives offset 1, halfWidth 9.4, halfHead 6.2 and markerHeight
        // 29.8.
        float markerOffset = DensityUtils.dp2px(context, 2f);
        float offset = context.getResources().getDisplayMetrics().density * 0.5f;
        float halfWidth = barWidth * 0.7f + offset;
        float halfHead = barWidth * 0.6f - offset;
        float markerHeight = barWidth * 2.4f + offset;
        float scaleX = view.getScaleX();
        // The clip spans a huge horizontal range but only the main pane's height, so a marker past
        // the top or bottom of the pane is cut off while horizontal position is never clipped. The
        // matching restore is at the end of the method.
        canvas.save();
        canvas.clipRect(-1_000_000_000f, view.getMainTop(), 1_000_000_000f, view.getMainBottom());

        if (hasBuy) {
            // The buy marker sits just below the low, with direction +1 (down the screen), so its
            // tip points up at the low price.
            float buyCenterY = view.getYFromValue(lowPrice) + markerOffset;
            drawMarker(
                    canvas,
                    "B",
                    buySignalPaint,
                    centerX,
                    buyCenterY,
                    1f,
                    halfWidth,
                    halfHead,
                    markerHeight,
                    scaleX);
        }

        if (hasSell) {
            // The sell marker sits just above the high, with direction -1, so the pentagon grows
            // upward and its tip points down at the high price.
            float sellCenterY = view.getYFromValue(highPrice) - markerOffset;
            drawMarker(
                    canvas,
                    "S",
                    sellSignalPaint,
                    centerX,
                    sellCenterY,
                    -1f,
                    halfWidth,
                    halfHead,
                    markerHeight,
                    scaleX);
        }

        canvas.restore();
    }

    /**
     * Builds a five-point shape with the tip at anchorY, shoulders at headOffset and a flat base
     * at bodyOffset, both measured along direction. Example: anchorY 200, direction 1, headOffset
     * 6.2, bodyOffset 29.8 put the tip at 200, the shoulders at 206.2 and the base at 229.8. The
     * callers pass halfHead and markerHeight as the two offsets.
     */
    private void drawMarker(
            Canvas canvas,
            String label,
            Paint paint,
            float centerX,
            float anchorY,
            float direction,
            float halfWidth,
            float headOffset,
            float bodyOffset,
            float scaleX) {
        float topY = anchorY + direction * headOffset;
        float bottomY = anchorY + direction * bodyOffset;

        // 尖角指向价格位置的五边形标记
        Path path = markerPath;
        path.reset();
        path.moveTo(centerX, anchorY);
        path.lineTo(centerX + halfWidth, topY);
        path.lineTo(centerX + halfWidth, bottomY);
        path.lineTo(centerX - halfWidth, bottomY);
        path.lineTo(centerX - halfWidth, topY);
        path.close();

        Paint textPaint = markerTextPaint;
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // textBounds is measured from the baseline, so its top is negative. Subtracting the bounds
        // midpoint centers the glyph between shoulder and base. Example: shoulders 206.2, base
        // 229.8, bounds top -10 and bottom 0 give a midpoint of 218 and a baseline of 223.
        float textCenterY = (topY + bottomY) / 2f - (textBounds.top + textBounds.bottom) / 2f;

        // 抵消图表的横向缩放，避免标记变形
        boolean shouldScale = scaleX > 0f && scaleX != 1f;
        beginScale(canvas, shouldScale, scaleX, centerX);
        canvas.drawPath(path, paint);
        canvas.drawText(label, centerX - textPaint.measureText(label) / 2f, textCenterY, textPaint);
        endScale(canvas, shouldScale);
    }

    /**
     * Restores only when beginScale saved, keeping the canvas save stack balanced.
     */
    private void endScale(Canvas canvas, boolean shouldScale) {
        if (shouldScale) {
            canvas.restore();
        }
    }

    /**
     * The six colors serve both the MA lines and their legend entries.
     */
    public void setMaColors(int ma1Color, int ma2Color, int ma3Color, int ma4Color, int ma5Color, int ma6Color) {
        this.ma1Paint.setColor(ma1Color);
        this.ma2Paint.setColor(ma2Color);
        this.ma3Paint.setColor(ma3Color);
        this.ma4Paint.setColor(ma4Color);
        this.ma5Paint.setColor(ma5Color);
        this.ma6Paint.setColor(ma6Color);
    }

    /**
     * Dots and legend text of each SAR side share one color.
     */
    public void setSarColors(int topColor, int bottomColor) {
        this.sarTopPaint.setColor(topColor);
        this.sarTopTextPaint.setColor(topColor);
        this.sarBottomPaint.setColor(bottomColor);
        this.sarBottomTextPaint.setColor(bottomColor);
    }

    public void setMarkerRadius(float markerRadius) {
        this.markerRadius = markerRadius;
    }

    /**
     * Sets the size for every legend paint and for the marker letter. The BOLL title is drawn with
     * the view's own text paint, which this method does not touch.
     */
    public void setTextSize(float textSize) {
        this.ma1Paint.setTextSize(textSize);
        this.ma2Paint.setTextSize(textSize);
        this.ma3Paint.setTextSize(textSize);
        this.ma4Paint.setTextSize(textSize);
        this.ma5Paint.setTextSize(textSize);
        this.ma6Paint.setTextSize(textSize);
        this.ema1Paint.setTextSize(textSize);
        this.ema2Paint.setTextSize(textSize);
        this.ema3Paint.setTextSize(textSize);
        this.ema4Paint.setTextSize(textSize);
        this.ema5Paint.setTextSize(textSize);
        this.ema6Paint.setTextSize(textSize);
        this.sarTopPaint.setTextSize(textSize);
        this.sarTopTextPaint.setTextSize(textSize);
        this.sarBottomPaint.setTextSize(textSize);
        this.sarBottomTextPaint.setTextSize(textSize);
        this.bollUpperPaint.setTextSize(textSize);
        this.bollMidPaint.setTextSize(textSize);
        this.bollLowerPaint.setTextSize(textSize);
        this.markerTextPaint.setTextSize(textSize);
    }

    /**
     * Same set of paints as setTextSize; the view's text paint used for the BOLL title is again
     * left alone.
     */
    public void setTypeface(Typeface typeface) {
        this.ma1Paint.setTypeface(typeface);
        this.ma2Paint.setTypeface(typeface);
        this.ma3Paint.setTypeface(typeface);
        this.ma4Paint.setTypeface(typeface);
        this.ma5Paint.setTypeface(typeface);
        this.ma6Paint.setTypeface(typeface);
        this.ema1Paint.setTypeface(typeface);
        this.ema2Paint.setTypeface(typeface);
        this.ema3Paint.setTypeface(typeface);
        this.ema4Paint.setTypeface(typeface);
        this.ema5Paint.setTypeface(typeface);
        this.ema6Paint.setTypeface(typeface);
        this.sarTopPaint.setTypeface(typeface);
        this.sarTopTextPaint.setTypeface(typeface);
        this.sarBottomPaint.setTypeface(typeface);
        this.sarBottomTextPaint.setTypeface(typeface);
        this.bollUpperPaint.setTypeface(typeface);
        this.bollMidPaint.setTypeface(typeface);
        this.bollLowerPaint.setTypeface(typeface);
        this.markerTextPaint.setTypeface(typeface);
    }

    /**
     * Writes the legend for the item at position, starting at x and a baseline 9px above y. Groups
     * go in the order MA, EMA, BOLL, SAR, and each group after MA and EMA starts one line lower.
     * The item is cast to KLineEntityImpl, so other entity types throw ClassCastException.
     */
    @Override
    public void drawLabels(@NonNull Canvas canvas, @NonNull BaseKLineChartView view, int position, float x, float y) {
        KLineEntity entity = (KLineEntityImpl) view.getItem(position);
        float textY = y - 9.0F;
        // In line mode only the Bollinger middle value is written, using ma2Paint, and only when
        // it is non-zero.
        if (this.lineMode) {
            this.indicators.contains(IndicatorType.MA);
            if (this.indicators.contains(IndicatorType.BOLL) && entity.getBollMid() != 0.0F) {
                canvas.drawText("BOLL:" + view.formatValue(entity.getBollMid()) + "  ", x, textY, this.ma2Paint);
            }
        } else {
            // Each MA entry reads "MA<period>:<value>" followed by six spaces. A zero period drops
            // the entry and a zero value keeps only the title. When the next entry would pass the
            // chart width, textY moves down by the previous paint's line height and textX returns
            // to x. Example: width 400, textX 350 and entry width 80 give 430 > 400, so the entry
            // wraps.
            if (this.indicators.contains(IndicatorType.MA)) {
                // 指标文字超出图表宽度时换行
                float textX;
                float lineHeight;
                // The first entry is drawn without a width check. If its period is zero,
                // lineHeight stays 0, so a wrap before any entry is drawn would not move down.
                if (entity.getMa1Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa1Period());
                    if (entity.getMa1() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa1()));
                    }
                    builder.append("      ");
                    canvas.drawText(builder.toString(), x, textY, this.ma1Paint);
                    textX = this.ma1Paint.measureText(builder.toString()) + x;
                    Paint.FontMetrics fontMetrics = this.ma1Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                } else {
                    textX = x;
                    lineHeight = 0.0F;
                }

                if (entity.getMa2Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa2Period());
                    if (entity.getMa2() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa2()));
                    }
                    builder.append("      ");
                    // The width is measured once and reused for the wrap test and to advance
                    // textX.
                    float textWidth = this.ma2Paint.measureText(builder.toString());
                    if (textX + textWidth > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ma2Paint);
                    textX += textWidth;
                    Paint.FontMetrics fontMetrics = this.ma2Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                }

                if (entity.getMa3Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa3Period());
                    if (entity.getMa3() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa3()));
                    }
                    builder.append("      ");
                    float textWidth = this.ma3Paint.measureText(builder.toString());
                    if (textX + textWidth > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ma3Paint);
                    textX += textWidth;
                    Paint.FontMetrics fontMetrics = this.ma3Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                }

                if (entity.getMa4Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa4Period());
                    if (entity.getMa4() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa4()));
                    }
                    builder.append("      ");
                    float textWidth = this.ma4Paint.measureText(builder.toString());
                    if (textX + textWidth > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ma4Paint);
                    textX += textWidth;
                    Paint.FontMetrics fontMetrics = this.ma4Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                }

                if (entity.getMa5Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa5Period());
                    if (entity.getMa5() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa5()));
                    }
                    builder.append("      ");
                    float textWidth = this.ma5Paint.measureText(builder.toString());
                    if (textX + textWidth > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ma5Paint);
                    textX += textWidth;
                    Paint.FontMetrics fontMetrics = this.ma5Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                }

                if (entity.getMa6Period() != 0) {
                    StringBuilder builder = new StringBuilder("MA" + entity.getMa6Period());
                    if (entity.getMa6() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getMa6()));
                    }
                    builder.append("      ");
                    // The last entry does not advance textX because nothing follows it in this
                    // group.
                    if (this.ma6Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ma6Paint);
                    Paint.FontMetrics fontMetrics = this.ma6Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                }

                // Moves below the MA row so the next group starts on a new line. If every period
                // was zero, lineHeight is 0 and no line is added.
                textY += lineHeight;
            }

            // Unlike the MA block, each EMA entry takes its line height from its own paint before
            // the wrap test.
            if (this.indicators.contains(IndicatorType.EMA)) {
                float lineHeight;
                float textX;
                if (entity.getEma1Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema1Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma1Period());
                    if (entity.getEma1() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma1()));
                    }
                    builder.append("      ");
                    // The first EMA entry can wrap only vertically; it is still drawn at x because
                    // x is already the row start.
                    if (this.ema1Paint.measureText(builder.toString()) + x > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                    }
                    canvas.drawText(builder.toString(), x, textY, this.ema1Paint);
                    textX = this.ema1Paint.measureText(builder.toString()) + x;
                } else {
                    textX = x;
                    lineHeight = 0.0F;
                }

                if (entity.getEma2Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema2Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma2Period());
                    if (entity.getEma2() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma2()));
                    }
                    builder.append("      ");
                    if (this.ema2Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ema2Paint);
                    textX += this.ema2Paint.measureText(builder.toString());
                }

                if (entity.getEma3Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema3Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma3Period());
                    if (entity.getEma3() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma3()));
                    }
                    builder.append("      ");
                    if (this.ema3Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ema3Paint);
                    textX += this.ema3Paint.measureText(builder.toString());
                }

                if (entity.getEma4Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema4Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma4Period());
                    if (entity.getEma4() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma4()));
                    }
                    builder.append("      ");
                    if (this.ema4Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ema4Paint);
                    textX += this.ema4Paint.measureText(builder.toString());
                }

                if (entity.getEma5Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema5Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma5Period());
                    if (entity.getEma5() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma5()));
                    }
                    builder.append("      ");
                    if (this.ema5Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ema5Paint);
                    textX += this.ema5Paint.measureText(builder.toString());
                }

                if (entity.getEma6Period() != 0) {
                    Paint.FontMetrics fontMetrics = this.ema6Paint.getFontMetrics();
                    lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    StringBuilder builder = new StringBuilder("EMA" + entity.getEma6Period());
                    if (entity.getEma6() != 0.0F) {
                        builder.append(":");
                        builder.append(view.formatValue(entity.getEma6()));
                    }
                    builder.append("      ");
                    if (this.ema6Paint.measureText(builder.toString()) + textX > this.chartView.getChartWidth()) {
                        textY += lineHeight;
                        textX = x;
                    }
                    canvas.drawText(builder.toString(), textX, textY, this.ema6Paint);
                }

                // Same line break as after MA; it uses the line height of the last EMA entry that
                // had a non-zero period.
                textY += lineHeight;
            }

            // The title "BOLL[period,multiplier]" uses the view's text paint. When the middle
            // value is non-zero, the middle, upper and lower values follow in that order, each
            // prefixed by three spaces, in their band colors. A line break follows even when only
            // the title was written.
            if (this.indicators.contains(IndicatorType.BOLL)) {
                String title = "BOLL[" + entity.getBollPeriod() + "," + entity.getBollMultiplier() + "]";
                canvas.drawText(title, x, textY, view.getTextPaint());
                float textX = view.getTextPaint().measureText(title) + x;
                if (entity.getBollMid() != 0.0F) {
                    String midText = "   " + view.formatValue(entity.getBollMid());
                    canvas.drawText(midText, textX, textY, this.bollMidPaint);
                    textX += this.bollMidPaint.measureText(midText);
                    String upperText = "   " + view.formatValue(entity.getBollUpper());
                    canvas.drawText(upperText, textX, textY, this.bollUpperPaint);
                    textX += this.bollUpperPaint.measureText(upperText);
                    canvas.drawText("   " + view.formatValue(entity.getBollLower()), textX, textY, this.bollLowerPaint);
                }

                Paint.FontMetrics fontMetrics = this.bollMidPaint.getFontMetrics();
                textY += fontMetrics.descent - fontMetrics.ascent;
            }

            // The top and bottom SAR values share one line. The local x is advanced past the top
            // text, so the bottom text follows it, or starts at the row start when there is no top
            // value.
            if (this.indicators.contains(IndicatorType.SAR)) {
                if (entity.getSarTop() != 0.0F) {
                    String topText = "SAR:" + view.formatValue(entity.getSarTop()) + "      ";
                    canvas.drawText(topText, x, textY, this.sarTopTextPaint);
                    x += this.sarTopTextPaint.measureText(topText);
                }

                if (entity.getSarBottom() != 0.0F) {
                    canvas.drawText("SAR:" + view.formatValue(entity.getSarBottom()) + "      ", x, textY, this.sarBottomTextPaint);
                }
            }
        }
    }

    /**
     * Ignores a type that is already present, so one removeIndicator call always disables it
     * completely.
     */
    public void addIndicator(IndicatorType type) {
        if (!this.indicators.contains(type)) {
            this.indicators.add(type);
        }
    }

    public void clearIndicators() {
        this.indicators.clear();
    }

    /**
     * Paints the segment from lastPoint at lastX to curPoint at curX. Lines join the two items,
     * while candles, markers and SAR dots are drawn only for curPoint. lastPoint is dereferenced
     * in both modes without a null check.
     */
    @Override
    public void drawIndicators(KLineEntity lastPoint, @NonNull KLineEntity curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseKLineChartView view, int position) {
        if (this.lineMode) {
            // 绘制线图
            view.drawLineByValue(canvas, this.crosshairPaint, lastX, lastPoint.getClosePrice(), curX, curPoint.getClosePrice());
            view.drawGradientArea(canvas, this.dashedLinePaint, lastX, lastPoint.getClosePrice(), curX, curPoint.getClosePrice(), this.dashIntervalX, this.dashIntervalY);
            view.drawLastPointMarker(canvas, this.markerPaint, this.markerFillPaint, lastX, lastPoint.getClosePrice());

            this.indicators.contains(IndicatorType.MA);

            // Only the Bollinger middle band is drawn in line mode, matching the middle-only range
            // in getMaxValue and getMinValue.
            if (this.indicators.contains(IndicatorType.BOLL) && lastPoint.getBollMid() != 0.0F) {
                view.drawLineByValue(canvas, this.bollMidPaint, lastX, lastPoint.getBollMid(), curX, curPoint.getBollMid());
            }
        } else {
            // The candle goes first, so the overlays that follow are painted on top of it.
            drawCandle(view, canvas, curX, curPoint.getHighPrice(), curPoint.getLowPrice(), curPoint.getOpenPrice(), curPoint.getClosePrice());
            // Markers depend on the view's isOrderDisplay flag as well as on the item's signal
            // strings.
            if (view.isOrderDisplay()) {
                drawBuySellMarkers(
                        view,
                        canvas,
                        curX,
                        curPoint.getHighPrice(),
                        curPoint.getLowPrice(),
                        curPoint.getBuySignal(),
                        curPoint.getBuyPrice(),
                        curPoint.getSellSignal(),
                        curPoint.getSellPrice());
            }

            // A zero value on lastPoint marks an average that is not available yet, and that
            // segment is skipped.
            if (this.indicators.contains(IndicatorType.MA)) {
                if (lastPoint.getMa1() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma1Paint, lastX, lastPoint.getMa1(), curX, curPoint.getMa1());
                }

                if (lastPoint.getMa2() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma2Paint, lastX, lastPoint.getMa2(), curX, curPoint.getMa2());
                }

                if (lastPoint.getMa3() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma3Paint, lastX, lastPoint.getMa3(), curX, curPoint.getMa3());
                }

                if (lastPoint.getMa4() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma4Paint, lastX, lastPoint.getMa4(), curX, curPoint.getMa4());
                }

                if (lastPoint.getMa5() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma5Paint, lastX, lastPoint.getMa5(), curX, curPoint.getMa5());
                }

                if (lastPoint.getMa6() != 0.0F) {
                    view.drawLineByValue(canvas, this.ma6Paint, lastX, lastPoint.getMa6(), curX, curPoint.getMa6());
                }
            }

            // The three bands are tested separately, so one band with a zero value does not hide
            // the others.
            if (this.indicators.contains(IndicatorType.BOLL)) {
                if (lastPoint.getBollUpper() != 0.0F) {
                    view.drawLineByValue(canvas, this.bollUpperPaint, lastX, lastPoint.getBollUpper(), curX, curPoint.getBollUpper());
                }

                if (lastPoint.getBollMid() != 0.0F) {
                    view.drawLineByValue(canvas, this.bollMidPaint, lastX, lastPoint.getBollMid(), curX, curPoint.getBollMid());
                }

                if (lastPoint.getBollLower() != 0.0F) {
                    view.drawLineByValue(canvas, this.bollLowerPaint, lastX, lastPoint.getBollLower(), curX, curPoint.getBollLower());
                }
            }

            if (this.indicators.contains(IndicatorType.EMA)) {
                if (lastPoint.getEma1() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema1Paint, lastX, lastPoint.getEma1(), curX, curPoint.getEma1());
                }

                if (lastPoint.getEma2() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema2Paint, lastX, lastPoint.getEma2(), curX, curPoint.getEma2());
                }

                if (lastPoint.getEma3() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema3Paint, lastX, lastPoint.getEma3(), curX, curPoint.getEma3());
                }

                if (lastPoint.getEma4() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema4Paint, lastX, lastPoint.getEma4(), curX, curPoint.getEma4());
                }

                if (lastPoint.getEma5() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema5Paint, lastX, lastPoint.getEma5(), curX, curPoint.getEma5());
                }

                if (lastPoint.getEma6() != 0.0F) {
                    view.drawLineByValue(canvas, this.ema6Paint, lastX, lastPoint.getEma6(), curX, curPoint.getEma6());
                }
            }

            // SAR is drawn as separate dots at curX rather than as joined segments, so only
            // curPoint's values are tested.
            if (this.indicators.contains(IndicatorType.SAR)) {
                if (curPoint.getSarTop() != 0.0F) {
                    view.drawCircleAt(canvas, this.sarTopPaint, curX, curPoint.getSarTop(), this.markerRadius);
                }

                if (curPoint.getSarBottom() != 0.0F) {
                    view.drawCircleAt(canvas, this.sarBottomPaint, curX, curPoint.getSarBottom(), this.markerRadius);
                }
            }
        }
    }

    public float getBarWidth() {
        return this.barWidth;
    }

    /**
     * Starts from the high and raises it to the largest value among the enabled overlays: MA and
     * EMA values with non-zero period and value, the upper band (the middle band in line mode),
     * and the SAR top. Example: high 105, MA values 103 and 107, upper band 110 give 110.
     */
    @Override
    public float getMaxValue(KLineEntity entity) {
        float max = entity.getHighPrice();
        boolean hasMa = this.indicators.contains(IndicatorType.MA);
        // A null Float means no qualifying value has been seen yet. This keeps a missing average
        // from being compared as 0.
        Float emaMax = null;
        // In line mode MA and EMA lines are not drawn, so they do not stretch the range.
        if (hasMa && !this.lineMode) {
            Float maMax;
            if (entity.getMa1Period() != 0 && entity.getMa1() != 0.0F) {
                maMax = entity.getMa1();
            } else {
                maMax = null;
            }

            if (entity.getMa2Period() != 0 && entity.getMa2() != 0.0F) {
                if (maMax == null) {
                    maMax = entity.getMa2();
                } else if (entity.getMa2() > maMax) {
                    maMax = entity.getMa2();
                }
            }

            if (entity.getMa3Period() != 0 && entity.getMa3() != 0.0F) {
                if (maMax == null) {
                    maMax = entity.getMa3();
                } else if (entity.getMa3() > maMax) {
                    maMax = entity.getMa3();
                }
            }

            if (entity.getMa4Period() != 0 && entity.getMa4() != 0.0F) {
                if (maMax == null) {
                    maMax = entity.getMa4();
                } else if (entity.getMa4() > maMax) {
                    maMax = entity.getMa4();
                }
            }

            if (entity.getMa5Period() != 0 && entity.getMa5() != 0.0F) {
                if (maMax == null) {
                    maMax = entity.getMa5();
                } else if (entity.getMa5() > maMax) {
                    maMax = entity.getMa5();
                }
            }

            if (entity.getMa6Period() != 0 && entity.getMa6() != 0.0F) {
                if (maMax == null) {
                    maMax = entity.getMa6();
                } else if (entity.getMa6() > maMax) {
                    maMax = entity.getMa6();
                }
            }

            if (maMax != null) {
                max = Math.max(maMax.floatValue(), max);
            }
        }

        if (this.indicators.contains(IndicatorType.BOLL)) {
            if (this.lineMode) {
                // Math.max returns NaN if either argument is NaN, which would spoil the whole
                // range; the isNaN tests keep a NaN band value out.
                if (entity.getBollMid() != 0.0F && !Float.isNaN(entity.getBollMid())) {
                    max = Math.max(entity.getBollMid(), max);
                }
            } else if (entity.getBollUpper() != 0.0F && !Float.isNaN(entity.getBollUpper())) {
                max = Math.max(entity.getBollUpper(), max);
            }
        }

        if (this.indicators.contains(IndicatorType.EMA) && !this.lineMode) {
            if (entity.getEma1Period() != 0 && entity.getEma1() != 0.0F) {
                emaMax = entity.getEma1();
            }

            if (entity.getEma2Period() != 0 && entity.getEma2() != 0.0F) {
                if (emaMax == null) {
                    emaMax = entity.getEma2();
                } else if (entity.getEma2() > emaMax) {
                    emaMax = entity.getEma2();
                }
            }

            if (entity.getEma3Period() != 0 && entity.getEma3() != 0.0F) {
                if (emaMax == null) {
                    emaMax = entity.getEma3();
                } else if (entity.getEma3() > emaMax) {
                    emaMax = entity.getEma3();
                }
            }

            if (entity.getEma4Period() != 0 && entity.getEma4() != 0.0F) {
                if (emaMax == null) {
                    emaMax = entity.getEma4();
                } else if (entity.getEma4() > emaMax) {
                    emaMax = entity.getEma4();
                }
            }

            if (entity.getEma5Period() != 0 && entity.getEma5() != 0.0F) {
                if (emaMax == null) {
                    emaMax = entity.getEma5();
                } else if (entity.getEma5() > emaMax) {
                    emaMax = entity.getEma5();
                }
            }

            if (entity.getEma6Period() != 0 && entity.getEma6() != 0.0F) {
                if (emaMax == null) {
                    emaMax = entity.getEma6();
                } else if (entity.getEma6() > emaMax) {
                    emaMax = entity.getEma6();
                }
            }

            if (emaMax != null) {
                max = Math.max(emaMax.floatValue(), max);
            }
        }

        // The SAR top is included only in candle mode and only when it is non-zero and not NaN.
        return this.indicators.contains(IndicatorType.SAR) && !this.lineMode && entity.getSarTop() != 0.0F && !Float.isNaN(entity.getSarTop())
                ? Math.max(entity.getSarTop(), max) : max;
    }

    /**
     * Mirrors getMaxValue: starts from the low and lowers it to the smallest MA or EMA value, the
     * lower band (the middle band in line mode) and the SAR bottom. Example: low 95, EMA values 97
     * and 93, lower band 94 give 93.
     */
    @Override
    public float getMinValue(KLineEntity entity) {
        float min = entity.getLowPrice();
        boolean hasMa = this.indicators.contains(IndicatorType.MA);
        Float emaMin = null;
        // As in getMaxValue, a null maMin means no MA has qualified yet, and MA values count only
        // in candle mode.
        if (hasMa && !this.lineMode) {
            Float maMin;
            if (entity.getMa1Period() != 0 && entity.getMa1() != 0.0F) {
                maMin = entity.getMa1();
            } else {
                maMin = null;
            }

            if (entity.getMa2Period() != 0 && entity.getMa2() != 0.0F) {
                if (maMin == null) {
                    maMin = entity.getMa2();
                } else if (entity.getMa2() < maMin) {
                    maMin = entity.getMa2();
                }
            }

            if (entity.getMa3Period() != 0 && entity.getMa3() != 0.0F) {
                if (maMin == null) {
                    maMin = entity.getMa3();
                } else if (entity.getMa3() < maMin) {
                    maMin = entity.getMa3();
                }
            }

            if (entity.getMa4Period() != 0 && entity.getMa4() != 0.0F) {
                if (maMin == null) {
                    maMin = entity.getMa4();
                } else if (entity.getMa4() < maMin) {
                    maMin = entity.getMa4();
                }
            }

            if (entity.getMa5Period() != 0 && entity.getMa5() != 0.0F) {
                if (maMin == null) {
                    maMin = entity.getMa5();
                } else if (entity.getMa5() < maMin) {
                    maMin = entity.getMa5();
                }
            }

            if (entity.getMa6Period() != 0 && entity.getMa6() != 0.0F) {
                if (maMin == null) {
                    maMin = entity.getMa6();
                } else if (entity.getMa6() < maMin) {
                    maMin = entity.getMa6();
                }
            }

            if (maMin != null) {
                min = Math.min(maMin.floatValue(), min);
            }
        }

        if (this.indicators.contains(IndicatorType.BOLL)) {
            if (this.lineMode) {
                // The isNaN tests matter because Math.min also returns NaN when either argument is
                // NaN.
                if (entity.getBollMid() != 0.0F && !Float.isNaN(entity.getBollMid())) {
                    min = Math.min(entity.getBollMid(), min);
                }
            } else if (entity.getBollLower() != 0.0F && !Float.isNaN(entity.getBollLower())) {
                min = Math.min(entity.getBollLower(), min);
            }
        }

        if (this.indicators.contains(IndicatorType.EMA) && !this.lineMode) {
            if (entity.getEma1Period() != 0 && entity.getEma1() != 0.0F) {
                emaMin = entity.getEma1();
            }

            if (entity.getEma2Period() != 0 && entity.getEma2() != 0.0F) {
                if (emaMin == null) {
                    emaMin = entity.getEma2();
                } else if (entity.getEma2() < emaMin) {
                    emaMin = entity.getEma2();
                }
            }

            if (entity.getEma3Period() != 0 && entity.getEma3() != 0.0F) {
                if (emaMin == null) {
                    emaMin = entity.getEma3();
                } else if (entity.getEma3() < emaMin) {
                    emaMin = entity.getEma3();
                }
            }

            if (entity.getEma4Period() != 0 && entity.getEma4() != 0.0F) {
                if (emaMin == null) {
                    emaMin = entity.getEma4();
                } else if (entity.getEma4() < emaMin) {
                    emaMin = entity.getEma4();
                }
            }

            if (entity.getEma5Period() != 0 && entity.getEma5() != 0.0F) {
                if (emaMin == null) {
                    emaMin = entity.getEma5();
                } else if (entity.getEma5() < emaMin) {
                    emaMin = entity.getEma5();
                }
            }

            if (entity.getEma6Period() != 0 && entity.getEma6() != 0.0F) {
                if (emaMin == null) {
                    emaMin = entity.getEma6();
                } else if (entity.getEma6() < emaMin) {
                    emaMin = entity.getEma6();
                }
            }

            if (emaMin != null) {
                min = Math.min(emaMin.floatValue(), min);
            }
        }

        // The SAR bottom is included only in candle mode and only when it is non-zero and not NaN.
        return this.indicators.contains(IndicatorType.SAR) && !this.lineMode && entity.getSarBottom() != 0.0F && !Float.isNaN(entity.getSarBottom())
                ? Math.min(entity.getSarBottom(), min) : min;
    }

    public boolean isLineMode() {
        return this.lineMode;
    }

    /**
     * Because addIndicator prevents duplicates, removing one occurrence removes the type entirely.
     */
    public void removeIndicator(IndicatorType type) {
        if (this.indicators.contains(type)) {
            this.indicators.remove(type);
        }
    }

    /**
     * The middle color also draws the single Bollinger line and legend value in line mode.
     */
    public void setBollColors(int upperColor, int midColor, int lowerColor) {
        this.bollUpperPaint.setColor(upperColor);
        this.bollMidPaint.setColor(midColor);
        this.bollLowerPaint.setColor(lowerColor);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setFilledCandles(boolean filledCandles) {
        this.filledCandles = filledCandles;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setEmaColors(int ema1Color, int ema2Color, int ema3Color, int ema4Color, int ema5Color, int ema6Color) {
        this.ema1Paint.setColor(ema1Color);
        this.ema2Paint.setColor(ema2Color);
        this.ema3Paint.setColor(ema3Color);
        this.ema4Paint.setColor(ema4Color);
        this.ema5Paint.setColor(ema5Color);
        this.ema6Paint.setColor(ema6Color);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it sets the chart's candle width to 7dp
     * for line mode or 6dp for candle mode, through the chart view's own dp conversion.
     */
    public void setLineMode(boolean lineMode) {
        if (this.lineMode != lineMode) {
            this.lineMode = lineMode;

            // 线图模式与蜡烛图模式使用不同的蜡烛宽度
            if (lineMode) {
                this.chartView.setCandleWidth(this.chartView.dpToPx(7.0F));
            } else {
                this.chartView.setCandleWidth(this.chartView.dpToPx(6.0F));
            }
        }
    }

    /**
     * Stored as-is and forwarded to drawGradientArea on each line-mode segment.
     */
    public void setDashIntervals(int dashIntervalX, int dashIntervalY) {
        this.dashIntervalX = dashIntervalX;
        this.dashIntervalY = dashIntervalY;
    }

    /**
     * The close line, its shaded area and the last-point marker fill all share this one color.
     */
    public void setLineColor(int color) {
        crosshairPaint.setColor(color);
        dashedLinePaint.setColor(color);
        markerFillPaint.setColor(color);
    }

    /**
     * Lines, bands and legend text all get the full width, but the SAR dot paints get half, so
     * each dot outline is drawn at half the line width.
     */
    public void setStrokeWidths(float width) {
        ma1Paint.setStrokeWidth(width);
        ma2Paint.setStrokeWidth(width);
        ma3Paint.setStrokeWidth(width);
        ma4Paint.setStrokeWidth(width);
        ma5Paint.setStrokeWidth(width);
        ma6Paint.setStrokeWidth(width);
        crosshairPaint.setStrokeWidth(width);
        ema1Paint.setStrokeWidth(width);
        ema2Paint.setStrokeWidth(width);
        ema3Paint.setStrokeWidth(width);
        ema4Paint.setStrokeWidth(width);
        ema5Paint.setStrokeWidth(width);
        ema6Paint.setStrokeWidth(width);
        sarTopPaint.setStrokeWidth(width / 2f);
        sarTopTextPaint.setStrokeWidth(width);
        sarBottomPaint.setStrokeWidth(width / 2f);
        sarBottomTextPaint.setStrokeWidth(width);
        bollUpperPaint.setStrokeWidth(width);
        bollMidPaint.setStrokeWidth(width);
        bollLowerPaint.setStrokeWidth(width);
    }
}
