/*
 * Renders an order book depth chart from two lists the caller pushes in: bids through
 * setBuyDataList and asks through setSellDataList, each copied into the view and triggering a
 * redraw. onDraw finds the larger of the two sides' total volumes so both share one vertical
 * scale. It then hands each half of the width to drawSide and prints three price labels along the
 * bottom, formatted by format at pricePrecision. clear empties both sides.
 */
package com.quarenia.trade.modules.quotation.marketinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The depth chart of a market: the bids' cumulative volume as a stepped area falling towards the
 * middle from the left, the asks' rising from the middle to the right, with the lowest, middle and
 * highest price under it (at the price precision set).
 */
public class DepthView extends View {

    /** One order book level: its price, its volume and its side (0 buy, 1 sell). */
    public static class DepthItem {
        public final double price;
        public final double volume;
        public final int type;

        public DepthItem(double price, double volume, int type) {
            this.price = price;
            this.volume = volume;
            this.type = type;
        }
    }

    /**
     * The view's own lists; the setters replace their contents, so the caller's lists are not
     * kept.
     */
    private final List<DepthItem> buyItems = new ArrayList<>();
    private final List<DepthItem> sellItems = new ArrayList<>();
    /**
     * Decimal places for the labels; a negative value formats as 0.
     */
    private int pricePrecision = 2;

    private final Paint buyLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buyFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sellLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sellFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DepthView(Context context) {
        this(context, null);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int buyColor = ContextCompat.getColor(context, R.color.color_bamboo_500);
        int sellColor = ContextCompat.getColor(context, R.color.color_volcano_500);
        float density = getResources().getDisplayMetrics().density;
        buyLinePaint.setColor(buyColor);
        buyLinePaint.setStyle(Paint.Style.STROKE);
        buyLinePaint.setStrokeWidth(density);
        buyFillPaint.setColor(buyColor);
        // Alpha 40 of 255 leaves the area fill faint under the 1dp line.
        buyFillPaint.setAlpha(40);
        sellLinePaint.setColor(sellColor);
        sellLinePaint.setStyle(Paint.Style.STROKE);
        sellLinePaint.setStrokeWidth(density);
        sellFillPaint.setColor(sellColor);
        sellFillPaint.setAlpha(40);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_text_tertiary));
        // 10dp in pixels; the label band and baseline below are derived from this size.
        textPaint.setTextSize(10 * density);
    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
        invalidate();
    }

    /** Bids, best (highest) price first. */
    public void setBuyDataList(List<DepthItem> items) {
        buyItems.clear();
        // A null list leaves this side empty.
        if (items != null) buyItems.addAll(items);
        invalidate();
    }

    /** Asks, best (lowest) price first. */
    public void setSellDataList(List<DepthItem> items) {
        sellItems.clear();
        if (items != null) sellItems.addAll(items);
        invalidate();
    }

    public void clear() {
        buyItems.clear();
        sellItems.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buyItems.isEmpty() && sellItems.isEmpty()) return;
        // Reserves 1.5 text heights at the bottom for labels: at density 2 the text is 20px, so a
        // 200px view keeps 170px for the chart.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - textHeight;
        float half = getWidth() / 2f;

        double buyTotal = 0;
        for (DepthItem item : buyItems) buyTotal += item.volume;
        double sellTotal = 0;
        for (DepthItem item : sellItems) sellTotal += item.volume;
        // Both sides scale to the larger total, so equal volumes reach equal heights; a total of
        // zero or less draws nothing and avoids dividing by zero.
        double maxVolume = Math.max(buyTotal, sellTotal);
        if (maxVolume <= 0) return;

        drawSide(canvas, buyItems, 0, half, chartHeight, maxVolume, true);
        drawSide(canvas, sellItems, half, getWidth(), chartHeight, maxVolume, false);

        float baseline = getHeight() - textPaint.getTextSize() * 0.3f;
        if (!buyItems.isEmpty()) {
            // Bids are best first, so the last bid is the lowest price.
            String lowest = format(buyItems.get(buyItems.size() - 1).price);
            canvas.drawText(lowest, 0, baseline, textPaint);
        }
        // The mid price averages the best bid and best ask, so 99 and 101 give 100; with one side
        // empty, the other side's best price is used.
        double middle = !buyItems.isEmpty() && !sellItems.isEmpty()
                ? (buyItems.get(0).price + sellItems.get(0).price) / 2
                : (!buyItems.isEmpty() ? buyItems.get(0).price : sellItems.get(0).price);
        String middleText = format(middle);
        canvas.drawText(middleText, half - textPaint.measureText(middleText) / 2, baseline, textPaint);
        if (!sellItems.isEmpty()) {
            String highest = format(sellItems.get(sellItems.size() - 1).price);
            canvas.drawText(highest, getWidth() - textPaint.measureText(highest), baseline, textPaint);
        }
    }

    /**
     * Draws one side over [left, right]: the buy side runs from the middle (best bid) to the left,
     * the sell side from the middle (best ask) to the right, the curve rising with the cumulative
     * volume at each level.
     */
    private void drawSide(Canvas canvas, List<DepthItem> items, float left, float right,
                          float chartHeight, double maxVolume, boolean buy) {
        if (items.isEmpty()) return;
        float width = right - left;
        Path line = new Path();
        double cumulative = 0;
        int count = items.size();
        float startX = buy ? right : left;
        line.moveTo(startX, chartHeight);
        for (int i = 0; i < count; i++) {
            cumulative += items.get(i).volume;
            // Each level gets an equal share of the width, width / count, whatever the price gap
            // between levels.
            float offset = width * (i + 1) / count;
            float x = buy ? right - offset : left + offset;
            // Full volume reaches 90% of the chart height, keeping a top margin: with chartHeight
            // 170, levels of 1 and 3 against maxVolume 4 give y 131.75 and then 17.
            float y = (float) (chartHeight - chartHeight * cumulative / maxVolume * 0.9);
            // Rising at the previous edge and then running across to this level's edge draws a
            // step, not a slope.
            float prevX = buy ? right - width * i / count : left + width * i / count;
            line.lineTo(prevX, y);
            line.lineTo(x, y);
        }
        Path fill = new Path(line);
        // The fill drops to the baseline at the outer edge and closes back to the start point at
        // the middle.
        fill.lineTo(buy ? left : right, chartHeight);
        fill.close();
        canvas.drawPath(fill, buy ? buyFillPaint : sellFillPaint);
        // The line is drawn after the fill so it stays on top.
        canvas.drawPath(line, buy ? buyLinePaint : sellLinePaint);
    }

    private String format(double price) {
        // RoundingMode.DOWN truncates, so 1.239 at precision 2 shows 1.23; toPlainString avoids
        // exponent notation.
        return BigDecimal.valueOf(price).setScale(Math.max(pricePrecision, 0), RoundingMode.DOWN).toPlainString();
    }
}
