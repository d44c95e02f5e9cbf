// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws each bar as a rectangle from zero to its value, bar width in x units. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    /**
     * Draws only plain vertical bars. It has no bar shadows, borders, stacked segments or
     * horizontal layout. Unlike the library, it does not skip bars that lie outside the view port.
     */
    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        float half = barData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : barData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mRenderPaint.setColor(set.getColor(i));
                float left = trans.pixelX(e.getX() - half);
                float right = trans.pixelX(e.getX() + half);
                float top = trans.pixelY(Math.max(0f, e.getY() * mAnimator.getPhaseY()));
                float bottom = trans.pixelY(Math.min(0f, e.getY() * mAnimator.getPhaseY()));
                c.drawRect(left, top, right, bottom, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<IBarDataSet> sets = barData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!shouldDrawValues(set)) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                // Each label sits 4dp above the pixel of its raw value, ignoring the animation
                // phase, and stays above the bar even when the value is negative. The library
                // places labels for negative values below the bar.
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, trans.pixelX(e.getX()),
                        trans.pixelY(e.getY()) - dp(4f), set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        float half = barData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setAlpha(set.getHighLightAlpha());
            float top = trans.pixelY(Math.max(0f, high.getY()));
            float bottom = trans.pixelY(Math.min(0f, high.getY()));
            c.drawRect(trans.pixelX(high.getX() - half), top, trans.pixelX(high.getX() + half), bottom, mRenderPaint);
            high.setDraw(trans.pixelX(high.getX()), top);
            mRenderPaint.setAlpha(255);
        }
    }
}
