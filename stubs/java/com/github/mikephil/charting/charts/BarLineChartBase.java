// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and a left and right y axis. The visible x range is the whole data
 * unless a maximum visible range is set; moveViewToX moves its start. Draws grid lines, the data,
 * value labels, the axes' labels (room for those outside the data is kept in the offsets),
 * highlights and the marker; a tap or drag highlights the nearest value.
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
    private final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect axisLabelBounds = new Rect();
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
            float xLabels = xAxisLabelHeight();
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            mViewPortHandler.restrainViewPort(Math.max(offset, getExtraLeft() + yAxisLabelWidth(mAxisLeft)),
                    Math.max(offset, getExtraTop() + (top ? xLabels : 0f)),
                    Math.max(offset, getExtraRight() + yAxisLabelWidth(mAxisRight)),
                    Math.max(offset, getExtraBottom() + (top ? 0f : xLabels)));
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
            // The stub narrows the x axis itself to the visible window, so mXAxis.mAxisMinimum and
            // mAxisMaximum hold only that window. MPAndroidChart keeps the axis at the whole data
            // range and shows part of it by scaling and translating the viewport matrix.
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
        drawAxisLabels(canvas);
        drawMarkers(canvas);
    }

    /**
     * Where an axis' labels stand: with a forced count, that many spread evenly from its minimum
     * to its maximum; else steps of one significant digit (at least the granularity when that is
     * enabled) at whole multiples. Centred labels sit half a step on; only those inside the range.
     */
    protected float[] axisLabelValues(AxisBase axis) {
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        float range = max - min;
        int count = axis.getLabelCount();
        if (!(range > 0f) || Float.isInfinite(range)) {
            return new float[0];
        }
        double step;
        double first;
        if (axis.isForceLabelsEnabled()) {
            step = range / (count - 1);
            first = min;
        } else {
            double raw = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            step = Math.round(raw / magnitude) * magnitude;
            if (step / magnitude > 5) {
                step = 10 * magnitude;
            }
            if (axis.isGranularityEnabled()) {
                step = Math.max(step, axis.getGranularity());
            }
            first = Math.ceil(min / step) * step;
        }
        boolean centred = axis.isCenterAxisLabelsEnabled();
        double tolerance = step / 1000;
        List<Float> values = new ArrayList<>();
        for (int i = centred ? -1 : 0; ; i++) {
            double value = first + i * step + (centred ? step / 2 : 0);
            if (value > max + tolerance) {
                break;
            }
            if (value >= min - tolerance) {
                values.add((float) value);
            }
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private void applyLabelStyle(AxisBase axis) {
        axisLabelPaint.setColor(axis.getTextColor());
        axisLabelPaint.setTextSize(dp(axis.getTextSize()));
        axisLabelPaint.setTypeface(axis.getTypeface());
    }

    /** Height kept above or below the data for the x labels: a line of text and the axis' y offset. */
    private float xAxisLabelHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        applyLabelStyle(mXAxis);
        Paint.FontMetrics metrics = axisLabelPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + dp(mXAxis.getYOffset());
    }

    /** Width kept beside the data for a y axis' labels drawn outside it: the longest label and its x offset each side. */
    private float yAxisLabelWidth(YAxis axis) {
        if (isEmpty() || !axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        applyLabelStyle(axis);
        float width = 0f;
        for (float value : axisLabelValues(axis)) {
            width = Math.max(width, axisLabelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + 2 * dp(axis.getXOffset());
    }

    /** The x labels under the data (over it when the axis is at the top), then the y axes' labels. */
    private void drawAxisLabels(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            applyLabelStyle(mXAxis);
            axisLabelPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = axisLabelPaint.getFontMetrics();
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? mViewPortHandler.contentTop() - dp(mXAxis.getYOffset()) - metrics.descent
                    : mViewPortHandler.contentBottom() + dp(mXAxis.getYOffset()) - metrics.ascent;
            Transformer trans = getTransformer(YAxis.AxisDependency.LEFT);
            for (float value : axisLabelValues(mXAxis)) {
                float x = trans.pixelX(value);
                if (mViewPortHandler.isInBoundsX(x)) {
                    canvas.drawText(mXAxis.getFormattedLabel(value), x, y, axisLabelPaint);
                }
            }
        }
        drawYAxisLabels(canvas, mAxisLeft);
        drawYAxisLabels(canvas, mAxisRight);
    }

    /** A y axis' labels beside the data, or just inside it with INSIDE_CHART, level with their values. */
    private void drawYAxisLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelStyle(axis);
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float xOffset = dp(axis.getXOffset());
        float x = left ? mViewPortHandler.contentLeft() + (inside ? xOffset : -xOffset)
                : mViewPortHandler.contentRight() + (inside ? -xOffset : xOffset);
        axisLabelPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        axisLabelPaint.getTextBounds("A", 0, 1, axisLabelBounds);
        float shift = axisLabelBounds.height() / 2.5f + dp(axis.getYOffset());
        Transformer trans = getTransformer(axis.getAxisDependency());
        for (float value : axisLabelValues(axis)) {
            canvas.drawText(axis.getFormattedLabel(value), x, trans.pixelY(value) + shift, axisLabelPaint);
        }
    }

    /** Horizontal grid lines at the left axis' labels, and its limit lines. */
    private void drawGrid(Canvas canvas) {
        // Only horizontal grid lines of one y axis and that axis' limit lines are drawn, with no
        // limit line labels. MPAndroidChart also draws the x axis' vertical grid lines, each y
        // axis' own grid, x-axis limit lines, limit line labels and the axis lines.
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        Transformer trans = getTransformer(axis.getAxisDependency());
        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridLineWidth());
            for (float value : axisLabelValues(axis)) {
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
        // This gives the visible start only because the stub narrows the x axis to the visible
        // window. MPAndroidChart works it out from the content rect's left edge through the
        // transformer.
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
        // The stub turns this value into the visible window itself, which starts at the data's end
        // unless moveViewToX set a start. MPAndroidChart treats it as a limit on how far the user
        // can zoom out.
        visibleXRangeMaximum = maxXRange;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        // Stored here but read nowhere in the stub, so it sets no bound. MPAndroidChart uses it to
        // limit how far the user can zoom in.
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

    /**
     * Empty in this stub. MPAndroidChart keeps the viewport's position across a screen rotation
     * when this is set.
     */
    public void setKeepPositionOnRotation(boolean keep) {
    }

    /**
     * Empty in this stub. MPAndroidChart lets a drag carry on and slow down after release when
     * this is enabled.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /**
     * Only scaleX is used, as a factor on the whole data range rather than on the current view,
     * and scaleY and the point x, y are ignored. MPAndroidChart zooms the current viewport by both
     * factors around that point.
     */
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
