package com.quarenia.klinechart;

import android.content.Context;
import android.util.AttributeSet;

import com.quarenia.klinechart.draw.KLineDrawer;

/**
 * The K-line chart the screens place: a BaseKLineChartView whose main pane is drawn by a
 * KLineDrawer (candles, or a close line in line mode).
 */
public class KLineChartView extends BaseKLineChartView {
    private final KLineDrawer kLineDrawer;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        kLineDrawer = new KLineDrawer(this);
        kLineDrawer.setLineWidth(dpToPx(1f));
        kLineDrawer.setBarWidth(dpToPx(6f));
        setMainDraw(kLineDrawer);
    }

    public KLineDrawer getKLineDrawer() {
        return kLineDrawer;
    }

    /** Width of a candle body in chart units (one unit per pixel at scale 1). */
    public void setCandleWidth(int width) {
        kLineDrawer.setBarWidth(width);
        invalidate();
    }
}
