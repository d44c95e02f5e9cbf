// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entries kept in ascending x order (as the app hands them in), with their colours, value labels
 * and the min and max of x and y.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private List<Integer> valueTextColors = new ArrayList<>(Collections.singletonList(Color.BLACK));
    private float valueTextSize = 17f;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;
    private boolean visible = true;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<>() : values;
        this.label = label;
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** The entry whose x is nearest xValue; null when the set is empty. */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // This stub scans every entry linearly for the smallest distance in x, keeping the first
        // one on a tie, and ignores closestToY; MPAndroidChart instead binary-searches the
        // x-sorted entries and uses closestToY to choose among entries that share that x.
        T best = null;
        for (T e : mValues) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                best = e;
            }
        }
        return best;
    }

    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        // The rounding argument is dropped here, so UP and DOWN act like CLOSEST, unlike
        // MPAndroidChart, which returns the entry at or above, or at or below, xValue for those
        // modes.
        return getEntryForXValue(xValue, closestToY);
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> out = new ArrayList<>();
        for (T e : mValues) {
            if (e.getX() == xValue) {
                out.add(e);
            }
        }
        return out;
    }

    @Override
    public int getEntryIndex(T entry) {
        return mValues.indexOf(entry);
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter == null ? new DefaultValueFormatter(1) : valueFormatter;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColors(List<Integer> colors) {
        // The list is copied here, while MPAndroidChart keeps the passed list itself, so later
        // changes to the caller's list do not reach this stub.
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    @Override
    public int getValueTextColor() {
        return valueTextColors.get(0);
    }

    @Override
    public int getValueTextColor(int index) {
        return valueTextColors.get(index % valueTextColors.size());
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColors = new ArrayList<>(Collections.singletonList(color));
    }

    @Override
    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = new ArrayList<>(colors);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size in dp, as the app passes it. */
    @Override
    public void setValueTextSize(float size) {
        // The size is stored unconverted, unlike MPAndroidChart, which converts the dp value to
        // pixels before storing it.
        this.valueTextSize = size;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    @Override
    public boolean addEntry(T entry) {
        boolean added = mValues.add(entry);
        calcMinMax();
        return added;
    }

    @Override
    public boolean removeEntry(T entry) {
        boolean removed = mValues.remove(entry);
        calcMinMax();
        return removed;
    }

    @Override
    public void clear() {
        mValues.clear();
        calcMinMax();
    }

    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
