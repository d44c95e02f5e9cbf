// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with an x axis and a left and right y axis. The visible x range is the whole data
 * unless a maximum visible range is set; moveViewToX moves its start. Draws grid lines, the data,
 * value labels, highlights and the marker; a tap or drag highlights the nearest value.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerDrag = true;
    private boolean autoScaleMinMax;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float visibleXRangeMaximum = Float.NaN;
    private float visibleXRangeMinimum;
    private float lowestVisibleX = Float.NaN;
    private float minOffset = 15f;
    private boolean customViewPortOffsets;

    // Not in init(): Chart's constructor calls init() before this class's fields are assigned.
    {
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mChartTouchListener = new BarLineChartTouchListener(this);
    }

    @Override
    public T getData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** Pixel position of an entry on the chart, through the given axis' transformer. */
    public com.github.mikephil.charting.utils.MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) return null;
        float[] vals = new float[] {e.getX(), e.getY()};
        getTransformer(axis).pointValuesToPixel(vals);
        return com.github.mikephil.charting.utils.MPPointF.getInstance(vals[0], vals[1]);
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        if (!customViewPortOffsets) {
            float offset = dp(minOffset);
            mViewPortHandler.restrainViewPort(offset + getExtraLeft(), offset + getExtraTop(),
                    offset + getExtraRight(), offset + getExtraBottom());
        }
        prepareTransformers();
    }

    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (!Float.isNaN(visibleXRangeMaximum) && xMax - xMin > visibleXRangeMaximum) {
            float start = Float.isNaN(lowestVisibleX) ? xMax - visibleXRangeMaximum : lowestVisibleX;
            start = Math.max(xMin, Math.min(start, xMax - visibleXRangeMaximum));
            lowestVisibleX = start;
            mXAxis.calculate(start, start + visibleXRangeMaximum);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    protected void prepareTransformers() {
        mLeftAxisTransformer.setInverted(mAxisLeft.isInverted());
        mRightAxisTransformer.setInverted(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange,
                mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange,
                mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || isEmpty()) {
            return;
        }
        if (autoScaleMinMax) {
            calcMinMax();
            prepareTransformers();
        }
        if (drawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), gridBackgroundPaint);
        }
        drawGrid(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            mRenderer.drawExtras(canvas);
            mRenderer.drawValues(canvas);
        }
        if (drawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), borderPaint);
        }
        drawMarkers(canvas);
    }

    /** Horizontal grid lines at the left axis' label steps, and its limit lines. */
    private void drawGrid(Canvas canvas) {
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        Transformer trans = getTransformer(axis.getAxisDependency());
        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridLineWidth());
            int count = axis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = axis.mAxisMinimum + axis.mAxisRange * i / (count - 1);
                float y = trans.pixelY(value);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, gridPaint);
            }
        }
        for (LimitLine line : axis.getLimitLines()) {
            gridPaint.setColor(line.getLineColor());
            gridPaint.setStrokeWidth(line.getLineWidth());
            float y = trans.pixelY(line.getLimit());
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, gridPaint);
        }
    }

    /** The value nearest the touch: nearest x first, then the data set drawn closest to y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || isEmpty()) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointD value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, Float.NaN);
            if (e == null) {
                continue;
            }
            float px = trans.pixelX(e.getX());
            float py = trans.pixelY(e.getY());
            float distance = Math.abs(px - x) * 1000f + Math.abs(py - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), px, py, i, set.getAxisDependency());
            }
        }
        return best;
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : mData.getEntryForHighlight(h);
    }

    @Override
    public float getLowestVisibleX() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    public float getVisibleXRange() {
        return getHighestVisibleX() - getLowestVisibleX();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        setVisibleXRangeMinimum(minXRange);
        setVisibleXRangeMaximum(maxXRange);
    }

    /** Starts the visible range at xValue (kept inside the data). */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        notifyDataSetChanged();
        invalidate();
    }

    public void fitScreen() {
        visibleXRangeMaximum = Float.NaN;
        lowestVisibleX = Float.NaN;
        notifyDataSetChanged();
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPortOffsets = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepareTransformers();
    }

    public void resetViewPortOffsets() {
        customViewPortOffsets = false;
        notifyDataSetChanged();
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public float getMinOffset() {
        return minOffset;
    }

    @Override
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleXEnabled || scaleYEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    @Override
    public boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(dp(width));
    }

    public void setKeepPositionOnRotation(boolean keep) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (mData != null && scaleX > 0f) {
            visibleXRangeMaximum = (mData.getXMax() - mData.getXMin()) / scaleX;
            notifyDataSetChanged();
            invalidate();
        }
    }

    public void computeScroll() {
        if (mChartTouchListener instanceof BarLineChartTouchListener) {
            ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
        }
    }
}
