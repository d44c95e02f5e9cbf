// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/** What a line chart reads of a line data set. */
public interface ILineDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor(int index);

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    Drawable getFillDrawable();

    IFillFormatter getFillFormatter();

    boolean isDrawHorizontalHighlightIndicatorEnabled();

    boolean isDrawVerticalHighlightIndicatorEnabled();

    float getHighlightLineWidth();

    boolean isDashedHighlightLineEnabled();
}
