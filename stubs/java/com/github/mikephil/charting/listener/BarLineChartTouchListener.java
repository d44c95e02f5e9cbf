// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;

/** The default touch handling of charts with axes: tap and drag highlight. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {

    public BarLineChartTouchListener(BarLineChartBase<?> chart) {
        super(chart);
    }

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
    }

    public void computeScroll() {
    }
}
