// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Maps values to pixels inside the view port and back, from the axes' current ranges. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        float fraction = (y - yMin) / yRange;
        if (inverted) {
            return viewPortHandler.contentTop() + fraction * viewPortHandler.contentHeight();
        }
        return viewPortHandler.contentBottom() - fraction * viewPortHandler.contentHeight();
    }

    /** In place: each x, y pair of values becomes its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        return MPPointD.getInstance(pixelX(x), pixelY(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        double vx = xMin + (x - viewPortHandler.contentLeft()) / Math.max(1f, viewPortHandler.contentWidth()) * xRange;
        float fraction = (viewPortHandler.contentBottom() - y) / Math.max(1f, viewPortHandler.contentHeight());
        if (inverted) {
            fraction = 1f - fraction;
        }
        return MPPointD.getInstance(vx, yMin + fraction * yRange);
    }

    /** Pixel positions (x, y pairs) of the entries from index from to index to. */
    public float[] generateTransformedValuesLine(ILineDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX) + 1);
        float[] values = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = data.getEntryForIndex(j + from);
            if (e != null) {
                values[j * 2] = e.getX();
                values[j * 2 + 1] = e.getY() * phaseY;
            }
        }
        pointValuesToPixel(values);
        return values;
    }
}
