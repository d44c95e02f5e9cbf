package com.quarenia.klinechart.base;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.klinechart.BaseKLineChartView;

/**
 * One pane drawer of the chart (the main candles or a sub indicator): draws the segment from the
 * previous point to the current one, draws the value labels of a position, and reports the value
 * range a point needs so the view can fit its axis.
 */
public interface ChartLayer<T> {
    void drawIndicators(@Nullable T lastPoint, @NonNull T curPoint, float lastX, float curX,
                        @NonNull Canvas canvas, @NonNull BaseKLineChartView view, int position);

    void drawLabels(@NonNull Canvas canvas, @NonNull BaseKLineChartView view, int position, float x, float y);

    float getMaxValue(T point);

    float getMinValue(T point);
}
